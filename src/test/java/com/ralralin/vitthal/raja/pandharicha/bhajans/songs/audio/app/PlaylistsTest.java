/*
 * Drives the playlist screens through Robolectric by clicking real views. Each test gets a fresh
 * MainActivity, takes the add-playlist dialog as the latest dialog, and reads toasts back from the
 * shadow. The tests cover saved rows loading at start, adding from both screens and going back,
 * and the errors for empty, duplicate and failed names. The main looper is idled after each action
 * so posted work, such as fragment commits, runs before anything is checked.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the fragment transaction is committed and
        // idle() then executes it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Fragment commits and click effects are posted to the main looper; without this a check
        // right after a click would still see the old screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen() {
        // Both screens are placed in android.R.id.content, so this returns whichever one is
        // current.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private Dialog openDialog() {
        screen().getView().findViewById(R.id.newPlaylistButton).performClick();
        idle();
        // The most recently shown dialog is the one the click just opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void add(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.playlistEditText)).setText(name);
        dialog.findViewById(R.id.addPlaylistButton).performClick();
        idle();
    }

    private ListView playlistList() {
        return (ListView) screen().getView().findViewById(R.id.playlistListView);
    }

    private String shownName() {
        return ((TextView) screen().getView().findViewById(R.id.playlistNameLabel)).getText().toString();
    }

    @Test
    public void startShowsSavedPlaylists() {
        new DBHelper(activity).insertPlaylistName("Old");
        // A new activity is built after the insert because the list is read only when the
        // fragment's view is created.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(screen() instanceof PlaylistFragment);
        assertEquals(1, playlistList().getCount());
        assertEquals("Old", ((TextView) playlistList().getAdapter().getView(0, null, playlistList())).getText().toString());
    }

    @Test
    public void addingFromBothScreensOpensTheNewPlaylist() {
        Dialog dialog = openDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.noRecentPlaylistLabel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.recentPlaylist).getVisibility());
        add(dialog, "Morning");
        assertFalse(dialog.isShowing());
        assertTrue(screen() instanceof SongsListingFragment);
        assertEquals("Morning", shownName());

        dialog = openDialog();
        // The dialog lists saved playlists: one here after Morning, two after Evening below.
        assertEquals(1, ((ListView) dialog.findViewById(R.id.recentPlaylist)).getCount());
        add(dialog, "Evening");
        assertFalse(dialog.isShowing());
        assertEquals("Evening", shownName());
        long eveningId = ((App) activity.getApplication()).getCurrentPlaylistIndex();
        // Index 1 is Evening because getAllPlaylistName orders by ID and Evening was inserted
        // second. Its ID must equal the one App now holds as current.
        assertEquals("Evening", new DBHelper(activity).getAllPlaylistName().get(1).name);
        assertEquals(new DBHelper(activity).getAllPlaylistName().get(1).id, eveningId);
        assertEquals(2, ((ListView) openDialog().findViewById(R.id.recentPlaylist)).getCount());

        // Back pops the transaction that replaced the playlists screen. PlaylistFragment is then
        // rebuilt and re-queries, so both rows show.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof PlaylistFragment);
        assertEquals(2, playlistList().getCount());
    }

    @Test
    public void badNamesShowTheirErrorAndKeepTheDialog() {
        Dialog dialog = openDialog();
        // The empty name shows the empty-name toast and leaves the same dialog open, which the
        // next call reuses.
        add(dialog, "");
        assertEquals(activity.getString(R.string.empty_playlist_name_error_message), ShadowToast.getTextOfLatestToast());
        add(dialog, "Morning");
        dialog = openDialog();
        // A second Morning is refused with the duplicate toast, the dialog stays open and the
        // table still has one row.
        add(dialog, "Morning");
        assertEquals(activity.getString(R.string.duplicate_playlist_error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, new DBHelper(activity).getAllPlaylistName().size());

        // With the table gone, DBHelper's calls fail inside their catch blocks and return fallback
        // values. The test expects the create-error toast and a dialog that stays open.
        new DBHelper(activity).getWritableDatabase().execSQL("DROP TABLE Playlist");
        add(dialog, "Noon");
        assertEquals(activity.getString(R.string.playlist_create_error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Cancel closes the dialog without needing a valid name.
        dialog.findViewById(R.id.cancelPlaylistButton).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
