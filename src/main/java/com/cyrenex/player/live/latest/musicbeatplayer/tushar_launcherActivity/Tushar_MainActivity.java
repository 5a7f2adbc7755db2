/*
 * Hosts the app's main screen: a tabbed pager of library views, a toolbar with a navigation drawer
 * of screens, and an options menu that changes sort settings and reloads the affected tab. Tab
 * titles come from settings as a JSON array or from a built-in default, and the start page is
 * picked by matching a preference against them. Overlay fragments shown with addFragment are
 * pushed onto fragmentStack, and onBackPressed pops them before it consults the visible tab. The
 * "isAdEnable" value in prefs, loaded in onCreate, decides both whether the ad SDK starts and
 * whether leaving shows a rate/share dialog or an ad screen, so showExitDialog relies on onCreate
 * having run.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.tushar_launcherActivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.cyrenex.player.live.latest.musicbeatplayer.R;
import com.cyrenex.player.live.latest.musicbeatplayer.Tushar_Common;
import com.cyrenex.player.live.latest.musicbeatplayer.ad_data.Ad_Screen;
import com.cyrenex.player.live.latest.musicbeatplayer.ad_data.splash_screen;
import com.cyrenex.player.live.latest.musicbeatplayer.tushar_search.Tushar_SearchActivity;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.helpers.ArrayUtils;
import com.cyrenex.player.live.latest.musicbeatplayer.navigation.BackNavigationFragment;
import com.cyrenex.player.live.latest.musicbeatplayer.fragments.FragmentBackHandler;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.AppSettings;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.ViewStyler;
import com.cyrenex.player.live.latest.musicbeatplayer.interfaces.FragmentHost;
import com.cyrenex.player.live.latest.musicbeatplayer.folder.FolderFragment;
import com.cyrenex.player.live.latest.musicbeatplayer.main.MainPagerAdapter;
import com.cyrenex.player.live.latest.musicbeatplayer.main.OptionClickListener;
import com.cyrenex.player.live.latest.musicbeatplayer.songs.SongsFragment;

import java.util.ArrayList;

/**
 * Acts as the FragmentHost for its fragments, which reach it to push overlays through addFragment.
 */
public class Tushar_MainActivity extends AppCompatActivity implements FragmentHost {


    public int startIndex = 0;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public int tabIndex;
    public MainPagerAdapter pagerAdapter;
    /**
     * Overlay fragments in the order addFragment added them; the last element is the topmost one,
     * and only onBackPressed takes entries off.
     */
    public ArrayList<Fragment> fragmentStack;
    public Context hostContext;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public RecyclerView drawerList;
    public RecyclerView.Adapter optionsAdapter;
    public String[] screenTitles;
    public Drawable[] screenIcons;
    /**
     * The "splashScreen" preferences; an "isAdEnable" of 0, or no stored value, selects the ad SDK
     * start and the exit dialog.
     */
    public SharedPreferences prefs;
    /**
     * Null until onCreateOptionsMenu has run.
     */
    public Menu optionsMenu;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pops the last added fragment, letting it handle back first. Otherwise the folder tab
     * goes up one level, or the exit dialog is shown.
     **/
    @Override
    public void onBackPressed() {
        // The top overlay gets handleBack from each of the two interfaces it implements, both if
        // it implements both, before its entry is dropped from the list. The transaction that
        // added it is not reverted here.
        if (fragmentStack.size() > 0) {
            Fragment topFragment = fragmentStack.get(fragmentStack.size() - 1);
            if (topFragment instanceof FragmentBackHandler) {
                ((FragmentBackHandler) topFragment).handleBack();
            }
            if (topFragment instanceof BackNavigationFragment) {
                ((BackNavigationFragment) topFragment).handleBack();
            }
            fragmentStack.remove(topFragment);
        } else {
            Fragment currentFragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (currentFragment instanceof FolderFragment) {
                FolderFragment folderFragment = (FolderFragment) currentFragment;

                // Only a path of exactly "/" counts as the root, so from a deeper folder each back
                // press climbs one level until "/" is reached and the next press shows the exit
                // dialog.
                if (folderFragment.currentPath.equals("/")) {
                    showExitDialog();
                } else {
                    folderFragment.navigateUp();
                }
            } else {
                showExitDialog();
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tushar_main_layout);
        prefs = getSharedPreferences("splashScreen", Context.MODE_PRIVATE);
        // With ads enabled (0), the SDK starts with the remotely configured id when one is
        // present. A null or zero-length id falls back to the id in string resources.
        if (prefs.getInt("isAdEnable", 0) == 0) {
            if (splash_screen.AdConfig.startAppId == null || splash_screen.AdConfig.startAppId.length() == 0) {
                StartAppSDK.init(Tushar_MainActivity.this, getString(R.string.startAppID), true);
            } else {
                StartAppSDK.init(Tushar_MainActivity.this, splash_screen.AdConfig.startAppId, true);

            }
        }
        // fragmentStack has to exist before the first back press or addFragment call, so it is
        // created during onCreate.
        hostContext = this;
        fragmentStack = new ArrayList<Fragment>();
        tabLayout = findViewById(R.id.id_tabs);
        viewPager = findViewById(R.id.view_pager);

        // Set up pager adapter
        String titles = AppSettings.getInstance().getString(AppSettings.SettingKey.TITLES);
        String[] titlesArray;
        // With no saved titles, the six default tabs are used. The sort and shuffle cases in
        // onOptionsItemSelected reach tabs by title, so any order works.
        if (titles == null) {
            titlesArray = new String[]{"ALBUMS", "ARTISTS", "SONGS", "GENRES", "PLAYLISTS", "DIRECTORY"};
            ArrayUtils.prepare(titlesArray);
        } else {
            // Saved titles are a JSON string array. Its order becomes the tab order, so positions
            // are not fixed.
            titlesArray = new Gson().fromJson(titles, String[].class);
        }
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), titlesArray);
        viewPager.setAdapter(pagerAdapter);

        // The startup preference defaults to "SONGS" and is compared ignoring case, so a stored
        // "songs" selects the SONGS tab. The first match wins, and with no match the pager stays
        // on page 0.
        String startup = PreferenceManager.getDefaultSharedPreferences(Tushar_Common.getInstance()).getString("preference_key_startup_screen", "SONGS");

        for (int i = 0; i < titlesArray.length; i++) {
            if (titlesArray[i].equalsIgnoreCase(startup)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
        // A limit of five keeps up to five pages on each side alive. With the six default tabs
        // every page is within five of the current one, so no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(5);

        // Add viewpager to tab layout
        tabLayout.setupWithViewPager(viewPager);
        ViewStyler.styleTabs(hostContext, tabLayout);
        ViewStyler.styleActivity(this);

        // Set up actionbar and app drawer
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.id_toolbar_container);

        // Add top margin to the appBarLayout container
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) appBarLayout.getLayoutParams();
        relativeLayoutParams.topMargin = Tushar_Common.getStatusBarHeight(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> {

            onPrepareOptionsMenu(optionsMenu);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        });

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon, using the two strings as
        // the open and close accessibility descriptions.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);

        // Sync the toggle indicator with the current drawer state
        drawerToggle.syncState();

        // An entry with no resource id (0) leaves a null slot, and that row binds a null drawable,
        // so it shows no icon. The typed array is recycled once read.
        TypedArray screenIconsTypedArray = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        screenIcons = new Drawable[screenIconsTypedArray.length()];

        for (int i = 0; i < screenIconsTypedArray.length(); i++) {
            int resId = screenIconsTypedArray.getResourceId(i, 0);
            if (resId != 0) {
                screenIcons[i] = ContextCompat.getDrawable(this, resId);
            }
        }
        screenIconsTypedArray.recycle();
        screenTitles = getResources().getStringArray(R.array.ld_activityScreenTitles);

        // Set up recyclerview
        drawerList = findViewById(R.id.recyclerview);
        drawerList.setNestedScrollingEnabled(false);
        drawerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter indexes icons by title position, so the icon array must be at least as long
        // as the title array or binding throws ArrayIndexOutOfBoundsException.
        optionsAdapter = new OptionsAdapter(this, screenTitles, screenIcons);
        drawerList.setAdapter(optionsAdapter);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each sort case stores a sort-column string, reloads the tab with that title, and
        // invalidates the menu so it is rebuilt with the new setting.
        switch (item.getItemId()) {
            case R.id.album_sort_default:
                AppSettings.getInstance().putString(AppSettings.SettingKey.ALBUM_SORT_ORDER, "album_key");
                pagerAdapter.reload("ALBUMS");
                invalidateOptionsMenu();
                break;
            case R.id.album_sort_name:
                AppSettings.getInstance().putString(AppSettings.SettingKey.ALBUM_SORT_ORDER, "album");
                pagerAdapter.reload("ALBUMS");
                invalidateOptionsMenu();
                break;
            case R.id.album_sort_year:
                AppSettings.getInstance().putString(AppSettings.SettingKey.ALBUM_SORT_ORDER, "minyear");
                pagerAdapter.reload("ALBUMS");
                invalidateOptionsMenu();
                break;

            case R.id.album_sort_no_of_songs:
                AppSettings.getInstance().putString(AppSettings.SettingKey.ALBUM_SORT_ORDER, "numsongs");

                pagerAdapter.reload("ALBUMS");
                invalidateOptionsMenu();
                break;

            case R.id.album_sort_artist_name:
                AppSettings.getInstance().putString(AppSettings.SettingKey.ALBUM_SORT_ORDER, "artist");

                pagerAdapter.reload("ALBUMS");
                invalidateOptionsMenu();
                break;

            case R.id.album_sort_type:

                // The direction toggle reads the stored value, defaulting to " ASC" with its
                // leading space. " ASC" in any case becomes " DESC", and anything else becomes "
                // ASC". Unset, a first tap stores " DESC" and a second stores " ASC".
                if (AppSettings.getInstance().preferences.getString(AppSettings.SettingKey.ALBUM_SORT_TYPE.name(), " ASC").equalsIgnoreCase(" ASC")) {
                    AppSettings.getInstance().putString(AppSettings.SettingKey.ALBUM_SORT_TYPE, " DESC");

                } else {
                    AppSettings.getInstance().putString(AppSettings.SettingKey.ALBUM_SORT_TYPE, " ASC");

                }
                pagerAdapter.reload("ALBUMS");
                invalidateOptionsMenu();

                break;


            case R.id.artist_sort_name:
                AppSettings.getInstance().putString(AppSettings.SettingKey.ARTIST_SORT_ORDER, "artistName");
                pagerAdapter.reload("ARTISTS");
                invalidateOptionsMenu();
                break;

            case R.id.artist_sort_no_of_albums:
                AppSettings.getInstance().putString(AppSettings.SettingKey.ARTIST_SORT_ORDER, "noOfAlbumsByArtist");

                pagerAdapter.reload("ARTISTS");
                invalidateOptionsMenu();
                break;


            case R.id.artist_sort_no_of_songs:
                AppSettings.getInstance().putString(AppSettings.SettingKey.ARTIST_SORT_ORDER, "noOfTracksByArtist");

                pagerAdapter.reload("ARTISTS");
                invalidateOptionsMenu();
                break;

            case R.id.artist_sort_type:

                if (AppSettings.getInstance().preferences.getString(AppSettings.SettingKey.ARTIST_SORT_TYPE.name(), " ASC").equalsIgnoreCase(" ASC")) {
                    AppSettings.getInstance().putString(AppSettings.SettingKey.ARTIST_SORT_TYPE, " DESC");

                } else {
                    AppSettings.getInstance().putString(AppSettings.SettingKey.ARTIST_SORT_TYPE, " ASC");
                }
                pagerAdapter.reload("ARTISTS");
                invalidateOptionsMenu();

                break;

            case R.id.genre_sort_name:
                AppSettings.getInstance().putString(AppSettings.SettingKey.GENRE_SORT_ORDER, "genreName");
                pagerAdapter.reload("GENRES");
                invalidateOptionsMenu();
                break;

            case R.id.genre_sort_no_of_albums:
                AppSettings.getInstance().putString(AppSettings.SettingKey.GENRE_SORT_ORDER, "noOfAlbumsInGenre");
                pagerAdapter.reload("GENRES");
                invalidateOptionsMenu();
                break;

            case R.id.genre_sort_type:

                if (AppSettings.getInstance().preferences.getString(AppSettings.SettingKey.GENRE_SORT_TYPE.name(), " ASC").equalsIgnoreCase(" ASC")) {
                    AppSettings.getInstance().putString(AppSettings.SettingKey.GENRE_SORT_TYPE, " DESC");

                } else {
                    AppSettings.getInstance().putString(AppSettings.SettingKey.GENRE_SORT_TYPE, " ASC");
                }
                pagerAdapter.reload("GENRES");
                invalidateOptionsMenu();
                break;
            // getFragment can return null when no SONGS page has been created yet; the tap then
            // does nothing. A non-SongsFragment under that title would throw ClassCastException.
            case R.id.item_shuffle: {

                // The SONGS tab is a SongsFragment wherever the saved title order puts it.
                SongsFragment songsFragment = (SongsFragment) pagerAdapter.getFragment("SONGS");

                if (songsFragment != null) {
                    songsFragment.playerHolder.getPlayer().shuffle(songsFragment.songs);
                }

            }
            // Shuffle and search return true at once, consuming the event. Sort cases break out
            // and still reach the superclass call.
            return true;
            case R.id.item_search:

                startActivity(new Intent(Tushar_MainActivity.this, Tushar_SearchActivity.class));
                return true;

            default:
                break;
        }
        // Reached by every sort case after its break and by any id not listed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tushar_main_menu, menu);
        // Keeps a reference to the inflated menu for the toolbar's navigation listener.
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Either shows the exit dialog (ads flag 0) or opens the ad screen and finishes this activity.
     * Any exception while building the dialog is swallowed and nothing is shown.
     */
    public final void showExitDialog() {
        if (prefs.getInt("isAdEnable", 0) == 0) {
            try {
                Log.e("TAG", "onBackPressed: ");

                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.tushar_dlg_exit1);
                // The width is the full screen width from system display metrics minus 50 pixels,
                // e.g. 1080 becomes 1030. The height wraps the content.
                dialog.getWindow().setLayout(Resources.getSystem().getDisplayMetrics().widthPixels - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Back dismisses the dialog, but a touch outside does not.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The three rows are looked up after setContentView, so they are found inside the
                // dialog layout.
                LinearLayout rateUs = dialog.findViewById(R.id.rateus);
                LinearLayout shareApp = dialog.findViewById(R.id.shareapp);
                LinearLayout noThanks = dialog.findViewById(R.id.nothnks);
                rateUs.setOnClickListener(v -> {
                    try {
                        // The market: URI opens the store app. When nothing can handle it,
                        // ActivityNotFoundException falls back to the store's web page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anf) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                });
                shareApp.setOnClickListener(v -> {
                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // Builds a plain-text share with the app name as subject and a store link.
                        // The dialog closes only after the chooser starts, and a failure leaves it
                        // open.
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String shareText = "Music Player\n\n";
                        shareText = shareText + "Let me recommend you this application\n\n";
                        shareText = shareText + "https://play.google.com/store/apps/details?id=" + "com.cyrenex.player.live.latest.musicbeatplayer" + "\n\n";
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        startActivity(Intent.createChooser(sendIntent, "choose one"));

                        dialog.dismiss();
                    } catch (Exception ignored) {

                    }
                });

                noThanks.setOnClickListener(v -> {
                    // "No thanks" closes the dialog, sends the user to the home screen and
                    // finishes this activity.
                    dialog.cancel();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    finish();
                });
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            startActivity(new Intent(this, Ad_Screen.class));

            try {
                // Called right after startActivity so the fade applies to the switch to the ad
                // screen. A failure here is ignored and finish still runs.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } catch (Exception e) {

            }
            finish();
        }
    }

    /**
     * Adds the fragment over the main_parent container without a FragmentManager back-stack entry,
     * so back handling relies solely on fragmentStack. commit is asynchronous, but the fragment is
     * pushed onto the stack immediately.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_parent, fragment);
        transaction.commit();
        fragmentStack.add(fragment);
    }

    /**
     * Drawer rows, one per screen title, each with the icon at the same position.
     */
    public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

        public String[] titles;
        public Drawable[] icons;
        public Context context;

        public OptionsAdapter(Context context, String[] titles, Drawable[] icons) {
            this.titles = titles;
            this.icons = icons;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            holder.icon.setImageDrawable(icons[position]);
            holder.title.setText(titles[position]);
            // A new click listener is created on every bind with the adapter and the row's
            // position, so a recycled row always reports its current position.
            holder.itemLayout.setOnClickListener(new OptionClickListener(this, position));
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating against the parent without attaching lets the row take the RecyclerView's
            // layout params while the RecyclerView does the attaching.
            View layout = LayoutInflater.from(context).inflate(R.layout.tushar_item_option, parent, false);
            return new OptionViewHolder(layout);
        }

        /**
         * Looks up the icon, title and clickable container once per row view so binding only sets
         * values.
         */
        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public LinearLayout itemLayout;

            public OptionViewHolder(View view) {
                super(view);
                this.icon = view.findViewById(R.id.icon);
                title = view.findViewById(R.id.title);
                itemLayout = view.findViewById(R.id.layoutItem);
            }

        }
    }
}
