/*
 * Shows a bottom bar with a horizontally paged song list, a play/pause button, a seek bar and
 * elapsed-time text. When the app reports a bound music service, state comes from it directly.
 * Otherwise a background task restores the saved queue and positions from the database and
 * settings. loadNowPlaying is the shared refresh path, called from onCreateView, onStart and the
 * broadcast receiver, and a Handler reposts progressUpdater every second while playback runs.
 * Settling the list on a different song starts that song through the service or the player
 * controller.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.tushar_nowPlaying;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.music.player.core.shared.base.adapter.BottomBarSongAdapter;
import app.music.player.core.shared.base.model.Song;
import app.music.player.core.shared.base.util.FontCache;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrenex.player.live.latest.musicbeatplayer.R;
import com.cyrenex.player.live.latest.musicbeatplayer.Tushar_Common;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.AppSettings;

import java.util.ArrayList;

public class Tushar_NowPlayingBottomBarFragment extends Fragment {
    public FloatingActionButton fab;
    public RelativeLayout mainBackground;
    public SeekBar seekBar;
    public Handler handler;
    public TextView durationText;

    public Tushar_Common app;
    public BottomBarSongAdapter adapter;

    public View rootView;
    public RecyclerView recyclerView;
    public ArrayList<Song> songList;

    /**
     * Seek bar callbacks tie user drags to either the live media player or, without a service, the
     * persisted seek position.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs on every progress change, including those made by progressUpdater, so the
            // maximum follows the current track's duration; any exception is printed and ignored.
            if (app.isServiceBound()) {
                try {
                    seekBar.setMax(app.getMusicService().getMediaPlayer().getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the once-a-second updater while the user drags, so its setProgress calls do
            // not pull the thumb away from the finger.
            handler.removeCallbacks(progressUpdater);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            if (app.isServiceBound()) {
                app.getMusicService().getMediaPlayer().seekTo(progress);
                // Restarts the loop at once; it keeps rescheduling itself only while the player
                // reports isPlaying.
                handler.post(progressUpdater);
            } else {
                // With no service there is nothing to seek, so the position is stored under
                // SONG_CURRENT_SEEK_DURATION, which the unbound branch of loadNowPlaying reads
                // back into the bar.
                AppSettings.getInstance().putInt(AppSettings.SettingKey.SONG_CURRENT_SEEK_DURATION, progress);
                durationText.setText(Tushar_Common.formatDuration(Tushar_NowPlayingBottomBarFragment.this.seekBar.getProgress()));
            }
        }
    };
    /**
     * Reads the player position, updates the bar and text, then reposts itself after 1000 ms only
     * while bound and playing. The position is read before the bound check, and any exception
     * skips the repost, ending the loop.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                int progress = app.getMusicService().getMediaPlayer().getCurrentPosition();
                seekBar.setProgress(progress);
                durationText.setText(Tushar_Common.formatDuration(seekBar.getProgress()));
                if (app.isServiceBound()) {
                    if (app.getMusicService().getMediaPlayer().isPlaying()) {
                        handler.postDelayed(progressUpdater, 1000);
                    } else {
                        // Paused playback ends the loop until initSeekBar or a finished drag posts
                        // it again.
                        handler.removeCallbacks(progressUpdater);
                    }
                } else {
                    handler.removeCallbacks(progressUpdater);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * An intent carrying the PLAY_PAUSE extra only swaps the button icon to match isPlaying; any
     * other intent triggers a full loadNowPlaying refresh.
     */
    public BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("com.cyrenex.player.live.latest.musicbeatplayer.action.PLAY_PAUSE")) {
                if (app.isServiceBound()) {
                    if (app.getMusicService().getMediaPlayer().isPlaying()) {
                        fab.setImageResource(R.drawable.pause);
                    } else {
                        fab.setImageResource(R.drawable.play);
                    }
                }
            } else {
                loadNowPlaying();
            }
        }
    };

    @Override
    public void onStart() {
        // The super call comes before any other work; the other overrides do the same.
        super.onStart();
        loadNowPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so broadcasts are handled only
        // between these two calls.
        getActivity().registerReceiver(playbackReceiver,
                new IntentFilter("com.cyrenex.player.live.latest.musicbeatplayer.action.UPDATE_NOW_PLAYING_UI"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(playbackReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the progress loop; onStart posts it again through loadNowPlaying.
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Max is set before progress because SeekBar clamps progress to its max; the first tick is
     * scheduled 1000 ms later, and the text is filled now so it does not wait for that tick.
     */
    public final void initSeekBar(int duration) {
        seekBar.setMax(duration);
        seekBar.setProgress(app.getMusicService().getMediaPlayer().getCurrentPosition());
        handler.postDelayed(progressUpdater, 1000);
        durationText.setText(Tushar_Common.formatDuration(seekBar.getProgress()));
    }

    /**
     * Brings the bar in line with current playback, synchronously from the service when bound,
     * otherwise asynchronously from stored data.
     */
    public final void loadNowPlaying() {
        if (app.isServiceBound()) {
            // The adapter's songs field is replaced by the service's list, so notifyDataSetChanged
            // is needed for the pages to redraw.
            adapter.songs = app.getMusicService().getSongList();
            adapter.notifyDataSetChanged();
            if (app.isServiceBound()) {
                if (app.getMusicService().getMediaPlayer().isPlaying()) {
                    fab.setImageResource(R.drawable.pause);
                } else {
                    fab.setImageResource(R.drawable.play);
                }
            }
            // Made visible before the seek bar setup, so the bar still shows if reading the
            // duration throws.
            rootView.setVisibility(View.VISIBLE);
            try {
                initSeekBar(app.getMusicService().getMediaPlayer().getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Pages the list to the service's current index so the visible song matches what is
            // playing.
            recyclerView.scrollToPosition(app.getMusicService().getCurrentIndex());
        } else {
            // Service not running: restore the saved queue and seek position
            new AsyncTask<Void, Void, Void>() {
                // These fields carry values read on the background thread over to onPostExecute on
                // the main thread.
                int currentPosition, seekPosition;

                @Override
                protected Void doInBackground(Void... voids) {
                    // Stored in the fragment field rather than a local, because the scroll
                    // listener passes songList to playList when no service is bound.
                    songList = app.getDatabaseHelper().getSavedQueue();
                    currentPosition = AppSettings.getInstance().getInt(AppSettings.SettingKey.CURRENT_SONG_POSITION, 0);
                    seekPosition = AppSettings.getInstance().getInt(AppSettings.SettingKey.SONG_CURRENT_SEEK_DURATION, 0);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // An empty saved queue hides the whole bar, since there is nothing to page
                    // through or resume.
                    if (songList.size() > 0) {
                        adapter.updateSongs(songList);
                        // Max again precedes progress for clamping; with the default total of 0,
                        // any saved seek position is clamped to 0.
                        seekBar.setMax(AppSettings.getInstance().getInt(AppSettings.SettingKey.SONG_TOTAL_SEEK_DURATION, 0));
                        seekBar.setProgress(seekPosition);
                        recyclerView.scrollToPosition(currentPosition);
                        durationText.setText(Tushar_Common.formatDuration(seekBar.getProgress()));
                        rootView.setVisibility(View.VISIBLE);
                    } else {
                        rootView.setVisibility(View.GONE);
                    }
                }
            }.execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Hidden until loadNowPlaying finds a service or a non-empty saved queue.
        rootView = layoutInflater.inflate(R.layout.tushar_fragment_bottom_bar, container, false);
        app = (Tushar_Common) getActivity().getApplicationContext();
        rootView.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // A horizontal layout combined with the PagerSnapHelper below lets each swipe settle on
        // exactly one song.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new BottomBarSongAdapter(this);
        recyclerView.setAdapter(adapter);
        SnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        durationText = rootView.findViewById(R.id.duration_text);
        durationText.setTypeface(FontCache.getTypeface(Tushar_Common.getAppContext(), "Futura-Bold-Font"));

        seekBar = rootView.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        try {
            seekBar.setThumb(ContextCompat.getDrawable(Tushar_Common.getAppContext(), R.drawable.transparent_drawable));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created before loadNowPlaying runs, because initSeekBar posts progressUpdater to this
        // handler.
        handler = new Handler();
        fab = rootView.findViewById(R.id.fab);
        mainBackground = rootView.findViewById(R.id.main_background);
        loadNowPlaying();
        // Toggles playback, then re-reads duration and position. A NullPointerException from the
        // service chain is printed and leaves the play icon showing.
        fab.setOnClickListener(view -> {
            app.getPlayerController().togglePlayback();
            try {
                initSeekBar(app.getMusicService().getMediaPlayer().getDuration());
            } catch (NullPointerException n) {
                n.printStackTrace();
                fab.setImageResource(R.drawable.play);
            }
        });
        mainBackground.setOnClickListener(view -> {

        });
        // Once scrolling settles, switch playback to the song now in view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The checks below run only in the idle state, after a fling or drag has settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With page snapping, the first visible item after settling is the song the
                    // user landed on.
                    int settledPosition = ((LinearLayoutManager) Tushar_NowPlayingBottomBarFragment.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int currentIndex;
                    if (app.isServiceBound()) {
                        currentIndex = app.getMusicService().getCurrentIndex();
                    } else {
                        // Without a service, the current index comes from the stored preference,
                        // read by the setting key's enum name.
                        currentIndex = AppSettings.getInstance().preferences.getInt(AppSettings.SettingKey.CURRENT_SONG_POSITION.name(), 0);
                    }
                    if (settledPosition != RecyclerView.NO_POSITION) {
                        // For example, swiping from index 2 to 3 gives 3 != 2, so the saved seek
                        // resets to 0 and the service plays index 3. A swipe that snaps back to 2
                        // changes nothing.
                        if (app.isServiceBound() && settledPosition != currentIndex) {
                            AppSettings.getInstance().putInt(AppSettings.SettingKey.SONG_CURRENT_SEEK_DURATION, 0);
                            app.getMusicService().playAt(settledPosition);
                        } else if (currentIndex != settledPosition) {
                            AppSettings.getInstance().putInt(AppSettings.SettingKey.SONG_CURRENT_SEEK_DURATION, 0);
                            app.getPlayerController().playList(songList, settledPosition);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        return rootView;
    }

}
