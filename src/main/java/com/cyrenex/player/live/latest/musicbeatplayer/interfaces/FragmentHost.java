package com.cyrenex.player.live.latest.musicbeatplayer.interfaces;

import androidx.fragment.app.Fragment;

/** A screen that can show a fragment over its own content. */
public interface FragmentHost {
    void addFragment(Fragment fragment);
}
