package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists playlist names, one framework row each. Its callers pass false, false, null and -1 as the
 * last four arguments; nothing in the app gives those a meaning, so they are not used.
 */
class PlaylistAdapter extends ArrayAdapter<PlaylistInfo> {
    private static final String TAG = "PlaylistAdapter";

    PlaylistAdapter(Context context, ArrayList<PlaylistInfo> allPlaylist, boolean option1, boolean option2, Object extra, int selectedIndex) {
        super(context, android.R.layout.simple_list_item_1, allPlaylist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        try {
            row.setText(getItem(position).name);
        } catch (Exception e) {
            Log.e(TAG, "getView(): " + e.toString(), e);
        }
        return row;
    }
}
