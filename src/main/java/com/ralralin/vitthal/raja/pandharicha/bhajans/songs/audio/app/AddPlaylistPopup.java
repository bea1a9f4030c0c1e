/*
 * Shows a dialog for naming and creating a new playlist, with the existing playlists listed below
 * the name field. The constructor keeps the calling fragment, its context and a DBHelper.
 * showAddPlaylistPopup builds and shows the dialog. When Add is pressed, the name is checked to be
 * non-empty and not already used, then inserted. The new ID is passed back to whichever of the two
 * known fragment types opened the popup. Failures are reported with toasts, or are logged when
 * they throw.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

class AddPlaylistPopup {
    private final String TAG = "AddPlaylistPopup";
    Context context;
    DBHelper dbHelper;
    /**
     * Holds the row ID returned by the last insert, where -1 is treated as a failed insert.
     */
    long currentSelectedPlaylistID;
    AlertDialog addPlaylistDialog;
    Fragment parentFragment;

    /**
     * If anything here throws, the error is only logged and the later fields stay null, so
     * showAddPlaylistPopup then throws inside its own try and logs instead of showing a dialog.
     */
    AddPlaylistPopup(Fragment f) {
        try {
            parentFragment = f;
            context = f.getContext();
            dbHelper = new DBHelper(context);
        }
        catch (Exception e) {
            Log.e(TAG, "AddPlaylistPopup(): " + e.toString(), e);
        }
    }

    protected void showAddPlaylistPopup() {

        try {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the add playlist layout
            View addPlaylistView = inflater.inflate(R.layout.add_playlist_popup, null);

            // Creating the dialog
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setTitle(R.string.add_palylist_label);

            // The dialog uses the whole inflated layout, including its own Add and Cancel buttons,
            // rather than the builder's standard buttons.
            alertBuilder.setView(addPlaylistView);

            final EditText playlistEditText = addPlaylistView.findViewById(R.id.playlistEditText);
            ListView recentPlaylist = addPlaylistView.findViewById(R.id.recentPlaylist);
            TextView noRecentPlaylistLabel = addPlaylistView.findViewById(R.id.noRecentPlaylistLabel);
            Button addPlaylistButton = addPlaylistView.findViewById(R.id.addPlaylistButton);
            Button cancelPlaylistButton = addPlaylistView.findViewById(R.id.cancelPlaylistButton);
            // Removing the transformation shows the button labels as written, instead of changed
            // by the theme, for example into all caps.
            addPlaylistButton.setTransformationMethod(null);
            cancelPlaylistButton.setTransformationMethod(null);

            ArrayList<PlaylistInfo> allPlaylist = dbHelper.getAllPlaylistName();
            // With no saved playlists, a label is shown in place of an empty list.
            if (allPlaylist.size() > 0) {
                noRecentPlaylistLabel.setVisibility(View.GONE);
                recentPlaylist.setVisibility(View.VISIBLE);

                PlaylistAdapter playlistAdapter = new PlaylistAdapter(context, allPlaylist, false, false, null, -1);
                recentPlaylist.setAdapter(playlistAdapter);
            } else {
                noRecentPlaylistLabel.setVisibility(View.VISIBLE);
                recentPlaylist.setVisibility(View.GONE);
            }

            addPlaylistButton.setOnClickListener(new View.OnClickListener() {
                // Click event of the add button
                @Override
                public void onClick(View v) {
                    String playlistName = playlistEditText.getText().toString();
                    // TextUtils.isEmpty only rejects null or zero length, so a name of spaces
                    // alone passes this check.
                    if (!TextUtils.isEmpty(playlistName)) {
                        boolean isAlreadyExist = dbHelper.isPlaylistAlreadyExist(playlistName);
                        if (isAlreadyExist == false) {
                            currentSelectedPlaylistID = dbHelper.insertPlaylistName(playlistName);

                            if (currentSelectedPlaylistID != -1) {
                                // The PlaylistFragment reloads its main list first, so the new
                                // playlist appears there, and then it opens the song list for the
                                // new ID, which is narrowed from long to int.
                                if (parentFragment instanceof PlaylistFragment) {
                                    PlaylistFragment tempPlaylistFragment = (PlaylistFragment) parentFragment;
                                    tempPlaylistFragment.initializeMainPlaylist();
                                    addPlaylistDialog.dismiss();
                                    tempPlaylistFragment.startSongsListFragment((int) currentSelectedPlaylistID, -1);
                                } else if (parentFragment instanceof SongsListingFragment) {
                                    SongsListingFragment tempSongsListingFragment = (SongsListingFragment) parentFragment;
                                    addPlaylistDialog.dismiss();
                                    tempSongsListingFragment.refresListWithNewPlaylist(currentSelectedPlaylistID, playlistName);
                                }


                            } else {
                                Utilities.showToastMessage(context, R.string.playlist_create_error_message);
                            }
                        } else {
                            Utilities.showToastMessage(context, R.string.duplicate_playlist_error_message);
                        }
                    } else {
                        Utilities.showToastMessage(context, R.string.empty_playlist_name_error_message);
                    }
                }
            });
            cancelPlaylistButton.setOnClickListener(new View.OnClickListener() {
                // Click event of the cancel button
                @Override
                public void onClick(View v) {
                    addPlaylistDialog.dismiss();
                }
            });

            // The click listeners read addPlaylistDialog only when clicked, which can only happen
            // after show(), so the field is set by then.
            addPlaylistDialog = alertBuilder.create();
            // Taps outside the dialog do not close it, so it is closed by Cancel, a successful
            // add, or the back key.
            addPlaylistDialog.setCanceledOnTouchOutside(false);
            addPlaylistDialog.show();
        }
        catch (Exception e) {
            Log.e(TAG, "showAddPlaylistPopup(): " + e.toString(), e);
        }
    }
}
