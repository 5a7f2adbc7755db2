/*
 * Plays a queue of songs with a single MediaPlayer inside a bound service; clients get the service
 * object through LocalBinder, give it a queue with playList, then call playAt or togglePlayback.
 * playAt resets the player, prepares the song's path synchronously, seeks to the stored seek
 * setting and starts it. It then records the song's duration and index in AppSettings and
 * broadcasts an update. togglePlayback broadcasts with the play-pause extra instead. The
 * completion listener moves on to the next song with the seek setting zeroed.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.music.player.core.shared.base.model.Song;

import com.cyrenex.player.live.latest.musicbeatplayer.Tushar_Common;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.AppSettings;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays the queue with a MediaPlayer. Each change is saved for the now-playing bar and announced
 * with the UPDATE_NOW_PLAYING_UI broadcast.
 */
public class MusicService extends Service {

    public static final String ACTION_UPDATE_NOW_PLAYING_UI = "com.cyrenex.player.live.latest.musicbeatplayer.action.UPDATE_NOW_PLAYING_UI";
    /**
     * Set only on broadcasts sent by togglePlayback, so receivers can tell a play or pause from a
     * change of song.
     */
    public static final String EXTRA_PLAY_PAUSE = "com.cyrenex.player.live.latest.musicbeatplayer.action.PLAY_PAUSE";

    private final IBinder binder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    private ArrayList<Song> songList = new ArrayList<>();
    /**
     * Index into songList of the song last passed to playAt; it is set before the file is opened,
     * so it moves even when that song fails to play.
     */
    private int currentIndex;

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        // At the last song of the queue nothing is started, so playback stops at the end rather
        // than wrapping around.
        mediaPlayer.setOnCompletionListener(player -> {
            if (currentIndex + 1 < songList.size()) {
                // Zeroed before playAt because playAt seeks to the stored value; without this the
                // next song would start at the offset saved for the previous one.
                AppSettings.getInstance().putInt(AppSettings.SettingKey.SONG_CURRENT_SEEK_DURATION, 0);
                playAt(currentIndex + 1);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public ArrayList<Song> getSongList() {
        return songList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Makes these songs the queue, saves it and plays the song at index. */
    public void playList(ArrayList<Song> songs, int index) {
        // Keeps the given list itself as the queue; PlayerController hands over its own copy, so
        // later changes to the caller's list do not reach it.
        songList = songs;
        ((Tushar_Common) getApplication()).getDatabaseHelper().saveQueue(songs);
        playAt(index);
    }

    /** Plays the queue's song at index from the stored SONG_CURRENT_SEEK_DURATION. */
    public void playAt(int index) {
        currentIndex = index;
        AppSettings settings = AppSettings.getInstance();
        try {
            // reset returns the player to its idle state, the only state in which setDataSource
            // may be called again after an earlier song.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(songList.get(index).path);
            mediaPlayer.prepare();
            // For example, a stored 30000 starts the song 30 seconds in; the value stays as
            // stored, so a later playAt of any song seeks there too unless something zeroes it.
            mediaPlayer.seekTo(settings.getInt(AppSettings.SettingKey.SONG_CURRENT_SEEK_DURATION, 0));
            mediaPlayer.start();
            settings.putInt(AppSettings.SettingKey.SONG_TOTAL_SEEK_DURATION, mediaPlayer.getDuration());
        } catch (IOException e) {
            // On a failure the song is not started, yet the index below is still saved and the
            // update is still broadcast.
            Log.e("MusicService", "Cannot play " + songList.get(index).path, e);
        }
        settings.putInt(AppSettings.SettingKey.CURRENT_SONG_POSITION, index);
        sendUpdate(false);
    }

    /** Pauses a playing song, or resumes a paused one. */
    public void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        sendUpdate(true);
    }

    private void sendUpdate(boolean onlyPlayPause) {
        // setPackage limits delivery to receivers inside this app.
        Intent intent = new Intent(ACTION_UPDATE_NOW_PLAYING_UI).setPackage(getPackageName());
        if (onlyPlayPause) {
            intent.putExtra(EXTRA_PLAY_PAUSE, true);
        }
        sendBroadcast(intent);
    }
}
