/*
 * Static helpers show a short toast and post notifications; each logs and swallows any exception.
 * showNotification makes sure a channel exists on Android 8 and later. It then posts a
 * notification whose tap launches the given activity with data under NOTIFICATION_DATA_TAG, the
 * key that MainActivity and BlobContentScreen read.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

class Utilities {
    private static final String TAG = "Utilities";
    // The extra that carries a notification's data to the activity it opens.
    protected static final String NOTIFICATION_DATA_TAG = "notificationData";
    private static final String CHANNEL_ID = "messages";

    protected static void showToastMessage(Context context, int messageId) {
        try {
            Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "showToastMessage(): " + e.toString(), e);
        }
    }

    // posts a notification whose tap opens target with data as an extra
    protected static void showNotification(Context context, String title, String description, String data, Class target) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels are required from API 26, and creating one whose ID already exists does not
            // add a duplicate.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The current time in milliseconds, cut to an int, is both the notification ID and the
            // PendingIntent request code. Posts a millisecond apart therefore get IDs that differ
            // by one and keep separate entries and intents instead of replacing each other.
            int notificationId = (int) System.currentTimeMillis();
            // NEW_TASK is needed because the context may not be an activity. CLEAR_TOP removes
            // activities above an existing instance of the target in its task.
            Intent intent = new Intent(context, target).putExtra(NOTIFICATION_DATA_TAG, data)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.notify(notificationId, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build());
        } catch (Exception e) {
            Log.e(TAG, "showNotification(): " + e.toString(), e);
        }
    }
}
