/*
 * Reads every artist from MediaStore into Artist records, sorts them in memory by the chosen
 * field, and builds one row per artist in that same order. artists stays index-aligned with the
 * rows, so a tap opens the tapped artist's songs, filtered by its id.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.main;

import android.database.Cursor;
import android.provider.MediaStore;

import com.cyrenex.player.live.latest.musicbeatplayer.interfaces.FragmentHost;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The library's artists with their numbers of albums and tracks, in the order that ARTIST_SORT_ORDER names. */
public class ArtistsFragment extends TabFragment {

    /**
     * One artist's MediaStore id, name and counts, kept for sorting and for the tap.
     */
    static class Artist {
        String id;
        String artistName;
        int noOfAlbumsByArtist;
        int noOfTracksByArtist;
    }

    private final List<Artist> artists = new ArrayList<>();

    @Override
    protected List<RowAdapter.Row> loadRows() {
        artists.clear();
        // The query asks for no order; sorting happens after loading.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST,
                        MediaStore.Audio.Artists.NUMBER_OF_ALBUMS, MediaStore.Audio.Artists.NUMBER_OF_TRACKS},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Artist artist = new Artist();
                artist.id = cursor.getString(0);
                artist.artistName = cursor.getString(1);
                artist.noOfAlbumsByArtist = cursor.getInt(2);
                artist.noOfTracksByArtist = cursor.getInt(3);
                artists.add(artist);
            }
        }
        AppSettings settings = AppSettings.getInstance();
        Comparator<Artist> order;
        // Any other stored value, including a missing one, sorts by name ignoring case.
        switch (settings.preferences.getString(AppSettings.SettingKey.ARTIST_SORT_ORDER.name(), "artistName")) {
            case "noOfAlbumsByArtist":
                order = Comparator.comparingInt(artist -> artist.noOfAlbumsByArtist);
                break;
            case "noOfTracksByArtist":
                order = Comparator.comparingInt(artist -> artist.noOfTracksByArtist);
                break;
            default:
                order = Comparator.comparing(artist -> artist.artistName, String.CASE_INSENSITIVE_ORDER);
        }
        Collections.sort(artists, order);
        // Sorted ascending first, then reversed for " DESC", which must match with its leading
        // space in any case. Ties reverse too: A and B, both with 3 albums, end as B then A.
        if (settings.preferences.getString(AppSettings.SettingKey.ARTIST_SORT_TYPE.name(), " ASC").equalsIgnoreCase(" DESC")) {
            Collections.reverse(artists);
        }
        List<RowAdapter.Row> rows = new ArrayList<>();
        for (Artist artist : artists) {
            // The subtitle reads like "2 albums · 14 songs".
            rows.add(new RowAdapter.Row(artist.artistName,
                    artist.noOfAlbumsByArtist + " albums · " + artist.noOfTracksByArtist + " songs"));
        }
        return rows;
    }

    @Override
    protected void onRowClick(int position) {
        // The position indexes artists, the order the rows were built in.
        Artist artist = artists.get(position);
        ((FragmentHost) requireActivity()).addFragment(SongListFragment.newInstance(
                artist.artistName, MediaStore.Audio.Media.ARTIST_ID + "=?", artist.id));
    }
}
