package com.cyrenex.player.live.latest.musicbeatplayer.main;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cyrenex.player.live.latest.musicbeatplayer.R;
import com.cyrenex.player.live.latest.musicbeatplayer.tushar_launcherActivity.Tushar_MainActivity;

/** A tap on a drawer row: selects the tab of that row's title and closes the drawer. */
public class OptionClickListener implements View.OnClickListener {

    private final Tushar_MainActivity.OptionsAdapter adapter;
    private final int position;

    public OptionClickListener(Tushar_MainActivity.OptionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Tushar_MainActivity activity = (Tushar_MainActivity) adapter.context;
        // The row's tab is the page of the same title, which saved titles may have moved.
        int tab = activity.pagerAdapter.indexOf(adapter.titles[position]);
        if (tab >= 0) {
            activity.viewPager.setCurrentItem(tab);
        }
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }
}
