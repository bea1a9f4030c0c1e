/*
 * Picks a view for the blob recorded in AppPreferences and makes it the whole screen. The blob
 * counts as downloaded only when the notification's data equals the saved blob ID as text and a
 * file path is saved. Then an image type decodes the file into a bitmap and text/html loads the
 * file into a web view. Any other type, a mismatched ID or an empty path shows the not-downloaded
 * message. An exception during setup is logged and leaves no content view set.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Shows the downloaded content of the blob a notification names: an image or a page. Until its
 * file is saved, a line says it is not downloaded yet.
 */
public class BlobContentScreen extends AppCompatActivity {
    private static final String TAG = "BlobContentScreen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppPreferences appPreferences = new AppPreferences(this);
            String filePath = appPreferences.getBlobFilePath();
            String contentType = appPreferences.getBlobContentType();
            // The notification passes the blob ID as text.
            boolean isDownloaded = String.valueOf(appPreferences.getBlobID()).equals(getIntent().getStringExtra(Utilities.NOTIFICATION_DATA_TAG))
                    && !TextUtils.isEmpty(filePath);
            View content;
            // isDownloaded is tested first in each branch, so the content type is only examined
            // when a path is saved. The text/html check below is case-sensitive.
            if (isDownloaded && contentType.startsWith("image/")) {
                ImageView imageView = new ImageView(this);
                imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
                content = imageView;
            } else if (isDownloaded && contentType.equals("text/html")) {
                WebView webView = new WebView(this);
                // File access is switched on because the page is loaded from a local file URI
                // built from the saved path.
                webView.getSettings().setAllowFileAccess(true);
                webView.loadUrl(Uri.fromFile(new File(filePath)).toString());
                content = webView;
            } else {
                TextView messageView = new TextView(this);
                messageView.setText(R.string.blob_not_downloaded_message);
                content = messageView;
            }
            setContentView(content);
        } catch (Exception e) {
            Log.e(TAG, "onCreate(): " + e.toString(), e);
        }
    }
}
