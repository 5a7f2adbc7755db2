package app.music.player.core.shared.base.model;

import android.database.Cursor;

/** A song of the device's library, as the rows and the player need it. */
public class Song {
    public long id;
    public String title;
    public String artist;
    public String album;
    public int duration;
    public String path;

    public Song(long id, String title, String artist, String album, int duration, String path) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.path = path;
    }

    /** The song at the cursor's row, whose columns are id, title, artist, album, duration and path. */
    public static Song fromCursor(Cursor cursor) {
        return new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getInt(4), cursor.getString(5));
    }
}
