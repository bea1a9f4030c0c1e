/*
 * Feeds push messages straight to AppGcmListenerService and checks the notification it posts and
 * the activity its tap opens. For blobs it also checks the file saved in the app's folder on
 * external storage, the preferences that record it, and the view BlobContentScreen shows. Blob
 * files are served from a temporary folder through file URIs. A local HTTP server is used instead
 * when the order in which two downloads finish must be controlled. Blob results are awaited by
 * polling the preferences in 25 ms steps up to a cap before asserting.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.src.icm.BlobInfo;
import com.sun.net.httpserver.HttpServer;
import com.src.icm.MessageDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    @Rule
    public TemporaryFolder server = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences appPreferences = new AppPreferences(context);

    // hands the message to the service as the SDK would; returns the notification and its tap
    private Intent receive(String message, String actionURL, BlobInfo blob, String title, String text) {
        // A null blob gives an empty list, as for a message without attachments.
        ArrayList<BlobInfo> blobs = new ArrayList<BlobInfo>();
        if (blob != null)
            blobs.add(blob);
        // Robolectric creates the service and the message is handed to it directly, so no push
        // connection is involved.
        Robolectric.setupService(AppGcmListenerService.class).processIcmMessage("sender", new MessageDetails(message, actionURL, blobs), null);
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The last entry is taken as the message just posted. The ordering test cancels all
        // notifications between its two messages, so only one entry exists when it calls this.
        Notification notification = all.get(all.size() - 1);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is what a tap would launch, so tests can build the target activity from
        // it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    // puts the blob on the server and waits for its download to end
    private View receiveBlob(int blobID, String fileType, byte[] content) throws Exception {
        // The file URI of an existing folder ends in "/", so appending a blob's ID names the file
        // written on the next line.
        System.setProperty("icm.blob.base.url", server.getRoot().toURI().toString());
        Files.write(new File(server.getRoot(), String.valueOf(blobID)).toPath(), content);
        Intent tap = receive("Blob", null, new BlobInfo(blobID, fileType, null), "Blob", "");
        // Polls every 25 ms for at most 5 seconds (200 × 25 ms). It stops early once a path is
        // saved or the blob ID is NO_BLOB, the outcome the unsupported-type test expects.
        for (int i = 0; i < 200 && appPreferences.getBlobFilePath().isEmpty() && appPreferences.getBlobID() != AppPreferences.NO_BLOB; i++)
            Thread.sleep(25);
        assertEquals(BlobContentScreen.class.getName(), tap.getComponent().getClassName());
        // The activity is built from the tap intent, so it receives the same notification data as
        // a real tap.
        Activity screen = Robolectric.buildActivity(BlobContentScreen.class, tap).setup().get();
        // BlobContentScreen sets a single view as its content, so it is the only child of the
        // content frame.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static File saved(String name) {
        // Expected save location: a folder named after the app under external storage.
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name) + File.separator + name);
    }

    @Test
    public void manifestRegistersAppAndBothPushServices() throws Exception {
        // The application object must be App, because the activities and fragments cast
        // getApplication() to it.
        assertTrue(context instanceof App);
        // getServiceInfo throws when the service is not declared in the manifest, which fails the
        // test.
        context.getPackageManager().getServiceInfo(new ComponentName(context, AppGcmListenerService.class), 0);
        context.getPackageManager().getServiceInfo(new ComponentName(context, AppInstanceIDListenerService.class), 0);
        assertEquals("YOUR_GCM_SENDER_ID", Robolectric.setupService(AppInstanceIDListenerService.class).getSenderId());
    }

    @Test
    public void jsonMessageNotifiesAndItsTapOpensTheActionURL() {
        // A JSON message supplies the title and description as separate fields.
        Intent tap = receive("{\"title\":\"Aarti\",\"description\":\"At seven\"}", "https://example.org/aarti", null, "Aarti", "At seven");
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Intent opened = shadowOf(Robolectric.buildActivity(MainActivity.class, tap).setup().get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/aarti", opened.getDataString());
    }

    @Test
    public void plainTextBecomesTheTitleAndOpensNoURL() {
        // Text that is not JSON becomes the title with an empty description. The empty action URL
        // means MainActivity starts nothing.
        Intent tap = receive("Ekadashi today", "", null, "Ekadashi today", "");
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class, tap).setup().get()).getNextStartedActivity());
    }

    @Test
    public void imageBlobIsDownloadedAndShown() throws Exception {
        // The saved file is compared with these bytes byte for byte below.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        // The upper-case type still counts as an image. The file is saved as BlobImage.png and the
        // type is stored lower-cased, as the assertions below require.
        View shown = receiveBlob(7, "image/PNG", png);
        assertEquals(saved("BlobImage.png").getAbsolutePath(), appPreferences.getBlobFilePath());
        assertArrayEquals(png, Files.readAllBytes(saved("BlobImage.png").toPath()));
        assertEquals("image/png", appPreferences.getBlobContentType());
        // A width of 1 shows that the view holds a bitmap decoded from the saved file.
        assertEquals(1, ((BitmapDrawable) ((ImageView) shown).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void htmlBlobIsDownloadedAndShown() throws Exception {
        View shown = receiveBlob(8, "text/html", "<p>Abhang</p>".getBytes("UTF-8"));
        assertEquals("<p>Abhang</p>", new String(Files.readAllBytes(saved("BlobHtml.html").toPath()), "UTF-8"));
        // The web view must have been asked to load the file URI of the saved page.
        assertEquals(Uri.fromFile(saved("BlobHtml.html")).toString(), shadowOf((WebView) shown).getLastLoadedUrl());
    }

    @Test
    public void otherBlobTypeSavesNoBlobAndShowsNotDownloaded() throws Exception {
        // A type that is neither image nor HTML leaves no blob recorded and no file, so the screen
        // falls back to the not-downloaded text.
        View shown = receiveBlob(9, "audio/mpeg", new byte[]{1, 2, 3});
        assertEquals(AppPreferences.NO_BLOB, appPreferences.getBlobID());
        assertEquals("", appPreferences.getBlobFilePath());
        assertFalse(saved("BlobImage.png").exists() || saved("BlobHtml.html").exists());
        assertEquals(context.getString(R.string.blob_not_downloaded_message), ((TextView) shown).getText().toString());
    }

    @Test
    public void olderBlobEndingLastLeavesTheNewerOneSaved() throws Exception {
        // Port 0 lets the system pick a free port. The cached pool handles both requests at once,
        // so the held older one does not block the newer.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", exchange -> {
            // Blob 21 is the older message; its request path ends in /21 because the base URL ends
            // in "/".
            boolean older = exchange.getRequestURI().getPath().endsWith("/21");
            // the older blob is held back until the newer one is saved, or a second has passed
            for (int i = 0; older && i < 40 && appPreferences.getBlobFilePath().isEmpty(); i++)
                LockSupport.parkNanos(25000000);
            byte[] body = (older ? "old" : "new").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("icm.blob.base.url", "http://localhost:" + http.getAddress().getPort() + "/");
        // The older blob is a page and the newer an image, so they save to different files and
        // both can be checked.
        receive("Older", null, new BlobInfo(21, "text/html", null), "Older", "");
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        receive("Newer", null, new BlobInfo(22, "image/png", null), "Newer", "");
        // Waits, up to 5 seconds, until the held page has been written and the newer blob's path
        // is saved.
        for (int i = 0; i < 200 && !(saved("BlobHtml.html").exists() && !appPreferences.getBlobFilePath().isEmpty()); i++)
            Thread.sleep(25);
        // The extra pause lets the older download finish whatever follows its write before the
        // preferences are checked.
        Thread.sleep(200);
        http.stop(0);
        // The newer blob's ID, path, content and type must all survive the older download
        // finishing last.
        assertEquals(22, appPreferences.getBlobID());
        assertEquals(saved("BlobImage.png").getAbsolutePath(), appPreferences.getBlobFilePath());
        assertEquals("new", new String(Files.readAllBytes(saved("BlobImage.png").toPath()), "UTF-8"));
        assertEquals("image/png", appPreferences.getBlobContentType());
    }
}
