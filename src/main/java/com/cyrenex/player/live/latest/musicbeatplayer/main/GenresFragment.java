/*
 * Derives genres from the songs table: each song with a genre adds its album id to that genre's
 * set, so a genre's count is its number of distinct albums. The genres are then sorted per
 * settings and turned into rows in the same order, and a tap lists the tapped genre's songs by
 * name.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.main;

import android.database.Cursor;
import android.provider.MediaStore;

import com.cyrenex.player.live.latest.musicbeatplayer.interfaces.FragmentHost;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The genres of the library's songs with their numbers of albums, in the order that GENRE_SORT_ORDER names. */
public class GenresFragment extends TabFragment {

    static class Genre {
        String genreName;
        int noOfAlbumsInGenre;
    }

    private final List<Genre> genres = new ArrayList<>();

    @Override
    protected List<RowAdapter.Row> loadRows() {
        // LinkedHashMap keeps first-seen order, which the stable sort preserves among equal keys.
        Map<String, Set<Long>> albumsByGenre = new LinkedHashMap<>();
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.GENRE, MediaStore.Audio.Media.ALBUM_ID},
                MediaStore.Audio.Media.GENRE + " IS NOT NULL", null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Songs of one album add its id once: three Rock songs from albums 7, 7 and 9 give
                // Rock 2 albums.
                albumsByGenre.computeIfAbsent(cursor.getString(0), name -> new HashSet<>()).add(cursor.getLong(1));
            }
        }
        genres.clear();
        for (Map.Entry<String, Set<Long>> entry : albumsByGenre.entrySet()) {
            Genre genre = new Genre();
            genre.genreName = entry.getKey();
            genre.noOfAlbumsInGenre = entry.getValue().size();
            genres.add(genre);
        }
        AppSettings settings = AppSettings.getInstance();
        // Only "noOfAlbumsInGenre" selects the count; any other value sorts by name ignoring case.
        Comparator<Genre> order = "noOfAlbumsInGenre".equals(settings.preferences.getString(AppSettings.SettingKey.GENRE_SORT_ORDER.name(), "genreName"))
                ? Comparator.comparingInt(genre -> genre.noOfAlbumsInGenre)
                : Comparator.comparing(genre -> genre.genreName, String.CASE_INSENSITIVE_ORDER);
        Collections.sort(genres, order);
        // DESC reverses the ascending list, ties included.
        if (settings.preferences.getString(AppSettings.SettingKey.GENRE_SORT_TYPE.name(), " ASC").equalsIgnoreCase(" DESC")) {
            Collections.reverse(genres);
        }
        List<RowAdapter.Row> rows = new ArrayList<>();
        for (Genre genre : genres) {
            rows.add(new RowAdapter.Row(genre.genreName, genre.noOfAlbumsInGenre + " albums"));
        }
        return rows;
    }

    @Override
    protected void onRowClick(int position) {
        // The genre name serves as both title and filter value, matched exactly against the GENRE
        // column.
        String name = genres.get(position).genreName;
        ((FragmentHost) requireActivity()).addFragment(SongListFragment.newInstance(
                name, MediaStore.Audio.Media.GENRE + "=?", name));
    }
}
