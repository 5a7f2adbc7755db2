/*
 * Lists albums from MediaStore with artist and song count, keeping each row's album id at the same
 * index in albumIds. A tap opens a song list filtered to that album id.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.main;

import android.database.Cursor;
import android.provider.MediaStore;

import com.cyrenex.player.live.latest.musicbeatplayer.interfaces.FragmentHost;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.AppSettings;

import java.util.ArrayList;
import java.util.List;

/** The library's albums, in the order that ALBUM_SORT_ORDER and ALBUM_SORT_TYPE name. */
public class AlbumsFragment extends TabFragment {

    private final List<String> albumIds = new ArrayList<>();

    @Override
    protected List<RowAdapter.Row> loadRows() {
        AppSettings settings = AppSettings.getInstance();
        // Order and direction are joined as stored, so the direction carries its own leading
        // space: the defaults give "album_key ASC".
        String sortOrder = settings.preferences.getString(AppSettings.SettingKey.ALBUM_SORT_ORDER.name(), "album_key")
                + settings.preferences.getString(AppSettings.SettingKey.ALBUM_SORT_TYPE.name(), " ASC");
        List<RowAdapter.Row> rows = new ArrayList<>();
        albumIds.clear();
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM,
                        MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.Albums.NUMBER_OF_SONGS},
                null, null, sortOrder)) {
            // The resolver may return a null cursor, which yields no rows.
            while (cursor != null && cursor.moveToNext()) {
                albumIds.add(cursor.getString(0));
                rows.add(new RowAdapter.Row(cursor.getString(1), cursor.getString(2) + " · " + cursor.getInt(3) + " songs"));
            }
        }
        return rows;
    }

    /**
     * Row title and album id share the tapped position, since both lists were filled in one pass.
     */
    @Override
    protected void onRowClick(int position) {
        ((FragmentHost) requireActivity()).addFragment(SongListFragment.newInstance(
                adapter.rows.get(position).title, MediaStore.Audio.Media.ALBUM_ID + "=?", albumIds.get(position)));
    }
}
