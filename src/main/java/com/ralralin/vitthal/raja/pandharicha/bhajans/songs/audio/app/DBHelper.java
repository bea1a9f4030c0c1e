/*
 * Keeps playlists in one SQLite table, created on first open at schema version 1, with an
 * autoincrementing ID and a required name. Each query method opens the database when called and
 * catches every exception, so callers get an empty list, false or -1 instead of a throw. The
 * schema does not reject duplicate names; isPlaylistAlreadyExist reports whether a name is already
 * taken.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * The app's SQLite database: one table of playlists. Failures are logged and give an empty list,
 * false or -1.
 */
class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = "DBHelper";
    private static final String TABLE_PLAYLIST = "Playlist";

    DBHelper(Context context) {
        super(context, "Playlists.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps IDs rising and never reuses them, so ordering by ID gives insertion
        // order.
        db.execSQL("CREATE TABLE " + TABLE_PLAYLIST + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    // returns every playlist in the order they were added
    protected ArrayList<PlaylistInfo> getAllPlaylistName() {
        ArrayList<PlaylistInfo> allPlaylist = new ArrayList<PlaylistInfo>();
        // Columns 0 and 1 follow the projection order ID, Name, which the getters below rely on.
        // Try-with-resources closes the cursor even on failure, and a failure midway returns the
        // rows read so far.
        try (Cursor cursor = getReadableDatabase().query(TABLE_PLAYLIST, new String[]{"ID", "Name"}, null, null, null, null, "ID")) {
            while (cursor.moveToNext()) {
                PlaylistInfo playlistInfo = new PlaylistInfo();
                playlistInfo.id = cursor.getLong(0);
                playlistInfo.name = cursor.getString(1);
                allPlaylist.add(playlistInfo);
            }
        } catch (Exception e) {
            Log.e(TAG, "getAllPlaylistName(): " + e.toString(), e);
        }
        return allPlaylist;
    }

    protected boolean isPlaylistAlreadyExist(String playlistName) {
        // The name is bound as a parameter and compared for exact equality; an empty name is
        // matched like any other value.
        try (Cursor cursor = getReadableDatabase().query(TABLE_PLAYLIST, new String[]{"ID"}, "Name = ?", new String[]{playlistName}, null, null, null)) {
            return cursor.getCount() > 0;
        } catch (Exception e) {
            Log.e(TAG, "isPlaylistAlreadyExist(): " + e.toString(), e);
        }
        return false;
    }

    // returns the new row's ID, or -1 when the insert fails
    protected long insertPlaylistName(String playlistName) {
        try {
            ContentValues values = new ContentValues();
            values.put("Name", playlistName);
            // insert returns the new row ID, or -1 when the row is rejected, such as a null Name
            // against NOT NULL. A thrown error reaches the catch and also gives -1.
            return getWritableDatabase().insert(TABLE_PLAYLIST, null, values);
        } catch (Exception e) {
            Log.e(TAG, "insertPlaylistName(): " + e.toString(), e);
        }
        return -1;
    }
}
