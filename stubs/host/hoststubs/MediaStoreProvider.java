package hoststubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Stand-in for the device's media library (MediaStore, authority "media"), which the host has no
 * copy of under Robolectric. An in-memory SQLite database answers the audio URIs that the app
 * queries (media, albums, artists, playlists) with real queries over the rows inserted into it.
 */
public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, artist TEXT, album TEXT,"
                + " genre TEXT, year INTEGER, duration INTEGER, _data TEXT, album_id INTEGER, artist_id INTEGER)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, lower(album) AS album_key, artist,"
                + " MIN(year) AS minyear, MAX(year) AS maxyear, COUNT(*) AS numsongs FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums,"
                + " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        return true;
    }

    /** The table or view of content://media/external/audio/{media, albums, artists, playlists}. */
    private static String table(Uri uri) {
        String kind = uri.getPathSegments().size() == 3 ? uri.getPathSegments().get(2) : "";
        switch (kind) {
            case "media":
                return "audio";
            case "albums":
            case "artists":
            case "playlists":
                return kind;
            default:
                throw new IllegalArgumentException("Not a media library URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (table.equals("audio")) {
            values.put("album_id", idOf("album_id", "album", values.getAsString("album")));
            values.put("artist_id", idOf("artist_id", "artist", values.getAsString("artist")));
        } else if (!table.equals("playlists")) {
            throw new IllegalArgumentException("Rows go into media or playlists, not " + uri);
        }
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table, null, values));
    }

    /** The id that songs of this name already have, or the next free one. */
    private long idOf(String idColumn, String nameColumn, String name) {
        return DatabaseUtils.longForQuery(db, "SELECT IFNULL((SELECT " + idColumn + " FROM audio WHERE " + nameColumn
                + " = ? LIMIT 1), (SELECT IFNULL(MAX(" + idColumn + "), 0) + 1 FROM audio))", new String[]{name});
    }

    @Override
    public String getType(Uri uri) {
        // getType gives null in this stub for every URI, whereas the real media provider returns a
        // MIME type for its audio URIs.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update and delete always throw here, unlike the real media provider, which changes or
        // removes the matching rows.
        throw new UnsupportedOperationException("The stand-in library is filled by insert only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in library is filled by insert only");
    }
}
