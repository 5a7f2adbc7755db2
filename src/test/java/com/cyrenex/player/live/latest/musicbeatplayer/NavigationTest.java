/*
 * Robolectric tests of navigation out of the main activity. Tapping an album, artist or genre row
 * opens a song list over the pager, and back removes it. Back with nothing open shows an exit
 * dialog that rates, shares or leaves; with ads enabled, back opens the ad screen instead. The
 * search item opens a search screen that filters by title, artist or album. tapRow selects a tab,
 * drains the looper so the page lays out, clicks a row and drains again so the fragment
 * transaction has run.
 */
package com.cyrenex.player.live.latest.musicbeatplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrenex.player.live.latest.musicbeatplayer.ad_data.Ad_Screen;
import com.cyrenex.player.live.latest.musicbeatplayer.main.SongListFragment;
import com.cyrenex.player.live.latest.musicbeatplayer.tushar_launcherActivity.Tushar_MainActivity;
import com.cyrenex.player.live.latest.musicbeatplayer.tushar_search.Tushar_SearchActivity;

import hoststubs.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.installLibrary(app);
    }

    private Tushar_MainActivity start() {
        Tushar_MainActivity activity = Robolectric.buildActivity(Tushar_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tapRow(Tushar_MainActivity activity, int tab, int row) {
        activity.viewPager.setCurrentItem(tab);
        // The RecyclerView has no view holders until the selected page has been laid out, so the
        // looper must drain before the click.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.pagerAdapter.getFragment(tab).getView()).findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row, checks the songs shown over the pager, and closes them with back. */
    private static void openAndClose(Tushar_MainActivity activity, int tab, int row, int songs) {
        tapRow(activity, tab, row);
        // The opened song list is the first entry on the activity's fragment stack; its adapter's
        // item count is the number of songs in the tapped group.
        Fragment overlay = activity.fragmentStack.get(0);
        assertEquals(songs, ((SongListFragment) overlay).adapter.getItemCount());
        activity.onBackPressed();
        assertFalse(overlay.isAdded());
        // Back both detaches the overlay and empties the stack, so the next openAndClose again
        // finds its list at index 0.
        assertTrue(activity.fragmentStack.isEmpty());
    }

    @Test
    public void albumArtistAndGenreRowsOpenTheirSongsAndBackClosesThem() {
        Tushar_MainActivity activity = start();
        openAndClose(activity, 0, 0, 2); // Cold Rivers
        openAndClose(activity, 1, 2, 4); // The Gears
        openAndClose(activity, 3, 0, 4); // Folk
        // Every back press above closed an overlay, so the exit dialog never appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static Dialog exitDialog(Tushar_MainActivity activity) {
        // Each call presses back with no overlay open, which opens a new exit dialog and returns
        // it.
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exitDialogRatesSharesAndLeaves() {
        Tushar_MainActivity activity = start();
        exitDialog(activity).findViewById(R.id.rateus).performClick();
        // Rate first tries a market link for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        Dialog dialog = exitDialog(activity);
        dialog.findViewById(R.id.shareapp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share starts a chooser whose wrapped intent carries text with the store link, and the
        // dialog closes afterwards.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.cyrenex.player.live.latest.musicbeatplayer"));
        assertFalse(dialog.isShowing());

        exitDialog(activity).findViewById(R.id.nothnks).performClick();
        // The third button sends the user to the home screen and finishes the activity.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebWithoutAMarketApp() {
        Tushar_MainActivity activity = start();
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store address gets a handler here, and checkActivities makes starting an
        // unresolved intent throw. The market link therefore fails, and the rate button must fall
        // back to the web address.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        exitDialog(activity).findViewById(R.id.rateus).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withAdsEnabledBackOpensAdScreenWhoseCloseFinishesIt() {
        // An isAdEnable of 1 in the splashScreen preferences switches back presses to the ad
        // screen.
        app.getSharedPreferences("splashScreen", Context.MODE_PRIVATE).edit().putInt("isAdEnable", 1).apply();
        Tushar_MainActivity activity = start();
        activity.onBackPressed();
        // With ads on, no exit dialog is shown; back starts Ad_Screen and finishes the main
        // activity.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Ad_Screen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Ad_Screen ad = Robolectric.buildActivity(Ad_Screen.class).setup().get();
        // The ad screen's close button finishes that screen.
        ad.findViewById(R.id.ad_close).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void searchItemOpensSearchWhichFindsSongsByTitleArtistOrAlbum() {
        Tushar_MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.item_search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Tushar_SearchActivity.class.getName(), intent.getComponent().getClassName());

        // The search activity is built from the intent that the menu item started, as the system
        // would.
        Tushar_SearchActivity search = Robolectric.buildActivity(Tushar_SearchActivity.class, intent).setup().get();
        EditText text = search.findViewById(R.id.search_text);
        text.setText("gears");
        // Each setText runs the watcher synchronously, so the count can be read right away; gears
        // matches the four songs of The Gears.
        assertEquals(4, search.adapter.getItemCount());
        text.setText("river");
        assertEquals(3, search.adapter.getItemCount());
        text.setText("%");
        // A lone % is escaped into a literal, so it matches no song rather than every song.
        assertEquals(0, search.adapter.getItemCount());
        text.setText("");
        // Empty text takes the early clear path and shows no rows.
        assertEquals(0, search.adapter.getItemCount());
    }
}
