/*
 * Shows which playlist is current. On creation it reads the current playlist ID from App, scans
 * every saved playlist and puts the matching name in the label. When none matches, the label stays
 * as inflated. Its button opens the same add-playlist dialog. refresListWithNewPlaylist makes a
 * given playlist current and relabels it without reading the database.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A playlist's screen: the current playlist's name and a button that opens the add-playlist dialog.
 */
public class SongsListingFragment extends Fragment {
    private static final String TAG = "SongsListingFragment";
    private TextView playlistNameLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songs_listing, container, false);
        try {
            playlistNameLabel = view.findViewById(R.id.playlistNameLabel);
            view.findViewById(R.id.newPlaylistButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AddPlaylistPopup(SongsListingFragment.this).showAddPlaylistPopup();
                }
            });
            long currentPlaylistIndex = ((App) getActivity().getApplication()).getCurrentPlaylistIndex();
            // ID is the table's primary key, so at most one row matches and the label is set at
            // most once.
            for (PlaylistInfo playlistInfo : new DBHelper(getContext()).getAllPlaylistName()) {
                if (playlistInfo.id == currentPlaylistIndex)
                    playlistNameLabel.setText(playlistInfo.name);
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreateView(): " + e.toString(), e);
        }
        return view;
    }

    // makes the new playlist current and shows it
    protected void refresListWithNewPlaylist(long playlistId, String playlistName) {
        try {
            ((App) getActivity().getApplication()).setCurrentPlaylistIndex(playlistId);
            // The label shows the name passed in, not a name looked up for the ID, so the caller
            // must pass a matching pair.
            playlistNameLabel.setText(playlistName);
        } catch (Exception e) {
            Log.e(TAG, "refresListWithNewPlaylist(): " + e.toString(), e);
        }
    }
}
