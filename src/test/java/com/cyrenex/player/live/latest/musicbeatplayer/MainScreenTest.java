/*
 * Robolectric tests of the main activity. Each test first installs a fake media library through
 * Host, then drives the tabs, the drawer, sort menu items and the directory tab, and checks the
 * row titles that the tab fragments show. start runs the activity through its setup lifecycle and
 * drains the main looper so work posted there has finished. titles reads one tab's row titles, and
 * menu clicks an options item and drains the looper again. Counts such as 12 songs and 4 genres
 * come from the installed library.
 */
package com.cyrenex.player.live.latest.musicbeatplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrenex.player.live.latest.musicbeatplayer.ad_data.splash_screen;
import com.cyrenex.player.live.latest.musicbeatplayer.folder.FolderFragment;
import com.cyrenex.player.live.latest.musicbeatplayer.main.RowAdapter;
import com.cyrenex.player.live.latest.musicbeatplayer.tushar_launcherActivity.Tushar_MainActivity;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.AppSettings;
import com.google.android.material.tabs.TabLayout;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import hoststubs.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The library must be installed before any activity starts, because the tabs load their
        // rows while the activity is being set up.
        Host.installLibrary(app);
    }

    @After
    public void tearDown() {
        // startAppId is static, so clearing it here stops the id configured in one test from
        // reaching the next.
        splash_screen.AdConfig.startAppId = null;
    }

    private Tushar_MainActivity start() {
        Tushar_MainActivity activity = Robolectric.buildActivity(Tushar_MainActivity.class).setup().get();
        // Row loading posted during setup runs only when the looper is drained; without this the
        // adapters could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> titles(Tushar_MainActivity activity, int tab) {
        List<String> titles = new ArrayList<>();
        // Reads the rows held by the adapter of the fragment at that pager position, so it
        // reflects sorting without looking at views.
        for (RowAdapter.Row row : activity.pagerAdapter.getFragment(tab).adapter.rows) {
            titles.add(row.title);
        }
        return titles;
    }

    private static void menu(Tushar_MainActivity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsToolbarSixTabsAndOpensSongs() {
        Tushar_MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.id_tabs);
        // With no saved titles the pager has six tabs, with DIRECTORY at index 5, and opens on
        // index 2, the songs tab.
        assertEquals(6, tabs.getTabCount());
        assertEquals("DIRECTORY", tabs.getTabAt(5).getText().toString());
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(activity.getSupportActionBar() != null && activity.optionsMenu != null);
        // With no configured id, the ad SDK is given the id from the string resource.
        assertEquals(app.getString(R.string.startAppID), StartAppSDK.getAppId());
        assertEquals(12, titles(activity, 2).size());
    }

    @Test
    public void startupPreferenceSavedTitlesAndConfiguredAdId() {
        // The startup preference names the genres tab, and the saved titles set both the count and
        // the order of the tabs. With SONGS, GENRES, ALBUMS, the pager has three tabs and opens on
        // index 1.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_key_startup_screen", "genres").apply();
        AppSettings.getInstance().putString(AppSettings.SettingKey.TITLES, "[\"SONGS\",\"GENRES\",\"ALBUMS\"]");
        // A configured id takes the place of the resource id checked in the first test.
        splash_screen.AdConfig.startAppId = "configured";
        Tushar_MainActivity activity = start();
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("Folk", "Pop", "Rock", "Spoken"), titles(activity, 1));
        assertEquals("configured", StartAppSDK.getAppId());
        // The service is registered before the shuffle item is clicked, so the controller's bind
        // can reach it.
        Host.registerMusicService(app);
        menu(activity, R.id.item_shuffle); // the songs tab is first in this order
        // The shuffle queue holds all 12 library songs, in an order this test does not check.
        assertEquals(12, ((Tushar_Common) app).getMusicService().getSongList().size());
    }

    @Test
    public void drawerRowSelectsItsTabAndCloses() {
        Tushar_MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens the drawer without animation so it is open as soon as the looper is drained.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks drawer row 4, which must select pager page 4.
        activity.drawerList.findViewHolderForAdapterPosition(4).itemView.performClick();
        for (int frame = 0; frame < 60; frame++) { // the drawer settles as it draws
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Advancing the clock alone does not move the drawer; computeScroll steps its closing
            // slide once per 16 ms frame, and 60 frames give it about a second to finish.
            drawer.computeScroll();
        }
        assertEquals(4, activity.viewPager.getCurrentItem());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void albumSortItemsReorderAndFlip() {
        Tushar_MainActivity activity = start();
        // Without a sort choice, albums are listed alphabetically by title.
        assertEquals(Arrays.asList("Cold Rivers", "First Dawn", "Quiet Hours", "Recordings", "Steel Hearts"), titles(activity, 0));
        // Each sort item reorders the album tab at once, and the first title shows which order is
        // in force.
        menu(activity, R.id.album_sort_year);
        assertEquals("Steel Hearts", titles(activity, 0).get(0));
        menu(activity, R.id.album_sort_type);
        assertEquals("Recordings", titles(activity, 0).get(0));
        menu(activity, R.id.album_sort_no_of_songs);
        assertEquals("Steel Hearts", titles(activity, 0).get(0));
    }

    @Test
    public void artistAndGenreSortItemsReorderAndFlip() {
        Tushar_MainActivity activity = start();
        // Artists start in alphabetical order.
        assertEquals(Arrays.asList("Aria Blue", "Mono Lake", "The Gears"), titles(activity, 1));
        menu(activity, R.id.artist_sort_no_of_songs);
        // Sorting by number of songs lists Mono Lake first.
        assertEquals(Arrays.asList("Mono Lake", "The Gears", "Aria Blue"), titles(activity, 1));
        menu(activity, R.id.artist_sort_type);
        // The type item gives the exact reverse of the previous order, which is the flip named in
        // the test.
        assertEquals(Arrays.asList("Aria Blue", "The Gears", "Mono Lake"), titles(activity, 1));
        // Genres sit on tab 3 in the default layout; after these two items Folk comes first.
        menu(activity, R.id.genre_sort_no_of_albums);
        menu(activity, R.id.genre_sort_type);
        assertEquals("Folk", titles(activity, 3).get(0));
    }

    @Test
    public void playlistsTabListsThem() {
        // The playlists tab is pager position 4 and shows the library's single playlist.
        assertEquals(Arrays.asList("Road Trip"), titles(start(), 4));
    }

    @Test
    public void shuffleItemPlaysAllSongs() {
        Tushar_MainActivity activity = start();
        Host.registerMusicService(app);
        menu(activity, R.id.item_shuffle);
        Tushar_Common common = (Tushar_Common) app;
        assertTrue(common.isServiceBound());
        assertEquals(12, common.getMusicService().getSongList().size());
        // isPlaying proves that playAt prepared and started the first song of the shuffled queue.
        assertTrue(common.getMusicService().getMediaPlayer().isPlaying());
    }

    @Test
    public void directoryTabWalksDownAndBackThenExitDialog() {
        Tushar_MainActivity activity = start();
        // Page 5 is the directory tab, which starts at the root path /.
        activity.viewPager.setCurrentItem(5);
        FolderFragment folders = (FolderFragment) activity.pagerAdapter.getFragment(5);
        assertEquals(Arrays.asList("Download", "Music"), titles(activity, 5));
        // Drains the looper so the newly selected page lays out its rows before a view holder is
        // requested.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) folders.getView()).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the second row, Music, moves the tab into that folder, which lists songs such as
        // Cold Rivers.
        assertEquals("/Music", folders.currentPath);
        assertEquals("Cold Rivers", titles(activity, 5).get(0));
        activity.onBackPressed();
        // The first back press is used by the folder tab to go up a level, so no exit dialog
        // appears.
        assertEquals("/", folders.currentPath);
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        // At the root, back is no longer used by the tab, and the activity shows its exit dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
