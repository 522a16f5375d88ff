/*
 * Receives Firebase Cloud Messaging callbacks and routes them by payload type. A message with a
 * notification payload is copied into a QvNotificationInfo, with its data map attached, and handed
 * to the subclass's onQvNotificationReceived. A data-only message goes to
 * QvPushMessageHelper.INSTANCE.handleMessage instead. A new registration token is logged and
 * passed to QvPushHelper.PushModeInit together with the application and the fixed value 1. Send
 * errors are logged with their stack trace.
 */
package com.taltalia.qvpushf.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.taltalia.publico.common.QvPushServiceInterface;
import com.taltalia.publico.entity.QvNotificationInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.push.QvPushMessageHelper;
import com.taltalia.qvweb.Alarm.QvPushHelper;

import java.util.Map;

public abstract class QvFcmPushService extends FirebaseMessagingService implements QvPushServiceInterface {

    /**
     * Static and mutable, so one setting covers every instance; it gates only the notification log
     * in log(), while the data-payload log below is always written.
     */
    public static boolean DEBUG_LOG = true;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtil.i("Receive data Message, id: " + remoteMessage.getMessageId() + " ,data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            log("Receive Notification Message, id: " + remoteMessage.getMessageId()
                    + " ,Title: " + remoteMessage.getNotification().getTitle()
                    + " ,Body: " + remoteMessage.getNotification().getBody()
                    + " ,Picture Url: " + remoteMessage.getNotification().getImageUrl()
                    + " , date payload: " + remoteMessage.getData()
            );
            // When both payloads exist, the data map travels inside this object, so the subclass
            // alone handles it and handleMessage is not called.
            QvNotificationInfo qvNotificationInfo = new QvNotificationInfo();
            qvNotificationInfo.setTitle(remoteMessage.getNotification().getTitle());
            qvNotificationInfo.setBody(remoteMessage.getNotification().getBody());
            qvNotificationInfo.setPictureUrl(remoteMessage.getNotification().getImageUrl());
            qvNotificationInfo.setData(remoteMessage.getData());
            onQvNotificationReceived(qvNotificationInfo);
        } else {
            // 在这里处理自己的业务
            Map<String, String> data = remoteMessage.getData();
            // This branch also runs for a message with an empty data map, which is still passed to
            // the helper.
            QvPushMessageHelper.INSTANCE.handleMessage(data, this);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is forwarded on every refresh, with no comparison against a previous value.
        LogUtil.i("onNewToken: " + token);
        // Trigger the token to Alarm.
        QvPushHelper.PushModeInit(getApplication(), 1, token);
    }
    //发送推送消息失败
    @Override
    public void onSendError(String id, Exception e) {
        super.onSendError(id, e);
        LogUtil.i("onSendError: " + id);
        LogUtil.printStackTrace(e);

    }
    /**
     * Subclasses decide how a notification-payload message is presented.
     */
    public abstract void onQvNotificationReceived(QvNotificationInfo info);

    private void log(String msg) {
        if (DEBUG_LOG) {
            LogUtil.i(msg);
        }
    }
}
