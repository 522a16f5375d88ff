/*
 * Turns incoming alarm, share and app-notice messages into Android notifications.
 * handleAlarmMessage filters by login and no-disturb state. alarm then builds a PushInfo holding
 * the title, text, channel and request type for the message kind. createNotification or
 * dealAppNotice wraps that PushInfo in a PendingIntent that opens CacheActivity or StartActivity
 * with the push details. Alarms with a picture URL are posted only once Glide has loaded or failed
 * to load the image, and the URL is also stored per device through SpDeviceUtil. The singleton
 * shares a lazily fetched NotificationManager and a static notifyId counter.
 */
package com.taltalia.eye.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltalia.core.R;
import com.taltalia.core.start.StartActivity;
import com.taltalia.core.ui.activity.CacheActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AcAlarmBean;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.NotifyPushEvent;
import com.taltalia.eye.publico.event.SharePushEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.MapUtils;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.NotificationMessage;
import com.taltalia.eye.push.entity.PushInfo;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlarmPushProcessor {

    /**
     * Channel ids handed to NotificationCompat.Builder; initNotificationChannel registers the same
     * four ids, and alarm picks between the alarm, preview and playback ids from a stored setting.
     */
    public static final String CHANNEL_ID_SHARE = "channel_share";
    public static final String CHANNEL_ID_ALARM = "channel_alarm";
    public static final String CHANNEL_PREVIEW = "channel_alarm_preview";
    public static final String CHANNEL_PLAYBACK = "channel_alarm_playback";
    private static final String CHANNEL_NAME_ALARM = "Alarm Notification";
    private static final String CHANNEL_NAME_SHARE = "Share Notification";
    private static final String CHANNEL_NAME_PREVIEW = "Preview Notification";
    private static final String CHANNEL_NAME_PLAYBACK = "PlayBack Notification";
    /**
     * Next notification id; alarm increments it after each share, notice or alarm, so three
     * messages get ids 1, 2 and 3 and none replaces another on screen. Being public static, any
     * class can read or change it.
     */
    public static int notifyId = 1;
    public static final int NOTIFY_ID_ALARM = 1;

    // alarm type defined
    public static final int ALARM_TYPE_MOTION = 2;// motion alarm
    public static final int ALARM_TYPE_BLIND = 3;// blind alarm

    public static final int ALARM_TYPE_LOSS = 4;// loss alarm
    public static final int ALARM_TYPE_PROBE = 5;// probe alarm
    public static final int ALARM_TYPE_RING = 7;// ring alarm
    public static final int ALARM_TYPE_CROSS = 10;// cross alarm
    public static final int ALARM_TYPE_AREA = 11;// area alarm
    public static final int ALARM_TYPE_IN = 12;// invasion entry
    public static final int ALARM_TYPE_OUT = 13;// invasion exit
    public static final int ALARM_TYPE_FORGET = 14;// object left behind
    public static final int ALARM_TYPE_PICKUP = 15;// object pickup
    public static final int ALARM_TYPE_MOVE = 16;// object move
    public static final int ALARM_TYPE_FACE = 17;// face alarm type
    public static final int ALARM_TYPE_ALREADY_ACCEPTED = 18;// visitors have been received
    public static final int ALARM_TYPE_LOITERING = 19;// loitering alarm
    public static final int ALARM_TYPE_PARKING = 20;// illegal parking alarm
    public static final int ALARM_TYPE_GATHERING = 21;// gathering alarm
    public static final int ALARM_TYPE_ALARM_IN = 33;// 报警输入
    public static final int ALARM_TYPE_HUMANOID = 34;// 人形报警
    public static final int REQUEST_ALARM = 0;

    /**
     * Holder idiom: the instance is created by JVM class initialisation on the first getInstance
     * call, which is thread-safe on its own.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final AlarmPushProcessor INSTANCE = new AlarmPushProcessor();
    }

    /**
     * Fetched lazily by alarm or createNotificationChannel; the notify calls below depend on one
     * of them having run first.
     */
    private NotificationManager notificationManager;
    /**
     * Holds only the intent of the most recently built notification; each createNotification or
     * dealAppNotice call overwrites it.
     */
    private PendingIntent pendingIntent;

    private AlarmPushProcessor() {
    }

    public static synchronized AlarmPushProcessor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * While logged out only app notices (event 100003) get through. No-disturb mode then drops
     * every kind, notices included. Posting always uses the application context.
     */
    public void handleAlarmMessage(AlarmMessageInfo alarmMessageInfo) {
        if (!SpUtil.getInstance().hasLogin()) {
            // app notices are shown even when logged out
            if (alarmMessageInfo.getAlarmEvent() != 100003) {
                LogUtil.i("not login in");
                return;
            }
        }
        // No disturbing mode filter
        if (SpUtil.getInstance().getNoDisturb()) {
            LogUtil.i("no disturb");
            return;
        }
        alarm(QvBaseApp.getInstance(), alarmMessageInfo);
    }

    /**
     * Specify the alarm message handling logic
     *
     * @param context 	   Context
     * @param messageInfo  Unified alarm information
     */
    private void alarm(Context context, AlarmMessageInfo messageInfo) {
        // Fetched here so the manager exists before any notify call on this path.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Resolved for every message but only used as the app-notice title when the notice carries
        // no NotificationMessage.
        String deviceName = AlarmHelper.getInstance().getAlarmDeviceName(messageInfo.getAlarmEvent(), messageInfo.getChannel(),
                messageInfo.getCameraName(), messageInfo.getSourceName(), messageInfo.getAlarmInfo(), messageInfo.getState());
        // Default title for share messages; request types 8, 9 and 10 replace it with the transfer
        // title.
        String configName = context.getString(R.string.key_share_device);

        PushInfo pushInfo;
        // 100002: share message
        if (messageInfo.getAlarmEvent() == 100002) {
            ShareMessage shareMessage = messageInfo.getShareMessage();
            // A share event without its payload posts nothing and fires no SharePushEvent.
            if (shareMessage == null) {
                return;
            }

            String content = "";
            String dateTime = PersianCalendarUtil.INSTANCE.toMatchDateStr(shareMessage.RequestTime);
            // Each known request type picks its own text resource. Types 8 to 10 format the sender
            // name into the string, while the others prepend it. Any other type, such as 2, falls
            // to the cancel text. Every text ends with the request time in parentheses.
            switch (shareMessage.RequestType) {
                case 1:
                    content = shareMessage.SrcName + " " + context.getString(R.string.key_share_device_add_notify) + "(" + dateTime + ")";
                    break;
                case 4:
                    content = shareMessage.SrcName + " " + context.getString(R.string.alarm_push_share_apply) + "(" + dateTime + ")";
                    break;
                case 8:
                    content = String.format(context.getString(R.string.K8727_TransferToYou), shareMessage.SrcName) + "(" + dateTime + ")";
                    configName = context.getString(R.string.K8714_DeviceTransfer);
                    break;
                case 9:
                    content = String.format(context.getString(R.string.K8726_AcceptTransfer), shareMessage.SrcName) + "(" + dateTime + ")";
                    configName = context.getString(R.string.K8714_DeviceTransfer);
                    break;
                case 10:
                    content = String.format(context.getString(R.string.K8725_RejectTransfer), shareMessage.SrcName) + "(" + dateTime + ")";
                    configName = context.getString(R.string.K8714_DeviceTransfer);
                    break;
                default:
                    content = shareMessage.SrcName + " " + context.getString(R.string.key_share_device_cancel_notify) + "(" + dateTime + ")";
                    break;
            }
            // Share notifications always use the share channel, and the raw request type travels
            // on into the intent extras.
            pushInfo = new PushInfo(notifyId, CHANNEL_ID_SHARE,
                    configName, content, messageInfo.devUid, messageInfo.alarmTime, messageInfo.devChNo, null);
            pushInfo.requestType = shareMessage.RequestType;
            notifyId++;
            LogUtil.d("notifyId :" + notifyId);
            // Posted before the notification is built, so in-app listeners hear of the share
            // whether or not a notification appears.
            EventBus.getDefault().post(new SharePushEvent(shareMessage));
        } else if (messageInfo.getAlarmEvent() == 100003) {
            // 100003: app notice
            String title;
            String content = "";
            NotificationMessage notificationMessage = messageInfo.getNotificationMessage();
            // Without a NotificationMessage the title falls back to the device name and the body
            // stays empty; dealAppNotice later drops such notices anyway.
            if (notificationMessage != null) {
                content = notificationMessage.getBody();
                title = notificationMessage.getTitle();
            } else {
                title = deviceName;
            }
            pushInfo = new PushInfo(notifyId, CHANNEL_ID_ALARM, title, content);
            notifyId++;
        } else {
            // The event name comes from the alarm type. Types 69 and 70 with non-empty alarm info
            // get a name built from that info instead. An empty result means the type is
            // unsupported: nothing is posted and no AlarmPushEvent is sent.
            String event = AlarmHelper.getInstance().getAlarmEventName(context, messageInfo.getAlarmEvent());
            if (messageInfo.getAlarmEvent() == 69 && !TextUtils.isEmpty(messageInfo.getAlarmInfo())) {
                //Cross-border statistics
                event = AlarmHelper.getInstance().getAlarmEventLineCrossCountName(
                        QvBaseApp.getInstance(), messageInfo.getAlarmInfo());
            } else if (messageInfo.getAlarmEvent() == 70
                    && !TextUtils.isEmpty(messageInfo.getAlarmInfo())) {
                event = AlarmHelper.getInstance().getAlarmEventAreaCrowdEx(
                        QvBaseApp.getInstance(), messageInfo.getAlarmInfo());
            }
            if (TextUtils.isEmpty(event)) {
                LogUtil.i("no support alarm type type = " + messageInfo.getAlarmEvent());
                return;
            }
            // Starts from the camera name in the message and is refined below from the locally
            // known device.
            String deviceChannelName = messageInfo.getCameraName();
            // For ordinary events the name becomes the device name. Devices that are not single
            // IPC/IoT/fisheye/VDP, or are multi-IPC or multi-IoT, also get ':' plus the
            // sub-channel name when that sub-channel exists, e.g. 'Gate:Cam2'. Unknown devices
            // keep the camera name.
            if (!AlarmHelper.getInstance().isAlarmInOrProbeEvent(messageInfo.getAlarmEvent())) {
                Device device = DeviceManager.getDevice(messageInfo.devUid);
                if (device != null) {
                    if (!device.isIpcOrIotOrFishEyeOrVdpDevice() || device.isMultiIpcDevice()
                            || device.isMultiIotForCategory()) {
                        SubDevice subDevice = DeviceManager.getSubChannel(device.getCid(), messageInfo.devChNo);
                        if (subDevice != null) {
                            deviceChannelName = device.getDeviceName() + ":" + subDevice.getName();
                        }
                    } else {
                        deviceChannelName = device.getDeviceName();
                    }
                    // Call-type alarms from IoT devices show only the device name, overriding any
                    // sub-channel suffix added above.
                    if ((device.isIotDevice() || device.isMultiIotForCategory())
                            && AlarmHelper.getInstance().isAlarmCallEvent(messageInfo.getAlarmEvent())) {
                        deviceChannelName = device.getDeviceName();
                    }
                }
            } else {
                // 40: alarm input
                if (40 == messageInfo.getAlarmEvent()) {
                    // A source containing A carries a port, and every A is stripped: 'A3' gives
                    // '3' and 'A1-2' gives '1-2'. With a dash, sub-channel devices show only the
                    // part after it, so 'A1-2' gives 'Gate:Cam2' plus the port label and ':2'.
                    if (!TextUtils.isEmpty(messageInfo.getSource()) && messageInfo.getSource().contains("A")) {
                        String channelStr = messageInfo.getSource().replace("A", "");
                        if (!TextUtils.isEmpty(channelStr)) {
                            Device device = DeviceManager.getDevice(messageInfo.devUid);
                            if (channelStr.contains("-")) {
                                if (device != null) {
                                    if (!device.isIpcOrIotOrFishEyeOrVdpDevice() || device.isMultiIpcDevice()
                                            || device.isMultiIotForCategory()) {
                                        SubDevice subDevice = DeviceManager.getSubChannel(device.getCid(), messageInfo.devChNo);
                                        if (subDevice != null) {
                                            deviceChannelName = device.getDeviceName() + ":" + subDevice.getName()
                                                    + " " + context.getString(R.string.taltalia_key_port)
                                                    + ":" + channelStr.split("-")[1];
                                        }
                                    } else {
                                        deviceChannelName = device.getDeviceName();
                                    }
                                }
                            } else if (device != null) {
                                // Without a dash the whole stripped string is the port, e.g. 'A3'
                                // gives 'Gate' plus the port label and ':3'; fisheye devices also
                                // take this form here.
                                if (!device.isIpcOrIotOrFishEyeOrVdpDevice() || device.isMultiIpcDevice()
                                        || device.isMultiIotForCategory() || device.isFishDevice()) {
                                    if (!TextUtils.isEmpty(channelStr)) {
                                        deviceChannelName = device.getDeviceName() + " " + context.getString(R.string.taltalia_key_port) + ":" + channelStr;
                                    }
                                } else {
                                    deviceChannelName = device.getDeviceName();
                                }
                            }
                        }
                    } else if (!TextUtils.isEmpty(messageInfo.getSource()) && messageInfo.getSource().contains("C")) {
                        String channelStr = messageInfo.getSource().replace("C", "");
                        if (!TextUtils.isEmpty(channelStr)) {
                            Device device = DeviceManager.getDevice(messageInfo.devUid);
                            if (device != null) {
                                deviceChannelName = device.getDeviceName() + " " + context.getString(R.string.taltalia_key_port) + ":" + channelStr;
                            }
                        }
                    }
                }
            }

            // Body is the event name followed by the formatted alarm time in parentheses.
            String content = event + " (" + PersianCalendarUtil.INSTANCE.toMatchDateStr(messageInfo.alarmTime) + ")";
            // For cloud type 2, when both title and body are non-empty they replace the built name
            // and text verbatim.
            if (messageInfo.getCloudType() == 2 && !TextUtils.isEmpty(messageInfo.getTitle()) && !TextUtils.isEmpty(messageInfo.getBody())) {
                deviceChannelName = messageInfo.getTitle();
                content = messageInfo.getBody();
            }
            new PushInfo(notifyId, CHANNEL_ID_ALARM, deviceChannelName, content);
            // The stored notification-type setting sends the alarm to the preview or playback
            // channel; any other value uses the plain alarm channel.
            switch (SpUtil.getInstance().getAlarmNotificationType()) {
                case "Live":
                    pushInfo = new PushInfo(notifyId, CHANNEL_PREVIEW, deviceChannelName, content, messageInfo.devUid, messageInfo.alarmTime, messageInfo.devChNo, null);
                    break;
                case "PlayBack":
                    pushInfo = new PushInfo(notifyId, CHANNEL_PLAYBACK, deviceChannelName, content, messageInfo.devUid, messageInfo.alarmTime, messageInfo.devChNo, null);
                    break;
                default:
                    pushInfo = new PushInfo(notifyId, CHANNEL_ID_ALARM, deviceChannelName, content, messageInfo.devUid, messageInfo.alarmTime, messageInfo.devChNo, null);
                    break;
            }
            notifyId++;

            // Marks access, alarm or other events for the activity that handles the tap. Access is
            // checked first, so an event matching both tests gets 1003.
            if (AlarmHelper.isAccessAlarm(messageInfo.getAlarmEvent())) {
                pushInfo.requestType = 1003;
            } else if (AlarmHelper.isAlarmAlarm(messageInfo.getAlarmEvent())) {
                pushInfo.requestType = 1004;
            } else {
                pushInfo.requestType = 1000;
            }

            // Broadcast whether or not the notification later shows an image.
            EventBus.getDefault().post(new AlarmPushEvent(true));
        }
        // Applies to all three kinds; a null URL makes createNotification post at once instead of
        // loading an image.
        pushInfo.setPictureUrl(messageInfo.getRecordSubResUrl());
        notifyMessage(context, pushInfo, messageInfo);
    }

    /**
     * Display alarm or sharing reminder
     *
     * @param pushInfo Push message information
     */
    private void notifyMessage(Context context, final PushInfo pushInfo, AlarmMessageInfo messageInfo) {
        createNotification(context, pushInfo, messageInfo);
    }

    /**
     * App notices branch off first. For other messages, the intent carries the push fields and the
     * whole message as extras. The notify id serves as the PendingIntent request code, so each
     * notification keeps its own extras under FLAG_UPDATE_CURRENT.
     */
    private void createNotification(Context context, PushInfo pushInfo, AlarmMessageInfo messageInfo) {
        if (messageInfo.getAlarmEvent() == 100003) {
            dealAppNotice(context, pushInfo, messageInfo);
            return;
        }
        // These states are only logged; the target below depends on SDK state alone, CacheActivity
        // once initialised and StartActivity otherwise.
        boolean appState = AppStatusManager.getInstance().isNormalStart();
        boolean sdkState = SdkManager.getInstance().isInitState();
        if (!appState || !sdkState){
            LogUtil.d("appState = " + appState + " ,sdkState = " + sdkState);
        }
        Class<?> goto_activity = sdkState ? CacheActivity.class : StartActivity.class;
        Intent intent = new Intent(context, goto_activity);

        intent.putExtra("push_channel_id", pushInfo.getChannelId());
        intent.putExtra("push_request_type", pushInfo.requestType);
        intent.putExtra("push_c_id", pushInfo.getcId());
        intent.putExtra("push_channel_no", pushInfo.getChannelNo());
        intent.putExtra("push_alarm_time", pushInfo.getAlarmTime());
        // putExtra with an object requires AlarmMessageInfo to be Parcelable or Serializable.
        intent.putExtra("alarm_message_info", messageInfo);

        //Start the target Activity in a new task, clearing any existing task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        //The flag parameter is best set to PendingIntent.FLAG_UPDATE_CURRENT
        //When you want to use other to replace it, use PendingIntent. FLAG_ CANCEL_ CURRENT
        pendingIntent = PendingIntent.getActivity(context, pushInfo.getNotifyId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Does nothing once the stored channel flag is set; otherwise creates the channels before
        // the builder refers to a channel id.
        initNotificationChannel();
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(pushInfo.getContent());
        // Big text lets long alarm text expand; notifyPic may swap in a picture style before
        // posting.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context,pushInfo.getChannelId())
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(pushInfo.getTitle())
                .setContentText(pushInfo.getContent())
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                //Set notification priority
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setStyle(bigTextStyle);

        // With a picture URL the post is deferred to Glide callbacks. The URL, alarm time and
        // account id are saved under the device id in the stored map, replacing any earlier entry
        // for that device.
        if (pushInfo.getPictureUrl() != null) {
            notifyPic(context, pushInfo, builder);
            String cId = pushInfo.getcId();
            String datastr = SpDeviceUtil.getInstance().getAcDevicePicList();
            // Built from the stored map so other devices' entries survive the rewrite.
            Map<String, AcAlarmBean> map = new HashMap<>();
            if (!TextUtils.isEmpty(datastr)) {
                map.putAll(MapUtils.getHashMapAcDeviceData(datastr));
            }
            AcAlarmBean acAlarmBean = new AcAlarmBean();
            acAlarmBean.uid = cId;
            acAlarmBean.time = pushInfo.getAlarmTime();
            acAlarmBean.url = pushInfo.getPictureUrl();
            acAlarmBean.userId = AppInfo.getInstance().getAccountId();
            map.put(cId, acAlarmBean);
            String data = MapUtils.gutHashMapACAlarmToString(map);
            SpDeviceUtil.getInstance().setAcDevicePicList(data);
        } else {
            // Without a picture the notification goes out immediately.
            notificationManager.notify(pushInfo.getNotifyId(), builder.build());
        }
    }


    /**
     * Notices without a NotificationMessage are dropped. While the app is running normally no
     * system notification appears: the notice goes out over EventBus with its clientNoticeId, or
     * is ignored when its data map is empty.
     */
    private void dealAppNotice(Context context, PushInfo pushInfo, AlarmMessageInfo messageInfo) {
        NotificationMessage notificationMessage = messageInfo.getNotificationMessage();
        if (notificationMessage == null) {
            LogUtil.i("notification is null ,filter");
            return;
        }
        boolean appState = AppStatusManager.getInstance().isNormalStart();
        boolean sdkState = SdkManager.getInstance().isInitState();
        if (appState) {
            if (notificationMessage.getData().isEmpty()){
                return;
            }
            Map<String, String> data = notificationMessage.getData();
            String clientNoticeId = data.get("clientNoticeId");
            EventBus.getDefault().post(new NotifyPushEvent(true, clientNoticeId));
            return;
        }
        if (!appState || !sdkState){
            LogUtil.d("appState = " + appState + " ,sdkState = " + sdkState);
        }
        // Same target rule as for alarms: CacheActivity after SDK initialisation, StartActivity
        // before it.
        Class<?> goto_activity = sdkState ? CacheActivity.class : StartActivity.class;
        Intent intent = new Intent(context, goto_activity);
        Map<String, String> data = notificationMessage.getData();
        if (!data.isEmpty()) {
            Bundle bundle = new Bundle();
            // Each data entry is put into the intent twice, directly and through the bundle added
            // afterwards, with the same string pairs. A RequestType value of 13 also clears
            // AppVariate.lastGetNoticeTime.
            for (Object o : data.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                LogUtil.i("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                bundle.putString((String) entry.getKey(), (String) entry.getValue());
                intent.putExtra((String) entry.getKey(), (String) entry.getValue());

                if ("RequestType".equals(entry.getKey()) && "13".equals(entry.getValue())) {
                    AppVariate.lastGetNoticeTime = null;
                }
            }
            intent.putExtras(bundle);
        }

        //Start the target Activity in a new task, clearing any existing task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The notify id as request code keeps this PendingIntent apart from other notifications'
        // intents. Recent Android releases require an explicit mutability flag such as
        // FLAG_IMMUTABLE.
        pendingIntent = PendingIntent.getActivity(context, pushInfo.getNotifyId(), intent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        initNotificationChannel();
        String content = pushInfo.getContent();
        String title = pushInfo.getTitle();
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(content);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context,pushInfo.getChannelId())
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                //Set notification priority
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setStyle(bigTextStyle);
        // Notices never load a picture, so they are posted at once.
        notificationManager.notify(pushInfo.getNotifyId(), builder.build());
    }

    /**
     * A channel is created only when none with this id exists, so one already registered,
     * including any user changes to it, is left as it is.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance) {
        // Create notification channel
        if (notificationManager == null) {
            notificationManager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(id, name, importance);
            notificationChannel.enableLights(true); //Set light
            notificationChannel.setLightColor(Color.RED); //Set Indicator Color
            notificationChannel.setShowBadge(true); //Show logo
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); //Set lock screen visibility
            notificationChannel.enableVibration(true); //Set Vibration
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Loads the URL as a bitmap and posts from whichever Glide callback fires. On success the
     * expanded view shows the picture and the collapsed view uses it as large icon. On failure or
     * clearing, the text-only notification is posted under the same id.
     */
    private void notifyPic(final Context context, final PushInfo pushInfo, final NotificationCompat.Builder builder) {
        String imageUrl = pushInfo.getPictureUrl();
        final long startTime = System.currentTimeMillis();
        Glide.with(context).asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtil.d("onResourceReady, cost time: " + (System.currentTimeMillis() - startTime));
                        // Passing null to bigLargeIcon hides the large icon when expanded, so the
                        // picture does not appear twice.
                        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(resource).bigLargeIcon((Bitmap) null));
                        builder.setLargeIcon(resource);
                        notificationManager.notify(pushInfo.getNotifyId(), builder.build());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogUtil.d("onLoadCleared");
                        // Posting again under the same id updates the shown notification rather
                        // than adding another.
                        notificationManager.notify(pushInfo.getNotifyId(), builder.build());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtil.d("onLoadFailed, cost time: " + (System.currentTimeMillis() - startTime));
                        notificationManager.notify(pushInfo.getNotifyId(), builder.build());
                    }
                });
    }

    /**
     * Runs only until the stored flag is set. The flag is written before the channels are created,
     * so later calls skip creation even if a channel is gone. Called from
     * AlarmPushManager.initialize and before each notification is built.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initNotificationChannel() {
        if (!SpUtil.getInstance().getHasInitNotificationChannel()) {
            SpUtil.getInstance().setHasInitNotificationChannel(true);
            createNotificationChannel(CHANNEL_ID_ALARM, CHANNEL_NAME_ALARM, NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel(CHANNEL_ID_SHARE,CHANNEL_NAME_SHARE,NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel(CHANNEL_PREVIEW,CHANNEL_NAME_PREVIEW,NotificationManager.IMPORTANCE_DEFAULT);
            createNotificationChannel(CHANNEL_PLAYBACK,CHANNEL_NAME_PLAYBACK,NotificationManager.IMPORTANCE_DEFAULT);
        }

    }
}
