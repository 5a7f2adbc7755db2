package com.cyrenex.player.live.latest.musicbeatplayer.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyrenex.player.live.latest.musicbeatplayer.folder.FolderFragment;
import com.cyrenex.player.live.latest.musicbeatplayer.songs.SongsFragment;

import java.util.Locale;

/** A page per title, the title naming the tab: ALBUMS, ARTISTS, SONGS, GENRES, PLAYLISTS or DIRECTORY. */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final TabFragment[] fragments;

    public MainPagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = new TabFragment[titles.length];
    }

    @Override
    public Fragment getItem(int position) {
        switch (titles[position].toUpperCase(Locale.ROOT)) {
            case "ALBUMS":
                return new AlbumsFragment();
            case "ARTISTS":
                return new ArtistsFragment();
            case "SONGS":
                return new SongsFragment();
            case "GENRES":
                return new GenresFragment();
            case "PLAYLISTS":
                return new PlaylistsFragment();
            case "DIRECTORY":
                return new FolderFragment();
            default:
                throw new IllegalArgumentException("No tab is named " + titles[position]);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Also reached for fragments that the manager restored, so the table always holds the live ones.
        fragments[position] = (TabFragment) super.instantiateItem(container, position);
        return fragments[position];
    }

    /** The page's fragment, once the pager has created it. */
    public TabFragment getFragment(int position) {
        return fragments[position];
    }

    /** The position of the first tab with this title, matched without regard to case, or -1. */
    public int indexOf(String title) {
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equalsIgnoreCase(title)) {
                return i;
            }
        }
        return -1;
    }

    /** The live page of the tab with this title, or null when no tab has it. */
    public TabFragment getFragment(String title) {
        int position = indexOf(title);
        return position < 0 ? null : fragments[position];
    }

    /** Reloads the tab with this title, when there is one. */
    public void reload(String title) {
        TabFragment fragment = getFragment(title);
        if (fragment != null) {
            fragment.reload();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
