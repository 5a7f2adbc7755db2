package com.cyrenex.player.live.latest.musicbeatplayer.ad_data;

/** Ad settings that a configuration may set before the main screen starts. */
public class splash_screen {

    public static class AdConfig {
        /** The StartApp id; null or empty means the bundled R.string.startAppID. */
        public static String startAppId;
    }
}
