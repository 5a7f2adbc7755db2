package com.cyrenex.player.live.latest.musicbeatplayer.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** One tab of the main pager: a list of rows that reload() reads again with the current settings. */
public abstract class TabFragment extends Fragment {

    public RowAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new RowAdapter(this::onRowClick);
        list.setAdapter(adapter);
        reload();
        return list;
    }

    public void reload() {
        if (adapter != null) {
            adapter.setRows(loadRows());
        }
    }

    /** The tab's rows, read from the library. */
    protected abstract List<RowAdapter.Row> loadRows();

    protected void onRowClick(int position) {
    }
}
