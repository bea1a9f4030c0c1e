package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Wraps one private preferences file. Every write uses commit(), which blocks until the value is
 * stored. Guarded readers return their default on any error.
 */
public class AppPreferences {

    Context ctx;


    private  SharedPreferences sharedPref;
    /**
     * Stored in place of a blob ID when no blob content is pending. It equals getBlobID's default
     * when nothing was saved.
     */
    protected static final int NO_BLOB = -1;

    private static final String TAG = "AppPrefrences";

    AppPreferences(Context _ctx) {
        ctx = _ctx;
        // Preferences are fetched once here. If that fails, sharedPref stays null: each save and
        // guarded check logs and returns its default. getBlobID, getBlobFilePath and
        // getBlobContentType have no catch, so their exceptions reach the caller.
        sharedPref = getPrefrenceObject();
    }
    /***
     * this function return the SharedPreferences object for application
     * @return SharedPreferences
     */
    private SharedPreferences getPrefrenceObject() {
        try {
            if (sharedPref == null)
                sharedPref = ctx.getSharedPreferences("com.innate.devotionalappbg.Preferences", Context.MODE_PRIVATE);
        }
        catch (Exception e) {
            Log.e(TAG, "getPrefrenceObject() : " + e.toString(), e);

        }

        return sharedPref;
    }


    /***
     * this function save the phone permission requested or not
     * @param permissionRequestStatus flag which marks the phone permission request as completed
     */
    protected void savePhonePermissionRequestStatus(boolean permissionRequestStatus) {
        try {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("IsPhonePermissionRequestCompleted",permissionRequestStatus);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, "savePhonePermissionRequestStatus() : " + e.toString(), e);
        }
    }
    /***
     * function to check the phone permission requested or not
     * */
    protected boolean isPhonePermissionRequestCompleted() {
        boolean permissionRequestStatus = false;
        try {
            permissionRequestStatus = sharedPref.getBoolean("IsPhonePermissionRequestCompleted",false);
        } catch (Exception e) {
            Log.e(TAG, "isPhonePermissionRequestCompleted() : " + e.toString(), e);

        }
        return permissionRequestStatus;
    }

    /***
     * this function set the storage permission requested or not
     * @param permissionRequestStatus flag which marks the storage permission request as completed
     */
    protected void saveStoragePermissionRequestStatus(boolean permissionRequestStatus) {
        try {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("IsStoragePermissionRequestCompleted",permissionRequestStatus);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, "saveStoragePermissionRequestStatus() : " + e.toString(), e);
        }
    }
    /***
     * function to check the storage permission requested or not
     * */
    protected boolean isStoragePermissionRequestCompleted() {
        boolean permissionRequestStatus = false;
        try {
            permissionRequestStatus = sharedPref.getBoolean("IsStoragePermissionRequestCompleted",false);

        } catch (Exception e) {
            Log.e(TAG, "isStoragePermissionRequestCompleted() : " + e.toString(), e);

        }

        return permissionRequestStatus;
    }

    /***
     * this function sets the flag that google gcm reg id is successfully sent to server
     */
    protected void setGCMKeySentToServer() {
        // This class only ever sets this flag to true; nothing here clears it.
        try {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("IsGcmRegIDSentToServer", true);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, "setGCMKeySentToServer() : " + e.toString(), e);
        }
    }

    /***
     * this function returns the  flag that google gcm reg id is successfully sent to server ot not.
     */
    protected boolean isGCMKeySentToServer() {
        boolean isGCMKeySentToServer = false;
        try {
            isGCMKeySentToServer = sharedPref.getBoolean("IsGcmRegIDSentToServer",false);
        } catch (Exception e) {
            Log.e(TAG, "isGCMKeySentToServer() : " + e.toString(), e);

        }

        return isGCMKeySentToServer;
    }

    //this function save the blob id which received from the notification
    protected void saveBlobID(int blobID) {
        try
        {
            SharedPreferences.Editor edit=sharedPref.edit();
            edit.putInt("BlobId", blobID);
            edit.commit();
        }
        catch (Exception e)
        {
            Log.e(TAG, "saveBlobID(): " + e, e);
        }

    }

    //returns the blobid
    protected int getBlobID() {
        return sharedPref.getInt("BlobId", NO_BLOB);
    }

    //save the blob file path if available.
    protected void saveBlobFilePath(String blobFilePath) {
        try
        {
            SharedPreferences.Editor edit = sharedPref.edit();
            edit.putString("BlobFilePath", blobFilePath);
            edit.commit();
        }
        catch (Exception e)
        {
            Log.e(TAG, "saveBlobFilePath(): " + e, e);
        }

    }

    //returns the saved blob file path
    protected String getBlobFilePath() {
        // Empty means no file has been downloaded yet for the current blob, or the download did
        // not succeed.
        return sharedPref.getString("BlobFilePath", "");
    }


    //save the blob content type
    protected void saveBlobContentType(String blobContentType) {
        try
        {
            SharedPreferences.Editor edit = sharedPref.edit();
            edit.putString("BlobContentType", blobContentType);
            edit.commit();
        }
        catch (Exception e)
        {
            Log.e(TAG, "saveBlobContentType(): " + e, e);
        }

    }

    //returns the saved blob content type
    protected String getBlobContentType() {
        return sharedPref.getString("BlobContentType", "");
    }

    //sets the flag that default playlist is saved.
    protected void setDefaultPlaylistSaved() {
        try
        {
            SharedPreferences.Editor edit=sharedPref.edit();
            // The key text must match the one read in isDefaultPlaylistSaved. Changing it in one
            // place makes the flag read as false.
            edit.putBoolean("IsDefaulyPlaylistSaved", true);
            edit.commit();
        }
        catch (Exception e)
        {
            Log.e(TAG, "setDefaultPlaylistSaved(): " + e, e);
        }
    }

    //checks that default playlist is saved.
    protected boolean isDefaultPlaylistSaved() {
        boolean isDefaultPlaylistSaved = false;
        try
        {
            isDefaultPlaylistSaved = sharedPref.getBoolean("IsDefaulyPlaylistSaved", false);
        }
        catch (Exception e)
        {
            Log.e(TAG, "isDefaultPlaylistSaved(): " + e, e);
        }

        return isDefaultPlaylistSaved;
    }

    //sets the repeat button option
    protected void saveRepeatOption(int index) {
        try
        {
            SharedPreferences.Editor edit=sharedPref.edit();
            edit.putInt("RepeatOption", index);
            edit.commit();
        }
        catch (Exception e)
        {
            Log.e(TAG, "saveRepeatOption(): " + e, e);
        }
    }
    //returns the repeat button option, 1 by default
    protected int getRepeatOption() {
        // 1 is returned both when nothing was saved and when reading fails.
        int repeatOption = 1;
        try
        {
            repeatOption = sharedPref.getInt("RepeatOption", 1);
        }
        catch (Exception e)
        {
            Log.e(TAG, "getRepeatOption(): " + e, e);
        }

        return repeatOption;
    }

    //set the flag "Playall" for play all songs
    protected void savePlayAll(boolean value) {
        try
        {
            SharedPreferences.Editor edit = sharedPref.edit();
            edit.putBoolean("IsPlayAll", value);
            edit.commit();
        }
        catch (Exception e)
        {
            Log.e(TAG, "savePlayAll(): " + e, e);
        }


    }

    //returns the flag for play all
    protected boolean isPlayAll() {
        boolean isPlayAll = false;
        try
        {
            isPlayAll = sharedPref.getBoolean("IsPlayAll", false);
        }
        catch (Exception e)
        {
            Log.e(TAG, "isPlayAll(): " + e, e);
        }

        return isPlayAll;
    }

}
