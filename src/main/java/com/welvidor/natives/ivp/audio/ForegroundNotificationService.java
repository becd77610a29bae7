/*
 * Keeps a call in a foreground service with an ongoing notification for as long as the service
 * lives. onCreate fetches the NotificationManager, then builds the notification, posts it and
 * promotes the service under one id. Tapping the notification opens AudioCallingActivity,
 * onDestroy cancels the same id, and binding is not supported.
 */
package com.welvidor.natives.ivp.audio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;

/**
 * 前台服务
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class ForegroundNotificationService extends Service {

    /**
     * Channel id given to the builder below; on API 26 and later a notification is posted only to
     * a channel registered under this id.
     */
    public static final String CHANNEL_ID = "foreground_channel_id";
    public static final String CHANNEL_NAME = "\u524d\u53f0\u670d\u52a1\u901a\u77e5";
    public static final int CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_LOW;
    public static final int REQUEST_CODE = 0x10;
    /**
     * One id shared by notify, startForeground and cancel, so all three act on the same
     * notification.
     */
    public static final int NOTIFICATION_ID = 0xC000;

    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before showForegroundNotification runs, because both it and onDestroy call
        // through this field.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service works only when started.
        return null;
    }

    private void showForegroundNotification() {
        Class activityClass = AudioCallingActivity.class;
        // A fixed request code with FLAG_UPDATE_CURRENT makes a later call reuse the same
        // PendingIntent instead of adding a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE, new Intent(this, activityClass), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("\u901a\u8bdd\u4e2d")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ivp_common_app_icon)
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
        startForeground(NOTIFICATION_ID, notification);
    }
}
