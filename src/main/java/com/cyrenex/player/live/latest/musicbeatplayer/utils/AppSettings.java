package com.cyrenex.player.live.latest.musicbeatplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrenex.player.live.latest.musicbeatplayer.Tushar_Common;

/** The app's settings, each stored under its key's name. */
public class AppSettings {

    public enum SettingKey {
        TITLES,
        ALBUM_SORT_ORDER, ALBUM_SORT_TYPE,
        ARTIST_SORT_ORDER, ARTIST_SORT_TYPE,
        GENRE_SORT_ORDER, GENRE_SORT_TYPE,
        CURRENT_SONG_POSITION, SONG_CURRENT_SEEK_DURATION, SONG_TOTAL_SEEK_DURATION
    }

    public SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** Settings over the running application's preferences, which the context keeps cached. */
    public static AppSettings getInstance() {
        return new AppSettings(Tushar_Common.getAppContext());
    }

    /** The stored value, or null when none is stored. */
    public String getString(SettingKey key) {
        return preferences.getString(key.name(), null);
    }

    public void putString(SettingKey key, String value) {
        preferences.edit().putString(key.name(), value).apply();
    }

    public int getInt(SettingKey key, int defaultValue) {
        return preferences.getInt(key.name(), defaultValue);
    }

    public void putInt(SettingKey key, int value) {
        preferences.edit().putInt(key.name(), value).apply();
    }
}
