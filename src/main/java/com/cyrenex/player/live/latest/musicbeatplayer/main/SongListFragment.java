package com.cyrenex.player.live.latest.musicbeatplayer.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrenex.player.live.latest.musicbeatplayer.fragments.FragmentBackHandler;
import com.cyrenex.player.live.latest.musicbeatplayer.navigation.BackNavigationFragment;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.SongLoader;

/** The songs of one album, artist or genre, shown over the pager until back closes it. */
public class SongListFragment extends Fragment implements FragmentBackHandler, BackNavigationFragment {

    public RowAdapter adapter;

    /** The songs that match selection, whose one value is selectionArg, under the given title. */
    public static SongListFragment newInstance(String title, String selection, String selectionArg) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("selection", selection);
        arguments.putString("selectionArg", selectionArg);
        SongListFragment fragment = new SongListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Takes the touches, so none reach the pager below.
        layout.setClickable(true);
        TextView title = new TextView(requireContext());
        title.setText(arguments.getString("title"));
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 32);
        layout.addView(title);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new RowAdapter(null);
        adapter.setRows(SongLoader.rows(SongLoader.load(requireContext(), arguments.getString("selection"),
                new String[]{arguments.getString("selectionArg")})));
        list.setAdapter(adapter);
        layout.addView(list);
        return layout;
    }

    /** Takes this off the screen; once it is gone, a further call does nothing. */
    @Override
    public void handleBack() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitNow();
        }
    }
}
