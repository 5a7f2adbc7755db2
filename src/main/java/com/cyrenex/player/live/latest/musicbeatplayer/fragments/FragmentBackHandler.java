package com.cyrenex.player.live.latest.musicbeatplayer.fragments;

/** A fragment shown over the pager that handles the back press that closes it. */
public interface FragmentBackHandler {
    void handleBack();
}
