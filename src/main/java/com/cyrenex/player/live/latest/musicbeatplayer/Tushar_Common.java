/*
 * Creates the queue database and the player controller once per process and shares them, along
 * with a static handle to itself, with the rest of the app. The music service is bound lazily:
 * withMusicService either runs an action at once or parks it until the connection arrives, and the
 * connection callback then runs it. Also offers two static helpers, status-bar height and m:ss
 * formatting.
 */
package com.cyrenex.player.live.latest.musicbeatplayer;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyrenex.player.live.latest.musicbeatplayer.database.DatabaseHelper;
import com.cyrenex.player.live.latest.musicbeatplayer.player.MusicService;
import com.cyrenex.player.live.latest.musicbeatplayer.player.PlayerController;

import java.util.Locale;

/**
 * The application: holds the queue database, the player controller and the connection to the
 * music service, which is bound on the first play.
 */
public class Tushar_Common extends Application {

    /**
     * Set in onCreate; before that getInstance returns null and getAppContext fails on it.
     */
    private static Tushar_Common instance;

    private DatabaseHelper databaseHelper;
    private PlayerController playerController;
    private MusicService musicService;
    /**
     * The result of the last bindService call; while true, withMusicService does not bind again.
     */
    private boolean bindRequested;
    /**
     * At most one action waits for the connection; a second call before it arrives replaces the
     * first.
     */
    private Runnable onServiceBound;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            musicService = ((MusicService.LocalBinder) binder).getService();
            if (onServiceBound != null) {
                // Cleared before it runs, so the parked action runs only once.
                Runnable pending = onServiceBound;
                onServiceBound = null;
                pending.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
            // Lets the next withMusicService call bind again.
            bindRequested = false;
        }
    };

    public static Tushar_Common getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        databaseHelper = new DatabaseHelper(this);
        playerController = new PlayerController(this);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Milliseconds as m:ss. */
    public static String formatDuration(int milliseconds) {
        // Integer division drops the milliseconds, and minutes don't wrap into hours: 125000 gives
        // 2:05, 3725000 gives 62:05.
        int seconds = milliseconds / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public boolean isServiceBound() {
        return musicService != null;
    }

    public MusicService getMusicService() {
        return musicService;
    }

    /** Runs the action with the service bound, binding it first when needed. */
    public void withMusicService(Runnable action) {
        if (musicService != null) {
            action.run();
            return;
        }
        onServiceBound = action;
        if (!bindRequested) {
            bindRequested = bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public PlayerController getPlayerController() {
        return playerController;
    }

    /** The same controller as getPlayerController, for the screens that hold the app as their player holder. */
    public PlayerController getPlayer() {
        return playerController;
    }
}
