package com.taltalia.eye.push;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Foreground service that shows a call notification (handed over as the
 * "push_helper_service_notification" extra with its id) while a device calls; PushHelper stops
 * it when the call ends.
 */
public class PushHelperService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Notification notification = intent.getParcelableExtra("push_helper_service_notification");
            int notificationId = intent.getIntExtra("push_helper_service_notification_id", 1);
            if (notification != null) {
                startForeground(notificationId, notification);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
