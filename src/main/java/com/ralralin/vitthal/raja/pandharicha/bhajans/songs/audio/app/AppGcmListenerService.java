package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.src.icm.BlobInfo;
import com.src.icm.IcmListenerService;
import com.src.icm.IcmServicesHelper;
import com.src.icm.MessageDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Turns each incoming message into a notification. A message carrying a blob also starts a
 * background download of its content.
 */
public class AppGcmListenerService extends IcmListenerService {
    protected static final String NOTIFICATION_TITLE_TAG = "title";
    protected static final String NOTIFICATION_DESCRIPTION_TAG = "description";
    private final String TAG  = "AppGcmListenerService";
    // Blob downloads run one at a time, in the order their messages came.
    private static final ExecutorService BLOB_DOWNLOADS = Executors.newSingleThreadExecutor();
    @Override
    public void processIcmMessage(String from,
                                  MessageDetails messageDetails, Bundle data) {
        try {
            if (messageDetails != null) {
                String actionURL = messageDetails.getActionURL();
                String message = messageDetails.getICMMessage();
                String notificationTitle = "";
                String notificationDescription = "";
                String notificationClickURL = "";
                int blobID = AppPreferences.NO_BLOB;
                // The message is first read as JSON with "title" and "description". Missing keys
                // give empty strings. If parsing throws, the raw text becomes the title and the
                // description stays empty.
                if (!TextUtils.isEmpty(message)) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);

                        notificationTitle = jsonObject.optString(NOTIFICATION_TITLE_TAG);
                        notificationDescription = jsonObject.optString(NOTIFICATION_DESCRIPTION_TAG);
                    } catch (Exception e) {
                        notificationTitle = message;

                    }
                }

                if (!TextUtils.isEmpty(actionURL))
                    notificationClickURL = actionURL;

                // Only the first blob is used; any others are ignored.
                if (messageDetails.getTotalBlobs() > 0) {
                    ArrayList<BlobInfo> allBlobs = messageDetails.getBlobsAL();
                    if (allBlobs != null) {

                        BlobInfo tempBlobInfo = allBlobs.get(0);
                        blobID = tempBlobInfo.getBlobID();
                        AppPreferences appPreferences = new AppPreferences(this);
                        // The ID is saved and the path cleared before the download starts, so a
                        // reader sees an empty path until the new file is saved.
                        synchronized (AppGcmListenerService.class) {
                            appPreferences.saveBlobID(blobID);
                            appPreferences.saveBlobFilePath("");
                            downloadBlobContent(blobID, tempBlobInfo.getFileType(), appPreferences);
                        }
                    }
                }

                // blobID is still NO_BLOB when there was no blob, so tapping opens MainActivity with
                // the action URL. Otherwise the blob ID, as text, is passed to BlobContentScreen.
                if (blobID == AppPreferences.NO_BLOB) {
                    Utilities.showNotification(AppGcmListenerService.this, notificationTitle, notificationDescription, notificationClickURL, MainActivity.class);
                }
                else {
                    Utilities.showNotification(AppGcmListenerService.this, notificationTitle, notificationDescription, blobID + "", BlobContentScreen.class);
                }
            }
        }
        catch (Exception e) {
            Log.e(TAG, "processIcmMessage(): " + e.toString(), e);
        }
    }

    private void downloadBlobContent(final int blobID,final String blobContentType, final AppPreferences appPreferences) {
        try {
            // The download runs on another thread because it does network I/O, and
            // processIcmMessage returns without waiting for it.
            BLOB_DOWNLOADS.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        IcmServicesHelper icmServicesHelper = new IcmServicesHelper();
                        //fetch  the blob url
                        BlobInfo blobInfo = icmServicesHelper.getBlobInfo(3, "YOUR_PRODUCT_CODE", "YOUR_ACCESS_KEY", blobID);
                        String filePath = null;

                        //As per blob type choose the file name with file extension

                        //if blob is image then the blob content downloaded and save the file with BlobImage.png file extension.
                        if (blobContentType.toLowerCase(Locale.ENGLISH).startsWith("image/")) {
                            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getText(R.string.app_name).toString() + File.separator + "BlobImage.png";
                            appPreferences.saveBlobContentType(blobContentType.toLowerCase(Locale.ENGLISH));
                        }
                        else if (blobContentType.toLowerCase(Locale.ENGLISH).equals("text/html")) {
                            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getText(R.string.app_name).toString() + File.separator + "BlobHtml.html";
                            appPreferences.saveBlobContentType(blobContentType.toLowerCase(Locale.ENGLISH));
                        }
                        else {
                            // Any other content type resets the saved ID to NO_BLOB, unless a newer
                            // message has replaced it, and nothing is downloaded.
                            synchronized (AppGcmListenerService.class) {
                                if (appPreferences.getBlobID() == blobID)
                                    appPreferences.saveBlobID(AppPreferences.NO_BLOB);
                            }
                            return;
                        }

                        //save the path of the downloaded file, unless a newer blob has come since
                        boolean result = icmServicesHelper.downloadAndSave(blobInfo.getFileURL(), filePath);

                        synchronized (AppGcmListenerService.class) {
                            if (result && appPreferences.getBlobID() == blobID)
                                appPreferences.saveBlobFilePath(filePath);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "downloadBlobContent() run(): " + e.toString(), e);
                    }
                }
            });
        }
        catch (Exception e) {
            Log.e(TAG, "downloadBlobContent(): " + e.toString(), e);

        }
    }
}
