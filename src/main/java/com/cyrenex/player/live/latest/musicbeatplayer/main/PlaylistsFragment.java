/*
 * Lists each playlist's name from MediaStore, sorted by name in the query, with "Playlist" as
 * every subtitle; taps fall to TabFragment's empty onRowClick and do nothing.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.main;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The library's playlists, by name. */
public class PlaylistsFragment extends TabFragment {

    @Override
    protected List<RowAdapter.Row> loadRows() {
        List<RowAdapter.Row> rows = new ArrayList<>();
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists.NAME}, null, null, MediaStore.Audio.Playlists.NAME)) {
            // A null cursor from the resolver gives an empty tab.
            while (cursor != null && cursor.moveToNext()) {
                rows.add(new RowAdapter.Row(cursor.getString(0), "Playlist"));
            }
        }
        return rows;
    }
}
