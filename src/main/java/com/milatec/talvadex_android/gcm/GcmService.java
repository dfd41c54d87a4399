package com.milatec.talvadex_android.gcm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.billing.ApplicationType;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.service.request.chat.TotalNewMessagesRequest;
import com.milatec.talvadex_android.ui.activities.PreMembershipActivity;

import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.springframework.http.HttpStatus;

import timber.log.Timber;

/**
 * Receives FCM messages, rebroadcasts them locally by type and may post one notification.
 */
public class GcmService extends FirebaseMessagingService {

    public static final String KEY_GCM = "com.milatec.talvadex_android.KEY_GCM";
    public static final String KEY_GCM_DIRECT = "com.milatec.talvadex_android.KEY_GCM_DIRECT";
    public static final String KEY_GCM_DATA = "com.milatec.talvadex_android.KEY_GCM_DATA";
    public static final String KEY_GCM_FEED = "com.milatec.talvadex_android.KEY_GCM_FEED";


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        refreshTokenOnServer(token);
    }

    private void refreshTokenOnServer(String token) {
        Timber.d(token);
        // The token is sent only when non-empty and push notifications are enabled; the preference
        // defaults to enabled.
        if (!TextUtils.isEmpty(token) && PrefUtils.getBoolean("KEY_IS_PUSH_NOTIFICATIONS_ENABLED", true)) {
            UserDetailModel userDetailModel = (UserDetailModel) PrefUtils.getSerializable("KEY_CURRENT_USER");
            // The new token is stored before the update call, which receives only the user model.
            PrefUtils.put("KEY_GCM_NEW_TOKEN", token);
            Application.getInstance().updateGCMRegistrationKey(userDetailModel);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        Timber.e("Push notification received! FROM = %s", remoteMessage.getFrom());
        Timber.v("-------------------------------------------");
        Timber.v("----- %s", new Gson().toJson(data));
        // Channel creation runs before any notify so the "Talvadex" channel exists on Android O and
        // later.
        initChannels(Application.getInstance());

        // Without an authenticated user nothing is parsed, broadcast, shown or counted.
        if (Application.getInstance().getAuthenticatedUserModel() == null) {
            Timber.e("Application.getInstance().getAuthenticatedUserModel() is null");
            return;
        }

        PushNotification push = PushNotification.getInstance(this, convertMap(data));
        // Types not listed here send no broadcast but can still produce a notification and a badge
        // refresh.
        switch (push.getType()) {
            case PushNotification.PN_DirectProvisioned: {
                sendCustomBroadCast(KEY_GCM_DIRECT, push);
                break;
            }
            case PushNotification.PN_InvitedToGroupChat:
            case PushNotification.PN_ChatMessageSent:
            case PushNotification.PN_ChatGroupMessageSent:
            case PushNotification.InvitedToVideoChat: {
                // Chat and video invites are broadcast only when the sender differs from the
                // current user.
                if (push.hasValidMessage())
                    sendCustomBroadCast(KEY_GCM, push);
                break;
            }
            case PushNotification.PN_NewDirectMessage: {
                if (push.getData() != null)
                    sendCustomBroadCast(KEY_GCM_DIRECT, push);
                break;
            }
            case PushNotification.PN_CovidCaseAlert:
            case PushNotification.PN_NewLabResult:
            case PushNotification.PN_NetworkRequestPending: {
                sendCustomBroadCast(KEY_GCM_FEED, push);
                break;
            }
        }

        UserDetailModel userDetailModel = Application.getInstance().getAuthenticatedUser();
        Timber.v("user: %s", new Gson().toJson(userDetailModel));
        // A notification preference of 0 is the only value that shows a system notification.
        if (userDetailModel != null && userDetailModel.getResult().getData().getNotificationPreference() == 0)
            showNotification(push);

        // The badge count is refreshed for every message that gets past the user check.
        loadNewMessagesCount();
    }

    private void debugNotification(String msg) {
    }

    private void sendCustomBroadCast(String action, PushNotification push) {
        Intent intent = new Intent(action);
        intent.putExtra(KEY_GCM_DATA, push);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private Bundle convertMap(Map<String, String> input) {
        // A null map yields an empty Bundle, so parsing falls back to its defaults.
        Bundle result = new Bundle(input != null ? input.size() : 0);
        if (input != null) {
            for (Map.Entry<String, String> entry : input.entrySet()) {
                result.putString(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    private void showNotification(PushNotification push) {
        // Pushes with empty text are never shown.
        if (!TextUtils.isEmpty(push.getText())) {
            PendingIntent intent = prepareIntent(Application.getInstance(), push);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Talvadex")
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(Application.getInstance().getResources(), R.mipmap.ic_launcher_7))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(push.getText())
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND);

            // Video invites get two actions and no content intent, so tapping the body does
            // nothing; other types open the activity on tap.
            if (push.getType() == PushNotification.InvitedToVideoChat) {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                notificationBuilder.addAction(R.drawable.zm_join_normal, getString(R.string.join_video_consult), intent);
                notificationBuilder.addAction(R.drawable.zm_close_normal, getString(R.string.cancel),
                    CancelNotificationBroadcastReceiver.asPendingIntent(this, 0));
            } else {
                notificationBuilder.setContentIntent(intent);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                // Every notification uses id 0, so a new one replaces the one before.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }

    private static PendingIntent prepareIntent(Context context, PushNotification push) {
        Intent intent = new Intent(context, PreMembershipActivity.class);
        intent.putExtra(KEY_GCM_DATA, push);
        // Same 28-bit mask as in the cancel receiver: a non-negative, changing request code so
        // each ONE_SHOT intent keeps its own extras.
        long time = System.currentTimeMillis() & 0xfffffffL;
        return PendingIntent.getActivity(context, (int) time , intent, PendingIntent.FLAG_ONE_SHOT);
    }

    public void initChannels(Context context) {
        // Channels exist only from API 26; older versions need none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // The id must match the channel id passed to the builder in showNotification; creating an
        // existing channel again leaves its user settings as they are.
        NotificationChannel channel = new NotificationChannel("Talvadex", "Talvadex", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Talvadex channel");
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    private boolean appInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        if (activityManager != null)
            appProcesses = activityManager.getRunningAppProcesses();
        // A missing manager or no process list counts as background.
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the launcher badge with the unread message total; it returns early without a user or
     * result.
     */
    protected void loadNewMessagesCount() {
        if (Application.getInstance().getAuthenticatedUser() == null || Application.getInstance().getAuthenticatedUser().getResult() == null)
            return;

        // Passed as the string "true" or "false": true for any application type but Basic.
        String showCustomMessages = Boolean.toString(Application.getInstance().getApplicationTypeNew() != ApplicationType.Basic);
        new TotalNewMessagesRequest(data -> {
            if (data == null) {
                UiUtils.toast(R.string.something_is_wrong);
                return;
            }
            // FORBIDDEN or UNAUTHORIZED logs the user out and skips the badge update.
            if (data.getHttpStatus() == HttpStatus.FORBIDDEN || data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                Application.getInstance().logout();
                return;
            }
            if (data.getSuccess()) {
                // A zero or negative count clears the badge and does not set it.
                if (data.getResult() > 0)
                    ShortcutBadger.applyCount(getApplicationContext(), data.getResult());
                else
                    ShortcutBadger.removeCount(getApplicationContext());
            }
        }).execute(Application.getInstance().getSessionToken(), showCustomMessages);
    }

}
