/*
 * Static styling helpers that screens call directly. styleTabs takes the tab text colours, normal
 * and selected, and the indicator colour from the app's colour resources. styleActivity makes the
 * status bar transparent and lets the window's content lay out beneath it.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.cyrenex.player.live.latest.musicbeatplayer.R;
import com.google.android.material.tabs.TabLayout;

/** Colours and window flags shared by the app's screens. */
public final class ViewStyler {

    private ViewStyler() {
    }

    /** The tabs' text and indicator in the app's colours. */
    public static void styleTabs(Context context, TabLayout tabLayout) {
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.tabText),
                ContextCompat.getColor(context, R.color.tabTextSelected));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /** A transparent status bar that the window draws under. */
    public static void styleActivity(Activity activity) {
        // setStatusBarColor and the system-bar background flag need API 21, so older devices keep
        // their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Without this flag the window does not draw the status bar background, and the colour
            // set next has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets the content extend under the status bar; LAYOUT_STABLE keeps
            // the reported insets fixed while system bars show or hide.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
