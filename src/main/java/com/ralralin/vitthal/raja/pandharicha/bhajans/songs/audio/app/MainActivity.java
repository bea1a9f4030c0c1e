/*
 * Adds the playlists fragment to the content area on a fresh start. If the launching intent
 * carries notification data, it is opened as a URL through a view intent. Both steps run only when
 * there is no saved state, so a recreated activity neither adds a second fragment nor reopens the
 * URL.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

/**
 * The launcher: shows the playlists screen, and opens the action URL a notification brings.
 */
public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlaylistFragment()).commit();
                String actionURL = getIntent().getStringExtra(Utilities.NOTIFICATION_DATA_TAG);
                if (!TextUtils.isEmpty(actionURL))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionURL)));
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate(): " + e.toString(), e);
        }
    }
}
