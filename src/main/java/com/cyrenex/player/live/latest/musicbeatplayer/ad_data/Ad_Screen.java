package com.cyrenex.player.live.latest.musicbeatplayer.ad_data;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrenex.player.live.latest.musicbeatplayer.R;

/** Shown on exit when ads are enabled: a placeholder where the ad would be and a Close button. */
public class Ad_Screen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_screen_layout);
        findViewById(R.id.ad_close).setOnClickListener(v -> finish());
    }
}
