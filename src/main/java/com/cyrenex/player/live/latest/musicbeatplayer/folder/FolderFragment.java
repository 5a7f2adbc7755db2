/*
 * Builds one folder level of the library from song paths alone: each song under the current path
 * either names a direct subfolder or is a file there. Folder rows come first, sorted by name, then
 * the songs; folders keeps their full paths in that same order, so a row's position maps to its
 * path.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.folder;

import app.music.player.core.shared.base.model.Song;

import com.cyrenex.player.live.latest.musicbeatplayer.main.RowAdapter;
import com.cyrenex.player.live.latest.musicbeatplayer.main.TabFragment;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.SongLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The library by folder, from "/" down: the folders under currentPath that hold songs, then the
 * songs in it. A tap on a folder enters it; navigateUp goes back to the parent.
 */
public class FolderFragment extends TabFragment {

    public String currentPath = "/";
    private final List<String> folders = new ArrayList<>();

    @Override
    protected List<RowAdapter.Row> loadRows() {
        // "/music" becomes "/music/", so a sibling such as "/musicx/a.mp3" doesn't match.
        String prefix = currentPath.endsWith("/") ? currentPath : currentPath + "/";
        TreeSet<String> subfolders = new TreeSet<>();
        List<Song> files = new ArrayList<>();
        for (Song song : SongLoader.load(requireContext(), null, null)) {
            if (song.path == null || !song.path.startsWith(prefix)) {
                continue;
            }
            String rest = song.path.substring(prefix.length());
            // For prefix "/music/", "/music/rock/a.mp3" leaves "rock/a.mp3" and adds subfolder
            // rock, while "/music/b.mp3" is a file here.
            int slash = rest.indexOf('/');
            if (slash >= 0) {
                subfolders.add(rest.substring(0, slash));
            } else {
                files.add(song);
            }
        }
        folders.clear();
        List<RowAdapter.Row> rows = new ArrayList<>();
        for (String name : subfolders) {
            folders.add(prefix + name);
            rows.add(new RowAdapter.Row(name, "Folder"));
        }
        rows.addAll(SongLoader.rows(files));
        return rows;
    }

    @Override
    protected void onRowClick(int position) {
        // Only folder rows react, since they come first; song rows do nothing.
        if (position < folders.size()) {
            currentPath = folders.get(position);
            reload();
        }
    }

    /** Goes to the parent folder; "/" has none. */
    public void navigateUp() {
        if (!currentPath.equals("/")) {
            int slash = currentPath.lastIndexOf('/');
            // "/music/rock" goes to "/music"; "/music" has its slash at index 0 and goes to "/".
            currentPath = slash > 0 ? currentPath.substring(0, slash) : "/";
            reload();
        }
    }
}
