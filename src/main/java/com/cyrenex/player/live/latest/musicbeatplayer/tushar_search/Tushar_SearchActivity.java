/*
 * Search screen whose result list is rebuilt on every edit of the text field. The watcher passes
 * the trimmed text to search. Empty text clears the list. Any other text becomes a LIKE "contains"
 * pattern with its own wildcards escaped, and the one pattern is bound to title, artist and album
 * conditions joined by OR. SongLoader returns the matching songs sorted by title, and their rows
 * replace the adapter's contents, so each keystroke runs one media query.
 */
package com.cyrenex.player.live.latest.musicbeatplayer.tushar_search;

import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrenex.player.live.latest.musicbeatplayer.R;
import com.cyrenex.player.live.latest.musicbeatplayer.main.RowAdapter;
import com.cyrenex.player.live.latest.musicbeatplayer.utils.SongLoader;

import java.util.ArrayList;

/** Finds the library's songs whose title, artist or album contains the typed text. */
public class Tushar_SearchActivity extends AppCompatActivity {

    public RowAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tushar_search_layout);
        RecyclerView results = findViewById(R.id.search_results);
        results.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RowAdapter(null);
        results.setAdapter(adapter);
        EditText searchText = findViewById(R.id.search_text);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Trimming means text made only of spaces counts as empty and clears the results.
                search(text.toString().trim());
            }
        });
    }

    private void search(String text) {
        if (text.isEmpty()) {
            adapter.setRows(new ArrayList<>());
            return;
        }
        // The text is matched as it is: LIKE's wildcards in it are escaped.
        String pattern = "%" + text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        // Declares the backslash as LIKE's escape character, so the \% and \_ built above match a
        // literal percent sign or underscore. Backslashes are doubled first; otherwise the
        // backslashes added for % and _ would themselves be doubled. For example, 50%_off becomes
        // %50\%\_off%.
        String contains = " LIKE ? ESCAPE '\\'";
        // The three ? placeholders are filled in order from the array, each with the same pattern.
        adapter.setRows(SongLoader.rows(SongLoader.load(this,
                MediaStore.Audio.Media.TITLE + contains + " OR " + MediaStore.Audio.Media.ARTIST + contains + " OR "
                        + MediaStore.Audio.Media.ALBUM + contains, new String[]{pattern, pattern, pattern})));
    }
}
