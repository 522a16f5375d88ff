/*
 * Turns each of the three push kinds the SDK base class hands over into an AlarmMessageInfo and
 * passes it to the AlarmPushProcessor singleton. An alarm push copies every field the SDK info
 * carries. Share and notice pushes set only a fixed event code, plus the request time for a share,
 * and attach their own payload object. Their device fields keep the defaults: null strings and
 * zero ints. Within this class, alarmEvent is the one field set on all three kinds.
 */
package com.taltalia.eye.push;

import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.NotificationMessage;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.publico.entity.QvNotificationInfo;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSharePushInfo;
import com.taltalia.qvpushf.service.QvFcmPushService;

/**
 * The app's FCM service: alarm, share and notice pushes the SDK decodes go to AlarmPushProcessor,
 * which shows them as notifications.
 */
public class FcmPushService extends QvFcmPushService {

    @Override
    public void onQvMessageReceived(QvPushInfo info) {
        AlarmMessageInfo message = new AlarmMessageInfo();
        // The SDK's cid becomes the device uid, and channelNo fills devChNo, which is kept apart
        // from channel.
        message.setDevUid(info.getCid());
        message.setDevChNo(info.getChannelNo());
        message.setChannel(info.getChannel());
        message.setAlarmTime(info.getAlarmTime());
        message.setAlarmEvent(info.getAlarmEvent());
        message.setAlarmId(info.getAlarmId());
        message.setCloudType(info.getCloudType());
        message.setCameraName(info.getCameraName());
        message.setSourceName(info.getSourceName());
        message.setAlarmInfo(info.getAlarmInfo());
        message.setState(info.getState());
        message.setSource(info.getSource());
        message.setTitle(info.getTitle());
        message.setBody(info.getBody());
        message.setRecordSubResUrl(info.getRecordSubResUrl());
        AlarmPushProcessor.getInstance().handleAlarmMessage(message);
    }

    @Override
    public void onQvShareMessageReceived(QvSharePushInfo info) {
        ShareMessage share = new ShareMessage();
        // The share details go into a ShareMessage, set through its public fields, that travels
        // inside the alarm message.
        share.SrcName = info.getSrcName();
        share.RequestTime = info.getRequestTime();
        share.RequestType = info.getRequestType();
        share.devInfo = info.getDevInfo();
        AlarmMessageInfo message = new AlarmMessageInfo();
        message.setAlarmEvent(100002);
        // The request time also fills alarmTime, so a share message has a time like an alarm does.
        message.setAlarmTime(info.getRequestTime());
        message.setShareMessage(share);
        AlarmPushProcessor.getInstance().handleAlarmMessage(message);
    }

    @Override
    public void onQvNotificationReceived(QvNotificationInfo info) {
        AlarmMessageInfo message = new AlarmMessageInfo();
        message.setAlarmEvent(100003);
        // NotificationMessage replaces a null data map with an empty one, so the notice always
        // carries a map.
        message.setNotificationMessage(new NotificationMessage(info.getTitle(), info.getBody(), info.getData()));
        AlarmPushProcessor.getInstance().handleAlarmMessage(message);
    }
}
