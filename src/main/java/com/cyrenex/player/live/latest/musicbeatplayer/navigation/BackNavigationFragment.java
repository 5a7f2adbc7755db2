package com.cyrenex.player.live.latest.musicbeatplayer.navigation;

/** A fragment that takes part in back navigation. */
public interface BackNavigationFragment {
    void handleBack();
}
