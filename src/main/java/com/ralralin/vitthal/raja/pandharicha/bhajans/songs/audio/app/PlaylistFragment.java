/*
 * Builds the playlists screen: a list filled from DBHelper and a button that hands this fragment
 * to AddPlaylistPopup. onCreateView sets the helper and list view before initializeMainPlaylist
 * reads them; called earlier, that method fails and the failure is only logged.
 * startSongsListFragment stores the chosen playlist and song in the App object. It then swaps this
 * fragment's container to SongsListingFragment on the back stack.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The playlists screen: the saved playlists and a button that opens the add-playlist dialog.
 */
public class PlaylistFragment extends Fragment {
    private static final String TAG = "PlaylistFragment";
    private ListView playlistListView;
    private DBHelper dbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        try {
            dbHelper = new DBHelper(getContext());
            playlistListView = view.findViewById(R.id.playlistListView);
            view.findViewById(R.id.newPlaylistButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AddPlaylistPopup(PlaylistFragment.this).showAddPlaylistPopup();
                }
            });
            initializeMainPlaylist();
        } catch (Exception e) {
            Log.e(TAG, "onCreateView(): " + e.toString(), e);
        }
        return view;
    }

    // (re)loads the saved playlists into the list
    protected void initializeMainPlaylist() {
        try {
            // A new adapter over a fresh query replaces the old one, so playlists added since the
            // last load appear.
            playlistListView.setAdapter(new PlaylistAdapter(getContext(), dbHelper.getAllPlaylistName(), false, false, null, -1));
        } catch (Exception e) {
            Log.e(TAG, "initializeMainPlaylist(): " + e.toString(), e);
        }
    }

    // makes the playlist and song current and opens the playlist's screen; Back returns here
    protected void startSongsListFragment(int playlistId, int songIndex) {
        try {
            App app = (App) getActivity().getApplication();
            app.setCurrentPlaylistIndex(playlistId);
            app.setCurrentSelectedSongIndex(songIndex);
            // getId() is the container this fragment sits in, android.R.id.content when
            // MainActivity adds it. addToBackStack lets Back restore this fragment, whose view is
            // recreated and so reloads the list.
            getFragmentManager().beginTransaction().replace(getId(), new SongsListingFragment()).addToBackStack(null).commit();
        } catch (Exception e) {
            Log.e(TAG, "startSongsListFragment(): " + e.toString(), e);
        }
    }
}
