/*
 * Reads songs from the external audio table of MediaStore, asking for the listed columns and
 * sorting by title, and turns each cursor row into a Song with Song.fromCursor. rows maps a song
 * list to display rows, title over artist, in the same order. Callers pass a selection with ?
 * placeholders plus matching arguments, as the search screen does, or null for both to get the
 * whole library.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.music.player.core.shared.base.model.Song;

import com.cyrenex.player.live.latest.musicbeatplayer.main.RowAdapter;

import java.util.ArrayList;
import java.util.List;

/** Reads songs from the device's media library. */
public final class SongLoader {

    private static final String[] COLUMNS = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};

    private SongLoader() {
    }

    /** The songs that match the selection, whose values come as parameters. */
    public static ArrayList<Song> load(Context context, String selection, String[] selectionArgs) {
        ArrayList<Song> songs = new ArrayList<>();
        // try-with-resources closes the cursor when reading ends, including when fromCursor
        // throws; a null cursor is skipped at close.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, selection, selectionArgs, MediaStore.Audio.Media.TITLE)) {
            // A null cursor from the resolver yields an empty list instead of an exception.
            while (cursor != null && cursor.moveToNext()) {
                songs.add(Song.fromCursor(cursor));
            }
        }
        return songs;
    }

    /** A row per song: its title, and its artist below. */
    public static List<RowAdapter.Row> rows(List<Song> songs) {
        List<RowAdapter.Row> rows = new ArrayList<>();
        for (Song song : songs) {
            rows.add(new RowAdapter.Row(song.title, song.artist));
        }
        return rows;
    }
}
