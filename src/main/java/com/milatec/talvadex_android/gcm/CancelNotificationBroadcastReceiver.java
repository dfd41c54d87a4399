/*
 * Cancels a shown notification when this receiver gets a broadcast that carries the notification's
 * id as an extra. asPendingIntent builds a one-shot PendingIntent that sends that broadcast for a
 * given id.
 */
package com.milatec.talvadex_android.gcm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

public class CancelNotificationBroadcastReceiver extends BroadcastReceiver {
    private static final String ARG_NOTIFICATION_ID = "ARG_NOTIFICATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is missing, the id falls back to 0, so notification 0 is cancelled.
        int notificationId = intent.getIntExtra(ARG_NOTIFICATION_ID, 0);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(notificationId);
    }

    public static PendingIntent asPendingIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, CancelNotificationBroadcastReceiver.class);
        intent.putExtra(ARG_NOTIFICATION_ID, notificationId);

        // Masking to the low 28 bits keeps the int cast non-negative. The changing request code
        // stops calls from sharing one PendingIntent, because PendingIntent matching ignores
        // extras and would otherwise reuse an earlier notification id.
        long time = System.currentTimeMillis() & 0xfffffffL;
        return PendingIntent.getBroadcast(context, (int) time, intent, PendingIntent.FLAG_ONE_SHOT);
    }
}
