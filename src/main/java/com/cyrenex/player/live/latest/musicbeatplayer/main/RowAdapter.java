/*
 * Shows a list of title and subtitle pairs in the platform's two-line layout and reports taps by
 * position to an optional listener. The owner pulls the tapped row's data from its own lists by
 * that position.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A plain two-line row per entry: a title and a line below it. */
public class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowViewHolder> {

    public interface OnRowClickListener {
        void onRowClick(int position);
    }

    /** One row's text: title, then the line below it. */
    public static class Row {
        public final String title;
        public final String subtitle;

        public Row(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * setRows swaps this reference and redraws every row; owners read it by tapped position.
     */
    public List<Row> rows = new ArrayList<>();
    private final OnRowClickListener listener;

    public RowAdapter(OnRowClickListener listener) {
        this.listener = listener;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        Row row = rows.get(position);
        holder.title.setText(row.title);
        holder.subtitle.setText(row.subtitle);
        // The position is read when the tap happens, not at bind, so a row moved since binding
        // still reports its current place; an unbound holder reports RecyclerView.NO_POSITION,
        // which is -1.
        holder.itemView.setOnClickListener(v -> {
            // With a null listener, as in a plain song list, rows ignore taps.
            if (listener != null) {
                listener.onRowClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        RowViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            subtitle = view.findViewById(android.R.id.text2);
        }
    }
}
