/*
 * Fills the now-playing bar's horizontal list: each queue song becomes a two-line row of title and
 * artist, sized to the bar's width. updateSongs swaps in a new list and redraws every row, and the
 * fragment supplies the context for inflating rows.
 */
package app.music.player.core.shared.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.core.shared.base.model.Song;

import java.util.ArrayList;

/** The now-playing bar's list: a row per song of the queue, with its title and artist. */
public class BottomBarSongAdapter extends RecyclerView.Adapter<BottomBarSongAdapter.SongViewHolder> {

    public ArrayList<Song> songs = new ArrayList<>();
    private final Fragment fragment;

    public BottomBarSongAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void updateSongs(ArrayList<Song> songs) {
        // Keeps the caller's list itself rather than a copy, so the adapter and the caller share
        // one list.
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the fragment's context; before the bar's first layout its width measures
        // 0, and the row falls back to MATCH_PARENT.
        View view = LayoutInflater.from(fragment.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Each row fills the bar's width, so the snapping list shows one song at a time.
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        // The position indexes straight into songs, whose size getItemCount reports.
        Song song = songs.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artist);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView artist;

        SongViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            artist = view.findViewById(android.R.id.text2);
            // Fixed, fully opaque ARGB colours: white for the title, a dimmer shade for the
            // artist.
            title.setTextColor(0xFFFFFFFF);
            artist.setTextColor(0xFFCFD8DC);
        }
    }
}
