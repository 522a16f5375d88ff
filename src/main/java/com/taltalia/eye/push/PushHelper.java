/*
 * Turns incoming push messages into either a call screen or a system notification, and sets up the
 * push transport at startup. HandlePush is the single entry: it drops messages when logged out, in
 * do-not-disturb, or for filtered indoor-call cases. Call-class events (19, 38, 45) go through
 * startCallActivity, which either opens a call screen directly or falls back to alarmCall and
 * notifyCall. Every other event goes through alarm into createNotification, or through
 * dealAppNotice into notifyMessage. The static counter notifyId is shared by every path: it
 * supplies both the PendingIntent request codes and the notification ids.
 */
package com.taltalia.eye.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessaging;
import com.taltalia.common.base.CommonKt;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AcAlarmBean;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.MapUtils;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.NotificationMessage;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvpushf.QvFcmPushManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushHelper {
    /**
     * Incremented once for each PendingIntent made by getActivityPendingIntent. It is then read
     * back as the id of the notification being posted, so each notification gets the id of the
     * last PendingIntent created for it.
     */
    private static int notifyId;
    /**
     * Set to true in HandlePush just before startCallActivity, and cleared on both of that
     * method's return paths. It is therefore true only while a call is being dispatched, and a
     * second call-class push arriving meanwhile is dropped.
     */
    private static boolean isProcessCalling = false;
    /**
     * Package-visible. It is written only by the 100003 branch of alarm's switch. The local of the
     * same name in dealAppNotice shadows it and does not touch it.
     */
    static NotificationMessage notificationMessage;

    private static PendingIntent getActivityPendingIntent(Context context, Intent intent){
        // Always requests stack clearing, so every notification tap starts the target activity in
        // a fresh task.
        return getActivityPendingIntent(context, intent, true);
    }

    private static PendingIntent getActivityPendingIntent(Context context, Intent intent, boolean excludeStack){
        // The counter is bumped before use, so each PendingIntent gets a distinct request code.
        // With FLAG_UPDATE_CURRENT, a reused code would overwrite the extras of an earlier,
        // still-pending notification.
        notifyId ++;
        if(excludeStack) {
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return PendingIntent.getActivity(
                context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * execute push event
     * @param alarmMessageInfo event info
     * @param context context
     */
    public static void HandlePush(AlarmMessageInfo alarmMessageInfo, Context context) {
        LogUtil.i("HandlePush: "+alarmMessageInfo.toString());
        // Both gates run before any event inspection, so nothing at all is shown or started when
        // logged out or in no-disturb mode.
        if(!SpUtil.getInstance().hasLogin()) {
            LogUtil.i("not login in");
            return;
        }

        if(SpUtil.getInstance().getNoDisturb()) {
            LogUtil.i("no disturb");
            return;
        }
        //判断如果是室内机呼叫的挂断消息，则不需要处理
        int alarmEvent = alarmMessageInfo.getAlarmEvent();
        // Per the log text, event 38 with state 1 is the hang-up of an indoor call. It is dropped
        // before the call branch, so it never reaches startCallActivity or stopPushService.
        if(alarmEvent == 38 && alarmMessageInfo.getState() == 1) {
            LogUtil.i("is indoor calling hang up ,filter");
            return;
        }
        //如果是室内机呼叫并且已有通话，则不需要通知
        if(alarmEvent == 38 && AppVariate.isIndoorCalling!= null) {
            LogUtil.i("is indoor calling or ring alerts ,filter");
            return;
        }
        int event = alarmMessageInfo.getAlarmEvent();

        //呼叫类消息
        if(event == 19
                || event == 38
                || event == 45){

            // Guards against a second call-class message while startCallActivity is still running.
            if(isProcessCalling){
                LogUtil.i("process calling...");
                return;
            }

            isProcessCalling = true;
            // The screen is woken before the call UI or notification is produced, so a full-screen
            // intent or activity can be seen on a dark device.
            CommonKt.wakeUpScreenWhenOff(context);
            startCallActivity(context, alarmMessageInfo);

            //带截图时同时弹出告警通知
            if(!TextUtils.isEmpty(alarmMessageInfo.getRecordSubResUrl())){
                alarm(context, alarmMessageInfo);
            }
        }else {
            //其他消息按告警处理
            if(event == 20
                    ||event == 39
                    ||event == 46)
            {
                // For 20, 39 and 46, the foreground service that pushNotification started to show
                // a call notification is stopped before the alarm notification is posted.
                stopPushService(context);
            }

            alarm(context, alarmMessageInfo);
        }
    }

    public static void InitPush(Application app) {
        // Reads the mode last saved by checkPushSwitchState. With PUSH_MODE 10 and Google
        // unreachable, the saved value is 0, and 0 is passed to the SDK on the next start.
        int mode = SpUtil.getInstance().getAppPushMode();
        LogUtil.i("InitPush: current mode = " + mode);
        QvOpenSDK.getInstance().setPushMode(mode);

        if(AppConfig.PUSH_MODE == 1
                || AppConfig.PUSH_MODE == 10){
            LogUtil.i("start fcm push");
            QvFcmPushManager.getInstance().initPush(app);
        }
        // Runs after FCM init, so the token request can use the FCM instance just set up.
        checkPushSwitchState();
    }

    private static void alarm(Context context, AlarmMessageInfo alarmMessageInfo) {
        // App notices (100003) take their own path. The 100003 case in the switch below is
        // therefore not reached from this method.
        if(alarmMessageInfo.getAlarmEvent() == 100003){
            dealAppNotice(context, alarmMessageInfo);
            return;
        }
        // name is the event label, used later as both the channel name and the channel id prefix.
        // info becomes the notification title.
        String name = AlarmHelper.getInstance()
                .getAlarmEventNameNew(context, alarmMessageInfo.getAlarmEvent(),alarmMessageInfo.getState(),alarmMessageInfo.getSourceName(),alarmMessageInfo.getAlarmInfo());
        Device device = DeviceManager.getDevice(alarmMessageInfo.getDevUid());
        String info = AlarmHelper.getInstance()
                .getAlarmDeviceName(alarmMessageInfo.getAlarmEvent(),alarmMessageInfo.getChannel(),
                        alarmMessageInfo.getCameraName(),
                        alarmMessageInfo.getSourceName(),
                        alarmMessageInfo.getAlarmInfo(),
                        alarmMessageInfo.getState(), device, alarmMessageInfo.getSource());
        if(device != null){
            SubDevice subChannel = DeviceManager.getSubChannel(device.getCid(), alarmMessageInfo.devChNo);
            // For multi-camera or multi-IoT devices, the title names the sub-channel. For example,
            // device "Gate" with sub-channel "Cam2" gives "Gate:Cam2".
            if(subChannel != null && (device.isMultiIpcDevice()|| device.isMultiIotForCategory())){
                info = device.getDeviceName() + ":" + subChannel.getName();
            }
            // This check runs after the sub-channel one. For a call event on a multi-IoT device,
            // it wins and leaves just the device name.
            if(AlarmHelper.getInstance().isAlarmCallEvent(alarmMessageInfo.alarmEvent) && device.isMultiIotForCategory()){
                info = device.getDeviceName();
            }
        }
        String msg = "";



        //有界面时跳转缓存页，否则从启动页进入
        Class<?> cls = QvBaseApp.getActivityCount() > 0 ? RouterServiceVdp.INSTANCE.mCommonActivity().getCacheActivity() : RouterServiceVdp.INSTANCE.mCommonActivity().getLoadingActivity();



        // The lock and background states are taken now, at push time, and travel in the intent so
        // the opened screen knows how it was reached.
        boolean isLock = QvSystemUtil.IsScreenLock();
        boolean isBack = QvBaseApp.isBackground();
        LogUtil.i("is back: " +isBack + " lock: " + isLock);

        switch (alarmMessageInfo.getAlarmEvent()) {
            case 100002: {
                ShareMessage shareMessage = alarmMessageInfo.getShareMessage();
                if(shareMessage != null){
                    // RequestType 1 means a share was added, and any other value means it was
                    // cancelled. msg becomes "SrcName <text> (RequestTime)", and name and info are
                    // both set to the share label.
                    if(shareMessage.RequestType == 1){
                        msg = shareMessage.SrcName + " " + context.getString(R.string.key_share_device_add_notify) + "(" + shareMessage.RequestTime + ")";
                    }else {
                        msg = shareMessage.SrcName + " " + context.getString(R.string.key_share_device_cancel_notify) + "(" + shareMessage.RequestTime + ")";
                    }
                }
                name = context.getString(R.string.key_share_device);
                info = name;
            }
            break;
            case 100003:{
                notificationMessage = alarmMessageInfo.getNotificationMessage();
                if(notificationMessage != null){
                    msg = notificationMessage.getBody();
                    info = notificationMessage.getTitle();
                }
                name = context.getString(R.string.key_system_notification);
                break;
            }
            default:{
                break;
            }
        }
        // Used whenever no case set a message, which covers every default event. The message is
        // name + " (" + alarmTime + ")".
        if(TextUtils.isEmpty(msg)) {
            msg = name + " (" + alarmMessageInfo.getAlarmTime()+ ")";
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra("push_c_id", alarmMessageInfo.devUid);
        intent.putExtra("push_request_type", 1001);
        intent.putExtra("push_channel_no", alarmMessageInfo.getChannelNo());
        intent.putExtra("push_alarm_time", alarmMessageInfo.getAlarmTime());
        intent.putExtra("intent_in_background", isBack);
        intent.putExtra("intent_in_lock", isLock);

        // The order matters because the first match decides the value. An event accepted by both
        // isAccessAlarm and isAlarmAlarm gets 1003. This branch overwrites the 1001 put a few
        // lines above.
        if(alarmMessageInfo.alarmEvent == 20
                || alarmMessageInfo.alarmEvent == 39
                || alarmMessageInfo.alarmEvent == 46){
            intent.putExtra("push_request_type", 1001);
        }else if(AlarmHelper.isAccessAlarm(alarmMessageInfo.alarmEvent)){
            intent.putExtra("push_request_type", 1003);
        }else if(AlarmHelper.isAlarmAlarm(alarmMessageInfo.alarmEvent)){
            intent.putExtra("push_request_type", 1004);
        }else {
            intent.putExtra("push_request_type", 1000);
        }
        intent.putExtra("alarm_message_info",alarmMessageInfo);


        // The value chosen here is put into the intent as an extra; it is not the channel the
        // notification is posted on. A switch on a String throws NullPointerException if the
        // setting is null.
        switch (SpUtil.getInstance().getAlarmNotificationType()){
            case "Live":
                intent.putExtra("push_channel_id", "channel_alarm_preview");
                break;
            case "PlayBack":
                intent.putExtra("push_channel_id", "channel_alarm_playback");
                break;
            default:
                intent.putExtra("push_channel_id", "channel_alarm");
                break;
        }
        // The event is posted before the notification is built, so subscribers learn of the alarm
        // even if no notification appears, for example when the manager is missing.
        EventBus.getDefault().post(new AlarmPushEvent(true));
        createNotification(context, intent, name, info, msg,alarmMessageInfo.getRecordSubResUrl(),alarmMessageInfo);
    }

    private static void alarmCall(Context context, AlarmMessageInfo alarmMessageInfo) {
        // This builds the same title pieces as alarm, but through getAlarmEventName. Only the
        // multi-IoT override applies here, not the sub-channel one.
        String name = AlarmHelper.getInstance()
                .getAlarmEventName(context, alarmMessageInfo.getAlarmEvent(),alarmMessageInfo.getState()
                        ,alarmMessageInfo.getSourceName(),alarmMessageInfo.getAlarmInfo());
        Device device = DeviceManager.getDevice(alarmMessageInfo.getDevUid());
        String info = AlarmHelper.getInstance()
                .getAlarmDeviceName(alarmMessageInfo.getAlarmEvent(),alarmMessageInfo.getChannel(),alarmMessageInfo.getCameraName()
                        ,alarmMessageInfo.getSourceName(),alarmMessageInfo.getAlarmInfo()
                        ,alarmMessageInfo.getState()
                        , device, alarmMessageInfo.getSource());
        if(device != null && device.isMultiIotForCategory()){
            info = device.getDeviceName();
        }
        String msg = name + " (" + alarmMessageInfo.getAlarmTime() + ")";

        //有界面时跳转缓存页，否则从启动页进入
        Class<?> cls = QvBaseApp.getActivityCount() > 0 ? RouterServiceVdp.INSTANCE.mCommonActivity().getCacheActivity() : RouterServiceVdp.INSTANCE.mCommonActivity().getLoadingActivity();

        boolean isLock = QvSystemUtil.IsScreenLock();
        boolean isBack = QvBaseApp.isBackground();

        LogUtil.i("is back: " + isBack + " lock: " + isLock);

        Intent intent = new Intent(context, cls);
        intent.putExtra("intent_device_uid", alarmMessageInfo.devUid);
        intent.putExtra("intent_in_background", isBack);
        intent.putExtra("alarm_message_info", alarmMessageInfo);
        // notifyCall adds the lock and accept extras to this intent and builds two PendingIntents
        // from it.
        notifyCall(context, intent, name, info, msg);
    }

    public static void checkPushSwitchState(){
        // Only in mode 10 does the app choose between FCM and the other transport at runtime. In
        // other modes this does nothing.
        if(AppConfig.PUSH_MODE == 10){
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            LogUtil.d("FcmPushService", "onComplete task.getException() = " + task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String registerId = task.getResult();
                        // The reachability probe runs only after a non-empty token is obtained. A
                        // failed task or an empty token leaves the saved mode unchanged.
                        if(!TextUtils.isEmpty(registerId)){
                            LogUtil.i("start check fcm network");
                            QvNetUtil.isGoogleNetAvailable(isAvailable -> {
                                LogUtil.i("can connect google: " + isAvailable);
                                // The result is both persisted for the next InitPush and applied
                                // to the SDK immediately.
                                int pushMode = isAvailable ? 1 : 0;
                                SpUtil.getInstance().setAppPushMode(pushMode);
                                QvOpenSDK.getInstance().switchPushMode(pushMode);
                            });
                        }
                    });
        }
    }

    private static void createNotification(
                                          Context context, Intent intent,
                                          String title, String info,
                                          String msg, String photoLink, AlarmMessageInfo alarmMessageInfo) {
        // This PendingIntent is created first, so notifyId already holds this notification's id
        // when it is read below.
        PendingIntent contentIntent = getActivityPendingIntent(context, intent);

        NotificationManager notifyManager;
        notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notifyManager == null) {
            LogUtil.e("notifyManager is null!");
            return;
        }

        // Each distinct event label gets its own channel. For example, title "Motion" gives
        // channel id "Motion_channel", shown to the user as "Motion".
        String sid =  title + "_channel";

        Uri ring_uri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel is created before the builder posts to it on every call, so channels deleted
        // by deleteOldNotificationChannel are re-created on the next alarm.
        mCreateNotificationChannel(notifyManager, sid, title, ring_uri);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, sid)
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(info).setContentText(msg)
                .setSound(ring_uri).setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)     //Send the intent you created for receiving into this builder
                .setAutoCancel(true) // 设置这个标志当用户单击面板就可以让通知将自动取消
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        //获取推送图片的缩略图
        if(photoLink != null) {
            long startTime = System.currentTimeMillis();
            // The id is captured now because the Glide callbacks run later. By then another push
            // may have incremented notifyId.
            final int postId = notifyId;

            Glide.with(context)
                .asBitmap()
                .load(photoLink)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtil.d("onResourceReady, cost time: " + (System.currentTimeMillis() - startTime));
                        // The picture fills the expanded view and also serves as the large icon.
                        // The large icon is cleared in the expanded view so the image is not shown
                        // twice.
                        builder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(resource)
                            .bigLargeIcon((Bitmap) null));
                        builder.setLargeIcon(resource);
                        // On this path the notification appears only when a Glide callback fires.
                        // Each callback posts with the same id, so a later post replaces the
                        // earlier one instead of adding another.
                        notifyManager.notify(postId, builder.build());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogUtil.d("onLoadCleared");
                        notifyManager.notify(postId, builder.build());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtil.d("onLoadFailed, cost time: " + (System.currentTimeMillis() - startTime));
                        notifyManager.notify(postId, builder.build());
                    }
                });

            // The stored map is keyed by device uid, so only the newest picture alarm per device
            // is kept. An earlier entry for the same uid is replaced. The map is re-read and
            // rewritten on every call.
            String tempuid = alarmMessageInfo.getDevUid();
            String listpic = SpDeviceUtil.getInstance().getAcDevicePicList();
            Map<String, AcAlarmBean> acPicMap = new HashMap<>();
            if(!TextUtils.isEmpty(listpic)){
                // An empty stored string starts an empty map, so the first entry is saved on its
                // own.
                acPicMap.putAll(MapUtils.getHashMapAcDeviceData(listpic));
            }

            AcAlarmBean bean = new AcAlarmBean();
            bean.uid = tempuid;
            bean.time = alarmMessageInfo.getAlarmTime();
            bean.url = alarmMessageInfo.getRecordSubResUrl();
            // The account id is stored with each entry, tying the record to the user logged in at
            // push time.
            bean.userId = AppInfo.getInstance().getAccountId();


            acPicMap.put(tempuid, bean);
            listpic = MapUtils.gutHashMapACAlarmToString(acPicMap);

            SpDeviceUtil.getInstance().setAcDevicePicList(listpic);

        } else {
            notifyManager.notify(notifyId, builder.build());
        }
    }

    private static void dealAppNotice(Context context, AlarmMessageInfo alarmMessageInfo){
                NotificationMessage notificationMessage = alarmMessageInfo.getNotificationMessage();
                // A notice without a body object is dropped silently, apart from the log line.
                if(notificationMessage == null){
                    LogUtil.i("notification is null ,filter");
                    return;
                }
                String msg = notificationMessage.getBody();
                String info = notificationMessage.getTitle();
                // The localized "system notification" label becomes notifyMessage's title, and so
                // the name and id prefix of the channel for every app notice.
                String content = context.getString(R.string.key_system_notification);

                //有界面时跳转缓存页，否则从启动页进入
                Class<?> cls = QvBaseApp.getActivityCount() > 0 ? RouterServiceVdp.INSTANCE.mCommonActivity().getCacheActivity() : RouterServiceVdp.INSTANCE.mCommonActivity().getLoadingActivity();
                Intent intent = new Intent(context, cls);
                //如果接收到请求列表的消息，就清除缓存时间
                Map<String, String> data = notificationMessage.getData();
                // getData() must not return null here, because isEmpty is called on it directly.
                if(!data.isEmpty()){
                    Bundle bundle = new Bundle();
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        LogUtil.i("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                        // Every data pair is copied into the intent extras as a string, so the
                        // opened activity can read the notice fields by their original keys.
                        bundle.putString(entry.getKey(), entry.getValue());
                        if("RequestType".equals(entry.getKey())){
                            // A notice whose RequestType is "13" resets lastGetNoticeTime to null.
                            if("13".equals(entry.getValue())){
                                AppVariate.lastGetNoticeTime = null;
                            }
                        }
                    }
                    intent.putExtras(bundle);
                }
                notifyMessage(context, intent, content, info, msg, alarmMessageInfo.getRecordSubResUrl());
    }

    /**
     * Delete ALL notification channel
     */
    public static void deleteOldNotificationChannel() {
        NotificationManager notifyManager;
        notifyManager = (NotificationManager)
                QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);//获取消息管理对象
        if(notifyManager != null) {
            // Every channel the app owns is deleted, including those made by the helpers here.
            // They come back only when the next notification of that kind creates its channel
            // again.
            List<NotificationChannel> list = notifyManager.getNotificationChannels();
            for(NotificationChannel channel: list){
                String id = channel.getId(); //拿到ID
                LogUtil.i("delete old:" + id + "  name:" + channel.getName().toString());
                notifyManager.deleteNotificationChannel(id);    //根据ID删除
            }
        }else {
            LogUtil.e("notifyManager is null1!");
        }
    }

    public static NotificationCompat.Builder getVoidNotification(Context context) {
        // Creates or reuses one fixed high-importance channel and returns an unposted
        // call-category builder for the caller to finish and post.
        String NOTICE_CHANNEL_ID = "default_channel";

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(NOTICE_CHANNEL_ID, "default", NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);//唯一标识 ID，该设置在创建渠道后无法更改
        return new

                NotificationCompat.Builder(context, NOTICE_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true)// 设置这个标志当用户单击面板就可以让通知将自动取消
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentText(context.getString(R.string.app_name)).setPriority(Notification.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL);
    }

    private static void mCreateNotificationChannel(NotificationManager notificationManager,
                                                   String sid, String alarmName,
                                                   Uri ring_uri) {
        // High importance lets notifications on this channel appear as heads-up. VISIBILITY_SECRET
        // keeps them off the secure lock screen entirely.
        NotificationChannel mChannel = new NotificationChannel(sid, alarmName, NotificationManager.IMPORTANCE_HIGH);
        mChannel.enableLights(true);
        mChannel.setShowBadge(true);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        mChannel.enableVibration(true);

        // The ringtone usage applies to every channel made here, whether the sound passed in is
        // the default notification tone or the app's ring resource.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build();

        mChannel.setSound(ring_uri, audioAttributes);
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * 呼叫来电提醒
     */
    public static void notifyCall(Context context, Intent intent,
                                  String title, String info, String msg) {
        // Two PendingIntents are built from one intent. The system records the intent when each is
        // made, so the full-screen one keeps intent_in_lock true and the tap one carries false
        // plus is_click_accept. Two increments mean that if notifyId was 4, it is 6 when the
        // service gets the id.
        intent.putExtra("intent_in_lock", true);
        PendingIntent pendingIntent =getActivityPendingIntent(context,intent);

        intent.putExtra("intent_in_lock", false);
        intent.putExtra("is_click_accept", true);
        PendingIntent clickIntent =getActivityPendingIntent(context,intent);

        NotificationManager notifyManager;
        notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notifyManager == null) {
            LogUtil.e("notifyManager is null!");
            return;
        }

        // The "_channel1" suffix keeps the call channel apart from an alarm channel with the same
        // title. For example, "Doorbell_channel1" rings with raw/ring while "Doorbell_channel"
        // uses the default tone.
        String sid =  title + "_channel1";

        Uri ring_uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/ring");


        mCreateNotificationChannel(notifyManager, sid, title, ring_uri);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, sid)

                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(info)
                .setAutoCancel(true)// 设置这个标志当用户单击面板就可以让通知将自动取消
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSound(ring_uri)
                .setContentText(msg).setPriority(Notification.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true)
                .setContentIntent(clickIntent);



        // The call notification is not posted here. It is handed to the foreground service under
        // the current notifyId.
        pushNotification(context, builder);
    }

    /**
     * 汇聚消息
     */
    public static void notifyMessage(Context context, Intent intent,
                                     String title, String info,
                                     String msg, String photoLink) {

        // The PendingIntent is made before posting, so notifyId equals this notification's id in
        // both branches below.
        PendingIntent contentIntent = getActivityPendingIntent(context, intent);

        NotificationManager notifyManager;
        notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notifyManager == null) {
            LogUtil.e("notifyManager is null!");
            return;
        }

        //Add notification channel for Android 8.0
        String sid =  title + "_channel";

        Uri ring_uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        mCreateNotificationChannel(notifyManager, sid, title, ring_uri);
        new NotificationCompat.Builder(context, sid) //Add channel id here
                .setSmallIcon(R.drawable.ic_icon_app)   //Set notification icon
                .setContentTitle(info)                  //Notification title
                .setAutoCancel(true)                    // 设置这个标志当用户单击面板就可以让通知将自动取消
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSound(ring_uri)
                .setContentText(msg)                    //Notification content here
                .setContentIntent(contentIntent);       //Send the intent you created for receiving into this builder

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, sid)
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(info).setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)     //Send the intent you created for receiving into this builder
                .setAutoCancel(true) // 设置这个标志当用户单击面板就可以让通知将自动取消
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        //获取推送图片的缩略图
        if(!TextUtils.isEmpty(photoLink)) {
            long startTime = System.currentTimeMillis();
            // Captured for the same reason as in createNotification: Glide callbacks can run after
            // later pushes have advanced the counter.
            final int postId = notifyId;

            Glide.with(context)
                .asBitmap()
                .load(photoLink)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtil.d("onResourceReady, cost time: " + (System.currentTimeMillis() - startTime));
                        builder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(resource)
                            .bigLargeIcon((Bitmap) null));
                        builder.setLargeIcon(resource);
                        notifyManager.notify(postId, builder.build());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogUtil.d("onLoadCleared");
                        notifyManager.notify(postId, builder.build());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtil.d("onLoadFailed, cost time: " + (System.currentTimeMillis() - startTime));
                        notifyManager.notify(postId, builder.build());
                    }
                });
        } else {
            notifyManager.notify(notifyId, builder.build());
        }
    }

    /**
     * 加载图片提醒
     */
    private static void notifyPic(Context context,
                                  NotificationManager notifyManager,
                                  String photoLink, NotificationCompat.Builder builder) {

        // Unlike the other loaders, this one reads notifyId when each callback runs, so it posts
        // under whatever the counter holds at that moment.
        long startTime = System.currentTimeMillis();
        Glide.with(context)
                .asBitmap()
                .load(photoLink)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtil.d("onResourceReady, cost time: " + (System.currentTimeMillis() - startTime));
                        builder.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(resource)
                                .bigLargeIcon((Bitmap) null));
                        builder.setLargeIcon(resource);
                        notifyManager.notify(notifyId, builder.build());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogUtil.d("onLoadCleared");
                        notifyManager.notify(notifyId, builder.build());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtil.d("onLoadFailed, cost time: " + (System.currentTimeMillis() - startTime));
                        notifyManager.notify(notifyId, builder.build());
                    }
                });
    }

    /**
     * 推送消息
     */
    private static void pushNotification(Context context,
                                         NotificationCompat.Builder builder) {

        // The built Notification and its id travel to PushHelperService as extras. The service
        // then shows the call notification from the foreground.
        Intent serviceBootIntent = new Intent(context, PushHelperService.class);
        serviceBootIntent.putExtra("push_helper_service_notification", builder.build());
        serviceBootIntent.putExtra("push_helper_service_notification_id", notifyId);
        // If the service cannot be started, the exception is logged and swallowed. In that case no
        // call notification appears at all.
        try {
            //Android8.0 has restrictions on background service startup,
            //and needs to be started by startForegroundService.
            context.startForegroundService(serviceBootIntent);
        } catch (Exception e) {
          LogUtil.e("pushInfo", "startForegroundServiceError:" + e);
        }
    }

    private static void startCallActivity(Context context, AlarmMessageInfo alarmMessageInfo) {
        // This is set before any branch, so it is true even on the paths that only post a
        // notification or return early.
        AppVariate.curIsCalling = true;
        // On first start, the call is only signalled by a notification and no activity is launched
        // directly.
        if(AppVariate.isFirstStart){
            alarmCall(context, alarmMessageInfo);
        } else {
            //Android Q 及以上在后台时只弹出来电通知
            if(QvSystemUtil.IsAndroidQ() && QvBaseApp.isBackground()){
                alarmCall(context, alarmMessageInfo);
            }else{
                // During an active talk session, no new call screen or notification is produced.
                // The guard flag is cleared here because this path skips the reset at the end of
                // the method.
                if(AppVariate.isIpsTalk){
                    isProcessCalling = false;
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("intent_in_background", QvBaseApp.isBackground());
                intent.putExtra("alarm_message_info",alarmMessageInfo);
                // NEW_TASK is added because the context may be a non-activity context, such as a
                // service or receiver.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //activity数量大于0说明APP有界面，否则从启动页进入
                if (QvBaseApp.getActivityCount() > 0) {
                    // Events 19 and 45 open the preview call screen with device, channel and
                    // source name. The remaining call-class event from HandlePush, 38, goes to the
                    // push call activity.
                    if(alarmMessageInfo.getAlarmEvent() == 19
                            || alarmMessageInfo.getAlarmEvent() == 45 ){
                        intent.putExtra("intent_device_uid", alarmMessageInfo.devUid);
                        intent.putExtra("intent_device_channel_num", alarmMessageInfo.devChNo);
                        intent.putExtra("channel_name", alarmMessageInfo.getSourceName());
                        intent.putExtra("alarm_message_info", alarmMessageInfo);
                        PreviewHelper.INSTANCE.startPreviewCallClass(intent, context);
                    }else{
                        RouterServiceVdp.INSTANCE.mAlarm().startPushCallActivity(context,intent);
                    }
                } else {
                    // With no live activity, the app starts from the loading screen. The launch
                    // happens inside the router callback, so it may run after this method returns.
                    RouterServiceVdp.INSTANCE.mCommonActivity(service -> {
                        service.startLoadingActivity(context, intent);
                    });
                }
            }
        }

        // Cleared after the dispatch returns. An asynchronous launch through the router callback
        // may still be pending at this point.
        isProcessCalling = false;
    }

    public static void stopPushService(Context context) {
        LogUtil.i("stop service");
        // Stops the service started by pushNotification, which removes the call notification it
        // was showing.
        context.stopService(new Intent(context,PushHelperService.class));
    }

    private static boolean wakeUpScreen(){
        LogUtil.i("wakeUpScreen");
        PowerManager powerManager = (PowerManager) QvBaseApp.getInstance().getSystemService(Context.POWER_SERVICE);
        // When the PowerManager is unavailable, the method reports the screen as on and does
        // nothing.
        if(powerManager == null) return true;
        boolean isScreenOn = powerManager.isInteractive();

        if(!isScreenOn){
            //点亮屏幕
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "call:bright");
            wakeLock.acquire(8000);
            wakeLock.release();
        }
        // Returns the screen state from before any wake-up, so false means the screen was off and
        // was just turned on.
        return isScreenOn;
    }
}
