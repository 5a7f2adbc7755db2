package com.cyrenex.player.live.latest.musicbeatplayer.player;

import app.music.player.core.shared.base.model.Song;

import com.cyrenex.player.live.latest.musicbeatplayer.Tushar_Common;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.AppSettings;

import java.util.ArrayList;
import java.util.Collections;

/** What the screens ask of playback; it binds the music service when it needs it. */
public class PlayerController {

    private final Tushar_Common app;

    public PlayerController(Tushar_Common app) {
        this.app = app;
    }

    /** Plays these songs as the queue, from index. */
    public void playList(ArrayList<Song> songs, int index) {
        ArrayList<Song> queue = new ArrayList<>(songs);
        app.withMusicService(() -> app.getMusicService().playList(queue, index));
    }

    /**
     * Pauses or resumes the bound service; with none bound, plays the saved queue from the saved
     * song and seek position.
     */
    public void togglePlayback() {
        if (app.isServiceBound()) {
            app.getMusicService().togglePlayback();
            return;
        }
        ArrayList<Song> savedQueue = app.getDatabaseHelper().getSavedQueue();
        if (savedQueue.size() > 0) {
            playList(savedQueue, AppSettings.getInstance().getInt(AppSettings.SettingKey.CURRENT_SONG_POSITION, 0));
        }
    }

    /** Plays all these songs in a shuffled order, from the start of the first. */
    public void shuffle(ArrayList<Song> songs) {
        ArrayList<Song> shuffled = new ArrayList<>(songs);
        Collections.shuffle(shuffled);
        AppSettings.getInstance().putInt(AppSettings.SettingKey.SONG_CURRENT_SEEK_DURATION, 0);
        playList(shuffled, 0);
    }
}
