/*
 * Tab that lists every song in the media library, sorted by title, as title-and-artist rows.
 * loadRows refreshes the public songs list and builds the rows from that same list, so songs
 * matches the rows shown position for position.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.songs;

import app.music.player.core.shared.base.model.Song;

import com.cyrenex.player.live.latest.musicbeatplayer.Tushar_Common;
import com.cyrenex.player.live.latest.musicbeatplayer.main.RowAdapter;
import com.cyrenex.player.live.latest.musicbeatplayer.main.TabFragment;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.SongLoader;

import java.util.ArrayList;
import java.util.List;

/** The library's songs, by title, with their artists. */
public class SongsFragment extends TabFragment {

    public ArrayList<Song> songs = new ArrayList<>();
    /** Gives the app's player controller. */
    public Tushar_Common playerHolder = Tushar_Common.getInstance();

    @Override
    protected List<RowAdapter.Row> loadRows() {
        // Null selection and arguments ask SongLoader for the whole library.
        songs = SongLoader.load(requireContext(), null, null);
        return SongLoader.rows(songs);
    }
}
