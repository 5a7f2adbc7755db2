/*
 * Stores one play queue in a single SQLite table whose position column holds each song's index.
 * saveQueue rewrites the whole table in one transaction, and getSavedQueue reads it back in
 * position order as Song objects.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.music.player.core.shared.base.model.Song;

import java.util.ArrayList;
import java.util.List;

/** Keeps the play queue, so the now-playing bar can show it while no service runs. */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String QUEUE = "queue";

    public DatabaseHelper(Context context) {
        super(context, "music_player.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + QUEUE + " (position INTEGER PRIMARY KEY, song_id INTEGER, title TEXT,"
                + " artist TEXT, album TEXT, duration INTEGER, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the saved queue with these songs, in this order. */
    public void saveQueue(List<Song> songs) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction: if anything throws, endTransaction
            // runs without setTransactionSuccessful, rolls back, and the old queue remains.
            db.delete(QUEUE, null, null);
            for (int i = 0; i < songs.size(); i++) {
                Song song = songs.get(i);
                ContentValues values = new ContentValues();
                // The list index becomes the primary key, so a queue of three is stored at
                // positions 0, 1 and 2.
                values.put("position", i);
                values.put("song_id", song.id);
                values.put("title", song.title);
                values.put("artist", song.artist);
                values.put("album", song.album);
                values.put("duration", song.duration);
                values.put("path", song.path);
                db.insert(QUEUE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<Song> getSavedQueue() {
        ArrayList<Song> songs = new ArrayList<>();
        // Columns are asked for in the order Song.fromCursor reads them, with song_id first as the
        // id; try-with-resources closes the cursor, and an empty table gives an empty list.
        try (Cursor cursor = getReadableDatabase().query(QUEUE,
                new String[]{"song_id", "title", "artist", "album", "duration", "path"},
                null, null, null, null, "position")) {
            while (cursor.moveToNext()) {
                songs.add(Song.fromCursor(cursor));
            }
        }
        return songs;
    }
}
