/*
 * Robolectric tests of the now-playing bar and the music service. setUp installs the fake library
 * and loads it through SongLoader, so queues are built from the same songs the app sees. saveQueue
 * writes the first three songs as the saved queue, plus a saved position, seek and total duration.
 * startBar starts the main activity and returns the bar fragment. Host.registerMusicService
 * returns the service the app will bind to. It is called before any action that has to bind, and
 * idle advances 500 ms of looper time so broadcasts, binding and scrolling can settle.
 */
package com.cyrenex.player.live.latest.musicbeatplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.music.player.core.shared.base.model.Song;

import com.cyrenex.player.live.latest.musicbeatplayer.player.MusicService;
import com.cyrenex.player.live.latest.musicbeatplayer.tushar_launcherActivity.Tushar_MainActivity;
import com.cyrenex.player.live.latest.musicbeatplayer.tushar_nowPlaying.Tushar_NowPlayingBottomBarFragment;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.AppSettings;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.SongLoader;

import hoststubs.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private Tushar_Common app;
    private ArrayList<Song> library;

    @Before
    public void setUp() throws Exception {
        app = (Tushar_Common) RuntimeEnvironment.getApplication();
        Host.installLibrary(app);
        library = SongLoader.load(app, null, null);
    }

    private static void idle() {
        // idleFor also runs tasks delayed up to 500 ms, such as those from scrolling, which a
        // plain idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Tushar_NowPlayingBottomBarFragment startBar() {
        Tushar_MainActivity activity = Robolectric.buildActivity(Tushar_MainActivity.class).setup().get();
        idle();
        return (Tushar_NowPlayingBottomBarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.bottom_bar);
    }

    private void saveQueue(int position, int seek) {
        app.getDatabaseHelper().saveQueue(library.subList(0, 3));
        AppSettings settings = AppSettings.getInstance();
        settings.putInt(AppSettings.SettingKey.CURRENT_SONG_POSITION, position);
        settings.putInt(AppSettings.SettingKey.SONG_CURRENT_SEEK_DURATION, seek);
        // The total duration comes from the saved song itself, matching what playAt stores after a
        // real start.
        settings.putInt(AppSettings.SettingKey.SONG_TOTAL_SEEK_DURATION, library.get(position).duration);
    }

    private static int icon(Tushar_NowPlayingBottomBarFragment bar) {
        // Identifies the play-button icon by the drawable resource it was created from.
        return shadowOf(bar.fab.getDrawable()).getCreatedFromResId();
    }

    private static void swipeTo(Tushar_NowPlayingBottomBarFragment bar, int position) {
        // A smooth scroll of the bar's list stands in for a swipe; idle lets the scroll finish and
        // the bar react to the new position.
        bar.recyclerView.smoothScrollToPosition(position);
        idle();
    }

    @Test
    public void withNoQueueTheBarIsHidden() {
        // With no saved queue and no playing service, the bar is hidden.
        assertEquals(View.GONE, startBar().rootView.getVisibility());
    }

    @Test
    public void savedQueueShowsAtSavedSongAndSeekAndPlayResumesThere() {
        saveQueue(1, 30000);
        Tushar_NowPlayingBottomBarFragment bar = startBar();
        assertEquals(View.VISIBLE, bar.rootView.getVisibility());
        assertEquals(3, bar.adapter.getItemCount());
        assertEquals(30000, bar.seekBar.getProgress());
        // The saved seek of 30000 ms drives the seek bar and is shown as 0:30.
        assertEquals("0:30", bar.durationText.getText().toString());

        MusicService service = Host.registerMusicService(app);
        // With no service bound, the button makes the controller play the saved queue from
        // position 1; playAt then seeks to the stored 30000.
        bar.fab.performClick();
        idle();
        assertEquals(1, service.getCurrentIndex());
        assertEquals(3, service.getSongList().size());
        assertTrue(service.getMediaPlayer().isPlaying());
        assertTrue(service.getMediaPlayer().getCurrentPosition() >= 30000);
        assertEquals(R.drawable.pause, icon(bar));
    }

    @Test
    public void unboundSwipePlaysTheSavedQueueAtTheNewSong() {
        saveQueue(0, 30000);
        Tushar_NowPlayingBottomBarFragment bar = startBar();
        MusicService service = Host.registerMusicService(app);
        bar.seekBar.setProgress(45000);
        bar.seekBarListener.onStopTrackingTouch(bar.seekBar);
        // While unbound, the end of a seek-bar drag only stores the progress as the seek setting.
        assertEquals(45000, AppSettings.getInstance().getInt(AppSettings.SettingKey.SONG_CURRENT_SEEK_DURATION, 0));
        swipeTo(bar, 2);
        assertTrue(app.isServiceBound());
        assertEquals(2, service.getCurrentIndex());
        // Swiping binds the service and plays the new song near its start, so the stored 45000 is
        // not applied to it.
        assertTrue(service.getMediaPlayer().getCurrentPosition() < 1000);
    }

    @Test
    public void boundBarShowsServiceQueueTogglesSeeksAndSwipes() {
        MusicService service = Host.registerMusicService(app);
        Tushar_NowPlayingBottomBarFragment bar = startBar();
        // playList copies the library into a new queue and binds before the service plays it; the
        // bar shows the service's queue of 12.
        app.getPlayerController().playList(library, 0);
        idle();
        assertEquals(View.VISIBLE, bar.rootView.getVisibility());
        assertEquals(12, bar.adapter.getItemCount());
        assertEquals(R.drawable.pause, icon(bar));

        bar.fab.performClick();
        idle();
        // The button pauses the bound service, and the icon follows through the play-pause
        // broadcast.
        assertFalse(service.getMediaPlayer().isPlaying());
        assertEquals(R.drawable.play, icon(bar));
        bar.fab.performClick();
        idle();
        assertEquals(R.drawable.pause, icon(bar));

        bar.seekBar.setProgress(60000);
        bar.seekBarListener.onStopTrackingTouch(bar.seekBar);
        idle();
        // While bound, releasing the seek bar moves the player itself to at least the chosen
        // position.
        assertTrue(service.getMediaPlayer().getCurrentPosition() >= 60000);

        swipeTo(bar, 3);
        // A swipe while bound plays the song at the new position through the service.
        assertEquals(3, service.getCurrentIndex());
    }

    @Test
    public void serviceSavesQueueAndPositionAndAnnouncesChanges() {
        MusicService service = Host.registerMusicService(app);
        app.getPlayerController().playList(library, 4);
        idle();
        AppSettings settings = AppSettings.getInstance();
        assertEquals(4, settings.getInt(AppSettings.SettingKey.CURRENT_SONG_POSITION, -1));
        // playAt stores the index it was given and the prepared song's duration.
        assertEquals(library.get(4).duration, settings.getInt(AppSettings.SettingKey.SONG_TOTAL_SEEK_DURATION, -1));
        List<Song> saved = app.getDatabaseHelper().getSavedQueue();
        // The saved queue keeps the library's order, down to its last song at index 11.
        assertEquals(library.get(11).path, saved.get(11).path);
        service.togglePlayback();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(MusicService.ACTION_UPDATE_NOW_PLAYING_UI, sent.get(0).getAction());
        // The first broadcast comes from playAt and has no play-pause extra; the last comes from
        // togglePlayback and carries it.
        assertFalse(sent.get(0).hasExtra(MusicService.EXTRA_PLAY_PAUSE));
        assertTrue(sent.get(sent.size() - 1).hasExtra(MusicService.EXTRA_PLAY_PAUSE));
    }
}
