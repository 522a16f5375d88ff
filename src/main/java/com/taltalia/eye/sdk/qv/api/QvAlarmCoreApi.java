/*
 * Turns alarm records, push messages and device capabilities from two alarm back ends into names,
 * event lists and result codes that the app can show, and wraps delete and mark-as-read requests
 * in RxJava observables. A record's cloud type picks its side: type 2 goes to the Hs side, where
 * deletes use the compat manager from SDKVariates and read state is kept locally by
 * LocalReadAlarmHelper, and other types go to QvOpenSDK. Combined operations zip one Qv observable
 * with one Hs observable, subscribe on the io scheduler, log both codes and deliver one code on
 * the Android main thread. Channel-name correction reads device and sub-channel records from
 * DeviceManager and rewrites the given record or push in place. Event lists are built from fixed
 * type numbers, device ability flags and config states, with display names from AlarmHelper.
 */
package com.taltalia.eye.sdk.qv.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmInfoRequest;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached only through getInstance. The one instance field is the cached QvSdkApi reference, so
 * calls share no other per-instance state; the rest of the work reads arguments or global
 * managers.
 */
public class QvAlarmCoreApi {
    /**
     * Filled by the constructor through getSdkApi, which fetches it lazily.
     */
    private QvSdkApi mSdkApi = null;

    /**
     * Event types returned by getHsSupportAlarmEventList for any channel type other than 7. The
     * array order becomes the list order, so 23 comes after 28 and not in numeric order.
     */
    private static final int[] HS_SUPPORT_CHANNEL_ABOUT_ALARM_EVENT_ARR = {2, 3, 4, 10, 11, 12, 13, 14, 15, 24, 25, 26, 27, 28, 23, 49, 50};
    /**
     * Single-entry list that getHsSupportAlarmEventList returns when chType is 7.
     */
    private static final int[] HS_SUPPORT_DEV_ABOUT_ALARM_EVENT_ARR = {40};
    private static final int[] QV_SUPPORT_DEV_ABOUT_ALARM_EVENT_ARR = {40};

    /**
     * Bound for isSupportAlarmEvent: types below 51 count as supported, and 51 and above do not.
     */
    private static final int ALARM_TYPE_NUM = 51;

    /**
     * Private, so the holder class below is the only place an instance is made; mSdkApi is filled
     * at construction.
     */
    private QvAlarmCoreApi() {
        getSdkApi();
    }

    /**
     * Holder idiom: the JVM runs this class's initializer on the first getInstance call, so the
     * instance is built lazily and class initialization builds it once even when the first calls
     * are concurrent.
     */
    private static class SingletonInstance {
        private static final QvAlarmCoreApi INSTANCE = new QvAlarmCoreApi();
    }

    public static QvAlarmCoreApi getInstance() {
        return QvAlarmCoreApi.SingletonInstance.INSTANCE;
    }

    /**
     * Fetches the QvSdkApi singleton only while the field is still null; later calls return the
     * cached reference.
     */
    private QvSdkApi getSdkApi() {
        if (mSdkApi == null) {
            mSdkApi = QvSdkApi.getInstance();
        }
        return mSdkApi;
    }

    /**
     * 根据报警的云平台类型解析报警信息中的端口信息
     * @param alarmInfo
     * @return
     */
    private String parseAlarmInPort(AlarmInfo alarmInfo) {
        // For cloud type 2 the alarm info string is split on semicolons, and the first piece that
        // contains num= gives the port with num= removed, so a=1;num=3;b=2 yields 3. Any other
        // cloud type reads the port from the source through parseQvChannelNoBySource. If the info
        // is empty or no piece matches, an empty string is returned.
        String alarmInPort = "";
        if (alarmInfo.getCloudType() == 2) {
            String dataPra = alarmInfo.getAlarmInfo();
            if (!TextUtils.isEmpty(dataPra)) {
                String[] alarmInfoList = dataPra.split(";"); //; 隔开的数据
                for (int i = 0; i < alarmInfoList.length; i++) {
                    String info = alarmInfoList[i];
                    if (info.contains("num=")) {
                        alarmInPort = info.replace("num=", "");
                        return alarmInPort;
                    }
                }
            }
        } else {
            alarmInPort = parseQvChannelNoBySource(alarmInfo.getEvent(), alarmInfo.getSource());
        }
        return alarmInPort;
    }

    /**
     * The marker letter depends on the event: A for events that AlarmHelper.isAlarmInOrProbeEvent
     * accepts, C for all others. If the source contains that letter, every occurrence is removed
     * and the rest is returned, so a C-type event with source C2 gives 2. A null, empty or
     * unmatched source gives an empty string.
     */
    private String parseQvChannelNoBySource(int event, String source) {
        String alarmInPort = "";
        String channelInfoStr = "C";
        if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(event)) {
            channelInfoStr = "A";
        }
        if (!TextUtils.isEmpty(source) && source.contains(channelInfoStr)) {
            alarmInPort = source.replace(channelInfoStr, "");
            return alarmInPort;
        }
        return alarmInPort;
    }

    //事件以平台服务器为标准格式化
    public List<AlarmEvent> convertSupportServerAlarmEventList(Context context, List<QvAlarmEvent> qvAlarmEventList, boolean isDev){
        // A new list is built on each call; a null or empty input returns it empty rather than
        // null.
        List<AlarmEvent> alarmEventList = new ArrayList<>() ;
        if(qvAlarmEventList == null || qvAlarmEventList.size() == 0){
            return alarmEventList ;
        }
        for(QvAlarmEvent qvAlarmEvent : qvAlarmEventList){
            // Null entries in the input are skipped without error.
            if(qvAlarmEvent == null)continue;
            AlarmEvent alarmEvent = new AlarmEvent() ;
            // Device type 43 expands into two entries built from device types 44 and 45, which the
            // table maps to server types 69 and 70; their names are looked up with 69 and 70
            // directly. These two entries never get an enable state, even when isDev is set.
            if(qvAlarmEvent.getEventType() == 43){
                AlarmEvent alarmEventUnbind = new AlarmEvent() ;
                alarmEventUnbind.setEventType(convertDevAlarmTypeToServer(44)) ;
                alarmEventUnbind.setEventName(AlarmHelper.getInstance().getAlarmEventName(context, 69)) ;
                alarmEventList.add(alarmEventUnbind) ;

                AlarmEvent alarmEventRebind = new AlarmEvent() ;
                alarmEventRebind.setEventType(convertDevAlarmTypeToServer(45)) ;
                alarmEventRebind.setEventName(AlarmHelper.getInstance().getAlarmEventName(context, 70)) ;
                alarmEventList.add(alarmEventRebind) ;
                continue;
            } else if (qvAlarmEvent.getEventType() == 44
                    || qvAlarmEvent.getEventType() == 45) {
                continue;
            }
            // The name is looked up by the converted server type and not by the device type:
            // device type 0 gives an event with type 2 and the name for 2.
            alarmEvent.setEventType(convertDevAlarmTypeToServer(qvAlarmEvent.getEventType()));
            alarmEvent.setEventName(AlarmHelper.getInstance().getAlarmEventName(context, alarmEvent.getEventType()));
            // Enable state is filled only for device lists, as 1 when the device event is enabled
            // and 0 otherwise; other callers leave it unset here.
            if(isDev){
                alarmEvent.setEnableState(qvAlarmEvent.isEnable() ? 1:0);
            }
            // Device types that have no case in the table convert to -1 and are left out of the
            // result.
            if(alarmEvent.getEventType() == -1){
                continue;
            }
            alarmEventList.add(alarmEvent);
        }
        return alarmEventList;
    }

    /** 纠正报警记录的通道名称
     * @param alarmInfo
     */
    public void correctAlarmInfoChannelName(@NonNull AlarmInfo alarmInfo) {
        // Records with devtype 3 look up the device under their id with _4 appended, so id abc
        // becomes abc_4; other records use the plain id. productInfo is null when DeviceManager
        // has no entry, and each branch below handles that.
        String cid = alarmInfo.getDevId();
        if(alarmInfo.getDevtype() == 3) {
            cid += "_" + 4;
        }
        Device productInfo = DeviceManager.getDevice(cid);
        // Cloud type 1 names are rebuilt from the device and its sub channels, cloud type 2 names
        // get a port or the device name, and records of any other cloud type keep their name.
        if (alarmInfo.getCloudType() == 1) {
            if(TextUtils.isEmpty(alarmInfo.getSourceName())){
                // With no source and a known device: devices where isSingleChannelDevice holds and
                // isMultiIpcDevice and isMultiIotForCategory don't, or where isFishDevice holds,
                // show only the device name. Others show device:subchannel when getChNum resolves
                // to a sub channel, or just the device name when it doesn't.
                if (TextUtils.isEmpty(alarmInfo.getSource()) && productInfo != null) {
                    if ((productInfo.isSingleChannelDevice() && !productInfo.isMultiIpcDevice() && !productInfo.isMultiIotForCategory()) || productInfo.isFishDevice()) {
                        alarmInfo.setChName(productInfo.getDeviceName());
                    } else {
                        SubDevice device = DeviceManager.getSubChannel(productInfo.getCid(), alarmInfo.getChNum());
                        if (device != null) {
                            alarmInfo.setChName(productInfo.getDeviceName() + ":" + device.getName());
                        } else {
                            alarmInfo.setChName(productInfo.getDeviceName());
                        }
                    }
                } else {
                    // Reached when a source is set or no device is known; with no device the
                    // stored channel name stays and the method returns early.
                    if (productInfo == null) {
                        alarmInfo.setChName(alarmInfo.getChName());
                        return;
                    }
                    // Events accepted by isAlarmInOrProbeEvent take their port from the source,
                    // looking for an A marker first and a C marker only when there is no A.
                    if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(alarmInfo.getEvent())) {
                        if (!TextUtils.isEmpty(alarmInfo.getSource()) && alarmInfo.getSource().contains("A")) {
                            // Every A is removed; the remaining text is the port, such as 2-5 from
                            // A2-5 or 3 from A3.
                            String sourceStr = alarmInfo.getSource().replace("A", "");
                            if (!TextUtils.isEmpty(sourceStr)) {
                                // A dash marks a channel-and-port pair, and the part after the
                                // first dash is shown as the port, so A2-5 gives device:subchannel
                                // followed by the port label and 5. Devices where
                                // isIpcOrIotOrFishEyeOrVdpDevice holds and both multi checks fail
                                // show just the device name. If the sub channel isn't found, the
                                // name stays as it was.
                                if (sourceStr.contains("-")) {
                                    if ((productInfo.isIpcOrIotOrFishEyeOrVdpDevice() && !productInfo.isMultiIpcDevice()) && !productInfo.isMultiIotForCategory()) {
                                        alarmInfo.setChName(productInfo.getDeviceName());
                                    } else {
                                        SubDevice device = DeviceManager.getSubChannel(productInfo.getCid(), alarmInfo.getChNum());
                                        if (device != null) {
                                            alarmInfo.setChName(productInfo.getDeviceName() + ":" + device.getName() + " " + getAppContext().getString(R.string.taltalia_key_port) + ":" + sourceStr.split("-")[1]);
                                        }
                                    }
                                } else {
                                    // Without a dash the whole port text follows the device name
                                    // and the localized port label. Devices that pass the
                                    // single-device checks show only the device name; here the
                                    // checks also require isFishDevice to be false, so fish
                                    // devices do get the port.
                                    if ((productInfo.isIpcOrIotOrFishEyeOrVdpDevice() && !productInfo.isMultiIpcDevice()) && !productInfo.isMultiIotForCategory() && !productInfo.isFishDevice()) {
                                        alarmInfo.setChName(productInfo.getDeviceName());
                                    } else {
                                        if (!TextUtils.isEmpty(sourceStr)) {
                                            alarmInfo.setChName(productInfo.getDeviceName() + " " + getAppContext().getString(R.string.taltalia_key_port) + ":" + sourceStr);
                                        }
                                    }
                                }
                            }
                        } else if (!TextUtils.isEmpty(alarmInfo.getSource()) && alarmInfo.getSource().contains("C")) {
                            String sourceStr = alarmInfo.getSource().replace("C", "");
                            if (!TextUtils.isEmpty(sourceStr)) {
                                alarmInfo.setChName(productInfo.getDeviceName() + " " + getAppContext().getString(R.string.taltalia_key_port) + ":" + sourceStr);
                            }
                        }
                    } else {
                        // Other events read the channel number from a C-marked source. Because ||
                        // binds looser than &&, a fish device shows only its name for any channel,
                        // as does channel 1 on a single-channel device that passes both multi
                        // checks. All other cases show device:subchannel, or CAM and the number
                        // when no sub channel matches, so a device named Door on channel 3 gives
                        // Door:CAM 3.
                        String sourceStr = parseQvChannelNoBySource(alarmInfo.getEvent(), alarmInfo.getSource());
                        if (!TextUtils.isEmpty(sourceStr)) {
                            // The sub channel is looked up by the record's getChNum and not by the
                            // number parsed from the source.
                            SubDevice device = DeviceManager.getSubChannel(productInfo.getCid(), alarmInfo.getChNum());
                            if ("1".equals(sourceStr) && productInfo.isSingleChannelDevice() && !productInfo.isMultiIpcDevice() && !productInfo.isMultiIotForCategory() || productInfo.isFishDevice()) {
                                alarmInfo.setChName(productInfo.getDeviceName());
                            } else {
                                if (device != null) {
                                    alarmInfo.setChName(productInfo.getDeviceName() + ":" + device.getName());
                                } else {
                                    alarmInfo.setChName(productInfo.getDeviceName() + ":" + "CAM" + " " + sourceStr);
                                }
                            }
                        }
                    }

                }
            }else{
                // A source name is already set: fish devices and devices where isAcDevice holds
                // show only the device name, and others, including unknown devices, join the
                // stored channel name and the source name with a colon.
                if (productInfo != null && (productInfo.isFishDevice() || productInfo.isAcDevice())) {
                    alarmInfo.setChName(productInfo.getDeviceName());
                } else {
                    alarmInfo.setChName(alarmInfo.getChName() + ":" + alarmInfo.getSourceName());
                }
            }
        } else if (alarmInfo.getCloudType() == 2) {
            // Cloud type 2 alarm-in or probe events show the device name that QvDeviceCoreApi
            // parses from the stored channel name, then the port label and the port from
            // parseAlarmInPort, separated by a spaced colon, unlike the cloud type 1 format.
            if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(alarmInfo.getEvent())) {
                String alarmInPort = getInstance().parseAlarmInPort(alarmInfo);
                alarmInfo.setChName(QvDeviceCoreApi.getInstance().parseDeviceName(alarmInfo.getChName()) + " " + getAppContext().getString(R.string.taltalia_key_port) + " : " + alarmInPort);
            } else {
                // Other cloud type 2 events are renamed only for channel 1 of a known
                // single-channel device; everything else keeps its name.
                if (productInfo != null && alarmInfo.getChNum() == 1 && productInfo.isSingleChannelDevice()) {
                    alarmInfo.setChName(productInfo.getDeviceName());
                }
            }
        }
    }

    /**
     * Maps device event types to server event types, and any type without a case gives -1, which
     * convertSupportServerAlarmEventList drops. Most cases renumber, for example 1 gives 4, 2
     * gives 3 and 50 gives 40, while 1161, 1181, 90 to 94 and 115 to 119 pass through unchanged.
     * Types 35 to 37, 43, 46 to 49, negative values, and every value from 51 up apart from those
     * pass-through values have no case.
     */
    private int convertDevAlarmTypeToServer(int type) {
        int result = -1;
        switch (type) {
            case 0:
                result = 2;
                break;
            case 1:
                result = 4;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 10;
                break;
            case 4:
                result = 11;
                break;
            case 5:
                result = 12;
                break;
            case 6:
                result = 13;
                break;
            case 7:
                result = 24;
                break;
            case 8:
                result = 14;
                break;
            case 9:
                result = 15;
                break;
            case 10:
                result = 25;
                break;
            case 11:
                result = 28;
                break;
            case 12:
                result = 27;
                break;
            case 13:
                result = 26;
                break;
            case 14:
                result = 29;
                break;
            case 15:
                result = 30;
                break;
            case 16:
                result = 31;
                break;
            case 17:
                result = 32;
                break;
            case 18:
                result = 33;
                break;
            case 19:
                result = 23;
                break;
            case 20:
                result = 49;
                break;
            case 21:
                result = 50;
                break;
            case 22:
                result = 51;
                break;
            case 23:
                result = 52;
                break;
            case 24:
                result = 54;
                break;
            case 25:
                result = 55;
                break;
            case 26:
                result = 56;
                break;
            case 27:
                result = 57;
                break;
            case 28:
                result = 58;
                break;
            case 29:
                result = 59;
                break;
            case 30:
                result = 60;
                break;
            case 31:
                result = 61;
                break;
            case 32:
                result = 9;
                break;
            case 33:
                result = 41;
                break;
            case 34:
                result = 8;
                break;
            case 38:
                result = 64;
                break;
            case 39:
                result = 65;
                break;
            case 40:
                result = 66;
                break;
            case 41:
                result = 67;
                break;
            case 42:
                result = 68;
                break;
            case 44:
                result = 69;
                break;
            case 45:
                result = 70;
                break;
            case 50:
                result = 40;
                break;
            case 1161:
                result = 1161;
                break;
            case 1181:
                result = 1181;
                break;
            case 90:
                result = 90;
                break;
            case 91:
                result = 91;
                break;
            case 92:
                result = 92;
                break;
            case 93:
                result = 93;
                break;
            case 94:
                result = 94;
                break;
            case 115:
                result = 115;
                break;
            case 116:
                result = 116;
                break;
            case 117:
                result = 117;
                break;
            case 118:
                result = 118;
                break;
            case 119:
                result = 119;
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Builds one event with the given type and the name AlarmHelper returns for it, using the
     * application context. The type is not range-checked, so any number gets an event, with
     * whatever name AlarmHelper gives it.
     */
    public AlarmEvent createAlarmEvent(int eventType){
        AlarmEvent alarmEvent = new AlarmEvent();
        alarmEvent.setEventType(eventType);
        alarmEvent.setEventName(AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), eventType));
        return alarmEvent;
    }

    /**
     * Lists types 1 to 68 in a fixed order, leaving out 19, 38 and 45 and placing 48 between 37
     * and 39. productInfo and its DeviceAbility are dereferenced, so neither may be null.
     */
    public List<AlarmEvent> getAllAlarmEventList(Device productInfo){
        List<AlarmEvent> alarmEventList = new ArrayList<>();
        alarmEventList.add(createAlarmEvent(1));
        alarmEventList.add(createAlarmEvent(2));
        alarmEventList.add(createAlarmEvent(3));
        alarmEventList.add(createAlarmEvent(4));
        alarmEventList.add(createAlarmEvent(5));
        alarmEventList.add(createAlarmEvent(6));
        alarmEventList.add(createAlarmEvent(7));
        alarmEventList.add(createAlarmEvent(8));
        alarmEventList.add(createAlarmEvent(9));
        alarmEventList.add(createAlarmEvent(10));
        alarmEventList.add(createAlarmEvent(11));
        alarmEventList.add(createAlarmEvent(12));
        alarmEventList.add(createAlarmEvent(13));
        alarmEventList.add(createAlarmEvent(14));
        alarmEventList.add(createAlarmEvent(15));
        alarmEventList.add(createAlarmEvent(16));
        alarmEventList.add(createAlarmEvent(17));
        alarmEventList.add(createAlarmEvent(18));
        alarmEventList.add(createAlarmEvent(20));
        alarmEventList.add(createAlarmEvent(21));
        alarmEventList.add(createAlarmEvent(22));
        alarmEventList.add(createAlarmEvent(23));
        alarmEventList.add(createAlarmEvent(24));
        alarmEventList.add(createAlarmEvent(25));
        alarmEventList.add(createAlarmEvent(26));
        alarmEventList.add(createAlarmEvent(27));
        alarmEventList.add(createAlarmEvent(28));
        alarmEventList.add(createAlarmEvent(29));
        alarmEventList.add(createAlarmEvent(30));
        alarmEventList.add(createAlarmEvent(31));
        alarmEventList.add(createAlarmEvent(32));
        alarmEventList.add(createAlarmEvent(33));
        alarmEventList.add(createAlarmEvent(34));
        alarmEventList.add(createAlarmEvent(35));
        alarmEventList.add(createAlarmEvent(36));
        alarmEventList.add(createAlarmEvent(37));
        alarmEventList.add(createAlarmEvent(48));
        alarmEventList.add(createAlarmEvent(39));
        alarmEventList.add(createAlarmEvent(40));
        alarmEventList.add(createAlarmEvent(41));
        alarmEventList.add(createAlarmEvent(42));
        alarmEventList.add(createAlarmEvent(43));
        alarmEventList.add(createAlarmEvent(44));
        alarmEventList.add(createAlarmEvent(46));
        alarmEventList.add(createAlarmEvent(47));
        alarmEventList.add(createAlarmEvent(49));
        alarmEventList.add(createAlarmEvent(50));
        alarmEventList.add(createAlarmEvent(51));
        alarmEventList.add(createAlarmEvent(52));
        alarmEventList.add(createAlarmEvent(53));
        alarmEventList.add(createAlarmEvent(54));
        alarmEventList.add(createAlarmEvent(55));
        alarmEventList.add(createAlarmEvent(56));
        alarmEventList.add(createAlarmEvent(57));
        alarmEventList.add(createAlarmEvent(58));
        alarmEventList.add(createAlarmEvent(59));
        alarmEventList.add(createAlarmEvent(60));
        alarmEventList.add(createAlarmEvent(61));
        alarmEventList.add(createAlarmEvent(62));
        alarmEventList.add(createAlarmEvent(63));
        alarmEventList.add(createAlarmEvent(64));
        alarmEventList.add(createAlarmEvent(65));
        alarmEventList.add(createAlarmEvent(66));
        alarmEventList.add(createAlarmEvent(67));
        alarmEventList.add(createAlarmEvent(68));

        //门铃报警
        if(productInfo.isVdpDevice()){
            if(productInfo.getDeviceAbility().isSupportTalk()){
                alarmEventList.add(createAlarmEvent(19));
                alarmEventList.add(createAlarmEvent(38));
                alarmEventList.add(createAlarmEvent(45));
            }
        }else if(productInfo.isIotDevice()){
            if(productInfo.getDeviceAbility().isSupportIotCall()){
                alarmEventList.add(createAlarmEvent(19));
                alarmEventList.add(createAlarmEvent(38));
                alarmEventList.add(createAlarmEvent(45));
            }
        }

        return alarmEventList;
    }

    /**根据设备获取设备支持的报警事件
     * @param deviceId
     * @return
     */
    public List<AlarmEvent> getAcSupportAlarmEventList(String deviceId) {
        // The device id is used only as a gate: an unknown id gives an empty list, and any known
        // device gets the same six types in the order 18, 63, 82, 83, 84, 85, whatever its
        // abilities.
        List<AlarmEvent> alarmInfos = new ArrayList<>();
        if (DeviceManager.getDevice(deviceId) == null) {
            return alarmInfos;
        }
        List<Integer> typeList = new ArrayList<>();
        typeList.add(18);
        typeList.add(63);
        typeList.add(82);
        typeList.add(83);
        typeList.add(84);
        typeList.add(85);
        for (Integer eventType : typeList) {
            alarmInfos.add(createAlarmEvent(eventType));
        }
        return alarmInfos;
    }


    /**
     * chType 7 selects the single-entry device array and any other value the channel array. Names
     * come from AlarmHelper, the same way as in createAlarmEvent.
     */
    public List<AlarmEvent> getHsSupportAlarmEventList(int chType) {
        List<AlarmEvent> alarmEventList = new ArrayList<>();
        int[] dataArr = chType == 7 ? HS_SUPPORT_DEV_ABOUT_ALARM_EVENT_ARR : HS_SUPPORT_CHANNEL_ABOUT_ALARM_EVENT_ARR;
        for (int type : dataArr) {
            AlarmEvent alarmEvent = new AlarmEvent();
            alarmEvent.setEventType(type);
            alarmEvent.setEventName(AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), type));
            alarmEventList.add(alarmEvent);
        }
        return alarmEventList;
    }
    public List<AlarmEvent> getIotSupportAlarmEventList(String deviceId) {
        // Unknown device ids give an empty list. Devices where isVdpDevice holds use the VDP
        // ability table and all others the general one; each type number then becomes a named
        // event in the table's order.
        List<AlarmEvent> alarmEventList = new ArrayList<>();
        Device productInfo = DeviceManager.getDevice(deviceId);
        if (productInfo == null) return alarmEventList;
        List<Integer>  typeList = productInfo.isVdpDevice() ? getIotSupportAlarmEventListVdp(productInfo) : getIotSupportAlarmEventList2(productInfo) ;
        for (Integer eventType : typeList) {
            alarmEventList.add(getInstance().createAlarmEvent(eventType));
        }
        return alarmEventList;
    }

    /**
     * Adds one type per flag in a fixed order, so the list isn't sorted: motion adds 2, IoT call
     * 19, cry detection 21, human detection 23, PIR 6, config state 28 adds 51, config state 29
     * adds 52 and reset alarm 53. A device with every flag gives 2, 19, 21, 23, 6, 51, 52, 53, and
     * one with none gives an empty list.
     */
    public List<Integer> getIotSupportAlarmEventList2(Device productInfo) {
        List<Integer>  typeList = new ArrayList<>() ;
        DeviceAbility deviceAbility = productInfo.getDeviceAbility() ;
        if (deviceAbility.isSupportMotion()) { //移动侦测
            typeList.add(2);
        }

        if (deviceAbility.isSupportIotCall()) {   //语音对讲
            typeList.add(19);
        }
        if (deviceAbility.isSupportCryDetection()) {  //哭声侦测
            typeList.add(21);
        }
        if (deviceAbility.isSupportHumanDetection()) {
            typeList.add(23);
        }
        if (deviceAbility.isSupportPir()) {
            typeList.add(6);
        }
        if(productInfo.getConfigState(28)){
            typeList.add(51);
        }
        if(productInfo.getConfigState(29)){
            typeList.add(52);
        }
        if(deviceAbility.isSupportResetAlarm()){
            typeList.add(53);
        }
        return typeList ;
    }

    /**
     * Follows the same pattern for VDP devices, but 19 depends on talk support, zone alarm adds
     * 34, tamper 18, unlock 63 and F1 62, and reset uses isSupportDeviceResetAlarm. Config states
     * aren't read here: 52 comes from the SMD car flag and 51 from the SMD humanoid flag.
     */
    public List<Integer> getIotSupportAlarmEventListVdp(Device productInfo) {
        List<Integer>  typeList = new ArrayList<>() ;
        DeviceAbility deviceAbility = productInfo.getDeviceAbility() ;
        if (deviceAbility.isSupportMotion()) { //移动侦测
            typeList.add(2);
        }

        if (deviceAbility.isSupportTalk()) {  //语音对讲
            typeList.add(19);
        }
        if(deviceAbility.isSupportZoneAlarm()){ //防区报警
            typeList.add(34);
        }
        if (deviceAbility.isSupportCryDetection()) {  //哭声侦测
            typeList.add(21);
        }

        // Human detection adds 23 only while the SMD humanoid flag is off, so a device with both
        // flags lists 51 and not 23.
        if (!deviceAbility.isSupportSMDHumanoidAlarm() && deviceAbility.isSupportHumanDetection()) {
            typeList.add(23);
        }

        if (deviceAbility.isSupportPir()) {
            typeList.add(6);
        }

        if (deviceAbility.isSupportTamperAlarm()) { //防拆报警
            typeList.add(18);
        }

        if(deviceAbility.isSupportDeviceResetAlarm()){
            typeList.add(53);
        }
        if(deviceAbility.isSupportSMDCarAlarm()){
            typeList.add(52);
        }

        if(deviceAbility.isSupportSMDHumanoidAlarm()){ //智能人形侦测
            typeList.add(51);
        }

        if (deviceAbility.isSupportUnlockAlarm()) { //开锁记录
            typeList.add(63);
        }

        if (deviceAbility.isSupportF1Alarm()) {
            typeList.add(62);
        }
        return typeList ;
    }

    public Observable<Integer> deleteAllQvAlarmRecord(AlarmListDelReqContent delReqContent){

        // Observable.create makes this cold: each subscription makes its own SDK call. The
        // callback's result code is emitted once and the stream completes; subscribeOn puts the
        // SDK call on the io scheduler, and the value arrives on whatever thread QvOpenSDK uses
        // for its callback.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            QvOpenSDK.getInstance().deleteAllAlarmRecord(delReqContent, result -> {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
            );
        }).subscribeOn(Schedulers.io());

    }

    /**
     * Form with no filter, used by deleteAllAlarmRecord() to clear the Qv side.
     */
    private Observable<Integer> deleteAllQvAlarmRecord() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvOpenSDK.getInstance().deleteAllAlarmRecord(new SimpleLoadListener() {
                            @Override
                            public void onResult(int result) {
                                emitter.onNext(result);
                                emitter.onComplete();
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<Integer> deleteAllQvAlarmRecord(int eventmode) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            QvOpenSDK.getInstance().deleteAllAlarmRecord("", "", "", eventmode, result -> {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
            );
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Clears the Hs side through the compat manager from SDKVariates and emits that manager's
     * result code once.
     */
    public Observable<Integer> deleteAllHsAlarmRecord() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                SDKVariates.getCompatManager().deleteAllAlarmRecord(new SimpleLoadListener() {
                            @Override
                            public void onResult(int result) {
                                emitter.onNext(result);
                                emitter.onComplete();
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Integer> deleteHsAlarmRecord(List<String> recordIdList) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // An empty id list emits 0 without calling the compat manager, so a zip that waits
                // for this side still gets a value. The list itself must not be null.
                if(recordIdList.isEmpty()){
                    emitter.onNext(0);
                    emitter.onComplete();
                }else{
                    SDKVariates.getCompatManager().deleteAlarmRecord(recordIdList, result -> {
                                emitter.onNext(result);
                                emitter.onComplete();
                            }
                    );
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the Hs form, an empty list is passed to QvOpenSDK as it is.
     */
    private Observable<Integer> deleteQvAlarmRecord(List<String> recordIdList) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvOpenSDK.getInstance().deleteAlarmRecord(recordIdList,
                        result -> {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                );
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Integer> deleteAlarmRecord(List<String> alarmIdList, List<String> hsRecordIdList) {
        // zip waits for one value from each side, so both deletes run, and the combined code is
        // the Qv code when it is nonzero, else the Hs code: Qv 0 with Hs 5 gives 5, Qv 3 with Hs 0
        // gives 3. If either side never emits, nothing is delivered. The result is observed on the
        // main thread.
        return Observable.zip(
                deleteQvAlarmRecord(alarmIdList),
                deleteHsAlarmRecord(hsRecordIdList),
                (qvRet, hsRet) -> {
                    LogUtil.d("deleteAllAlarmRecord qvRet = " + qvRet + ", hsRet = " + hsRet);
                    return qvRet == 0 ? hsRet : qvRet;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Integer> deleteAlarmRecord(AlarmInfo alarmInfo) {
        // Routes one record by cloud type: type 2 deletes its alarm id on the Hs side, and any
        // other type deletes its record id on the Qv side. The returned observable has no
        // observeOn, so values arrive off the main thread.
        List<String> recordIdList = new ArrayList<>(1);
        if (alarmInfo.getCloudType() == 2) {
            recordIdList.add(alarmInfo.getAlarmId());
            return deleteHsAlarmRecord(recordIdList);
        } else {
            recordIdList.add(alarmInfo.getId());
            return deleteQvAlarmRecord(recordIdList);
        }
    }

    public Observable<Integer> deleteAllAlarmRecord() {
        // Clears both sides and combines the codes with the same Qv-first rule as
        // deleteAlarmRecord(List, List).
        return Observable.zip(
                deleteAllQvAlarmRecord(),
                deleteAllHsAlarmRecord(),
                new BiFunction<Integer, Integer, Integer>() {
                    @Override
                    public Integer apply(Integer qvRet, Integer hsRet) throws Exception {
                        LogUtil.d("deleteAllAlarmRecord qvRet = " + qvRet + ", hsRet = " + hsRet);
                        return qvRet == 0 ? hsRet : qvRet;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> deleteAllAlarmRecord(AlarmListDelReqContent delReqContent) {
        // Like deleteAllAlarmRecord() but the Qv delete uses the request's filter. Because 0 maps
        // to 0 and nonzero to itself, the delivered code is always the Qv code; the Hs code is
        // only logged.
        return Observable.zip(
                deleteAllQvAlarmRecord(delReqContent),
                deleteAllHsAlarmRecord(),
                new BiFunction<Integer, Integer, Integer>() {
                    @Override
                    public Integer apply(Integer qvRet, Integer hsRet) throws Exception {
                        LogUtil.d("deleteAllAlarmRecord qvRet = " + qvRet + ", hsRet = " + hsRet);
                        return qvRet == 0 ? 0 : qvRet;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Marks the listed Qv records read through setAlarmReadList and emits the SDK's result code
     * once.
     */
    private Observable<Integer> setQvAlarmRecordRead(List<String> recordIdList){
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            QvOpenSDK.getInstance().setAlarmReadList(recordIdList, result -> {
                emitter.onNext(result);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Public form that sends a full state request through setAlarmRecordState, so the caller
     * chooses records, state and filter.
     */
    public Observable<Integer> setQvAlarmRecordRead(AlarmSetRecordStateReqContent request) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            QvOpenSDK.getInstance().setAlarmRecordState(request, result -> {
                emitter.onNext(result);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    private Observable<Integer> setQvAlarmRecordRead(int eventmode) {
        // The request has an empty record list, state 1 and a filter holding only the event mode;
        // setAlarmAllRecordRead(List, int) uses it to apply the state by mode.
        AlarmSetRecordStateReqContent stateReqContent = new AlarmSetRecordStateReqContent();
        stateReqContent.setRecordList(new ArrayList<>());
        stateReqContent.setState(1);
        AlarmListFilter alarmListFilter = new AlarmListFilter();
        alarmListFilter.setEventmode(eventmode);
        stateReqContent.setAlarmListFilter(alarmListFilter);
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            QvOpenSDK.getInstance().setAlarmRecordState(stateReqContent, result -> {
                emitter.onNext(result);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Hs read state lives locally: each id is marked through LocalReadAlarmHelper on the io
     * scheduler, then 0 is emitted, so this side reports 0 unless setIsRead throws, which turns
     * into onError.
     */
    public Observable<Integer> setHsAlarmRecordRead(List<String> alarmIdList){
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            for(String alarmId : alarmIdList){
                LocalReadAlarmHelper.getInstance().setIsRead(alarmId);
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Single-id form of the local Hs marking, used by setAlarmRecordRead.
     */
    private Observable<Integer> setHsAlarmRecordRead(String alarmId){
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            LocalReadAlarmHelper.getInstance().setIsRead(alarmId);
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private Observable<Integer> setQvAlarmRecordRead(String recordId){
        // The single id is wrapped in a one-element list so the same setAlarmReadList call handles
        // single records.
        List<String> recordList = new ArrayList<>(1);
        recordList.add(recordId);
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvOpenSDK.getInstance().setAlarmReadList(recordList, result -> {
                    emitter.onNext(result);
                    emitter.onComplete();
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Integer> setAlarmAllRecordRead(List<String> alarmIdList, List<String> hsAlarmIdList){
        // Marks read on both sides. Since the Hs side emits 0 on success, the Qv-first rule makes
        // the delivered code equal to the Qv code.
        return Observable.zip(
                setQvAlarmRecordRead(alarmIdList),
                setHsAlarmRecordRead(hsAlarmIdList),
                (qvRet, hsRet) -> {
                    LogUtil.e("==716===kai=setAlarmAllRecordRead qvRet = " + qvRet + ", hsRet = " + hsRet);
                    return qvRet == 0 ? hsRet : qvRet;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Integer> setAlarmAllRecordRead(AlarmSetRecordStateReqContent request,List<String> hsAlarmIdList){
        // Same combination, with the Qv side driven by a caller-built state request.
        return Observable.zip(
                        setQvAlarmRecordRead(request),setHsAlarmRecordRead(hsAlarmIdList),
                        (BiFunction<Integer, Integer, Integer>) (qvRet, hsRet) -> {
                            LogUtil.e("==716===kai=setAlarmAllRecordRead qvRet = " + qvRet + ", hsRet = " + hsRet);
                            return qvRet == 0 ? hsRet : qvRet;
                        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> setAlarmAllRecordRead(List<String> hsAlarmIdList, int eventMode){
        // Same combination, with the Qv side built from an event mode by the private
        // setQvAlarmRecordRead(int).
        return Observable.zip(
                setQvAlarmRecordRead(eventMode),setHsAlarmRecordRead(hsAlarmIdList),
                (BiFunction<Integer, Integer, Integer>) (qvRet, hsRet) -> {
                    LogUtil.e("==716===kai=setAlarmAllRecordRead qvRet = " + qvRet + ", hsRet = " + hsRet);
                    return qvRet == 0 ? hsRet : qvRet;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Integer> setAlarmRecordRead(AlarmInfo alarmInfo){
        // Routes one record by cloud type: type 2 is marked locally by alarm id, any other type
        // through QvOpenSDK by record id. There is no observeOn here, so callers get values off
        // the main thread.
        if(alarmInfo.getCloudType() == 2){
            return setHsAlarmRecordRead(alarmInfo.getAlarmId());
        }else{
            return setQvAlarmRecordRead(alarmInfo.getId());
        }
    }

    private boolean isSupportAlarmEvent(int type){
        return type < ALARM_TYPE_NUM ;
    }

    public List<Integer> getAllAlarmEventTypeList(){
        // Lists 1 to 70 in order except that 48 sits between 37 and 38; unlike
        // getAllAlarmEventList(Device), 19, 38, 45, 69 and 70 are included.
        ArrayList<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        typeList.add(2);
        typeList.add(3);
        typeList.add(4);
        typeList.add(5);
        typeList.add(6);
        typeList.add(7);
        typeList.add(8);
        typeList.add(9);
        typeList.add(10);
        typeList.add(11);
        typeList.add(12);
        typeList.add(13);
        typeList.add(14);
        typeList.add(15);
        typeList.add(16);
        typeList.add(17);
        typeList.add(18);
        typeList.add(19);
        typeList.add(20);
        typeList.add(21);
        typeList.add(22);
        typeList.add(23);
        typeList.add(24);
        typeList.add(25);
        typeList.add(26);
        typeList.add(27);
        typeList.add(28);
        typeList.add(29);
        typeList.add(30);
        typeList.add(31);
        typeList.add(32);
        typeList.add(33);
        typeList.add(34);
        typeList.add(35);
        typeList.add(36);
        typeList.add(37);
        typeList.add(48);
        typeList.add(38);
        typeList.add(39);
        typeList.add(40);
        typeList.add(41);
        typeList.add(42);
        typeList.add(43);
        typeList.add(44);
        typeList.add(45);
        typeList.add(46);
        typeList.add(47);
        typeList.add(49);
        typeList.add(50);
        typeList.add(51);
        typeList.add(52);
        typeList.add(53);
        typeList.add(54);
        typeList.add(55);
        typeList.add(56);
        typeList.add(57);
        typeList.add(58);
        typeList.add(59);
        typeList.add(60);
        typeList.add(61);
        typeList.add(62);
        typeList.add(63);
        typeList.add(64);
        typeList.add(65);
        typeList.add(66);
        typeList.add(67);
        typeList.add(68);
        typeList.add(69);
        typeList.add(70);

        return typeList;
    }

    public List<AlarmEvent> getAllAlarmEventList(int supportAlarmEventType){
        // Mode 0 lists 1 to 70 without 19, 20, 38, 39, 45 and 46, with 48 placed between 37 and
        // 40; mode 1 lists only 19, 38 and 45; any other value gives an empty list.
        ArrayList<AlarmEvent> alarmEventList = new ArrayList<>() ;
        if(supportAlarmEventType == 0){
            alarmEventList.add(createAlarmEvent(1)) ;
            alarmEventList.add(createAlarmEvent(2)) ;
            alarmEventList.add(createAlarmEvent(3)) ;
            alarmEventList.add(createAlarmEvent(4)) ;
            alarmEventList.add(createAlarmEvent(5)) ;
            alarmEventList.add(createAlarmEvent(6)) ;
            alarmEventList.add(createAlarmEvent(7)) ;
            alarmEventList.add(createAlarmEvent(8)) ;
            alarmEventList.add(createAlarmEvent(9)) ;
            alarmEventList.add(createAlarmEvent(10)) ;
            alarmEventList.add(createAlarmEvent(11)) ;
            alarmEventList.add(createAlarmEvent(12)) ;
            alarmEventList.add(createAlarmEvent(13)) ;
            alarmEventList.add(createAlarmEvent(14)) ;
            alarmEventList.add(createAlarmEvent(15)) ;
            alarmEventList.add(createAlarmEvent(16)) ;
            alarmEventList.add(createAlarmEvent(17)) ;
            alarmEventList.add(createAlarmEvent(18)) ;

            alarmEventList.add(createAlarmEvent(21)) ;
            alarmEventList.add(createAlarmEvent(22)) ;
            alarmEventList.add(createAlarmEvent(23)) ;
            alarmEventList.add(createAlarmEvent(24)) ;
            alarmEventList.add(createAlarmEvent(25)) ;
            alarmEventList.add(createAlarmEvent(26)) ;
            alarmEventList.add(createAlarmEvent(27)) ;
            alarmEventList.add(createAlarmEvent(28)) ;
            alarmEventList.add(createAlarmEvent(29)) ;
            alarmEventList.add(createAlarmEvent(30)) ;
            alarmEventList.add(createAlarmEvent(31)) ;
            alarmEventList.add(createAlarmEvent(32)) ;
            alarmEventList.add(createAlarmEvent(33)) ;
            alarmEventList.add(createAlarmEvent(34)) ;
            alarmEventList.add(createAlarmEvent(35)) ;
            alarmEventList.add(createAlarmEvent(36)) ;
            alarmEventList.add(createAlarmEvent(37)) ;
            alarmEventList.add(createAlarmEvent(48)) ;
            alarmEventList.add(createAlarmEvent(40)) ;
            alarmEventList.add(createAlarmEvent(41)) ;
            alarmEventList.add(createAlarmEvent(42)) ;
            alarmEventList.add(createAlarmEvent(43)) ;
            alarmEventList.add(createAlarmEvent(44)) ;
            alarmEventList.add(createAlarmEvent(47)) ;
            alarmEventList.add(createAlarmEvent(49)) ;
            alarmEventList.add(createAlarmEvent(50)) ;
            alarmEventList.add(createAlarmEvent(51)) ;
            alarmEventList.add(createAlarmEvent(52)) ;
            alarmEventList.add(createAlarmEvent(53)) ;
            alarmEventList.add(createAlarmEvent(54)) ;
            alarmEventList.add(createAlarmEvent(55)) ;
            alarmEventList.add(createAlarmEvent(56)) ;
            alarmEventList.add(createAlarmEvent(57)) ;
            alarmEventList.add(createAlarmEvent(58)) ;
            alarmEventList.add(createAlarmEvent(59)) ;
            alarmEventList.add(createAlarmEvent(60)) ;
            alarmEventList.add(createAlarmEvent(61)) ;
            alarmEventList.add(createAlarmEvent(62)) ;
            alarmEventList.add(createAlarmEvent(63)) ;
            alarmEventList.add(createAlarmEvent(64)) ;
            alarmEventList.add(createAlarmEvent(65)) ;
            alarmEventList.add(createAlarmEvent(66)) ;
            alarmEventList.add(createAlarmEvent(67)) ;
            alarmEventList.add(createAlarmEvent(68)) ;
            alarmEventList.add(createAlarmEvent(69)) ;
            alarmEventList.add(createAlarmEvent(70)) ;
        }else if(supportAlarmEventType == 1){
            alarmEventList.add(createAlarmEvent(19));
            alarmEventList.add(createAlarmEvent(38));
            alarmEventList.add(createAlarmEvent(45));
        }
        return alarmEventList;
    }

    public List<AlarmEvent> getFilterAlarmEventList(AlarmInfoRequest alarmInfoRequest){
        // Builds checkable filter rows for one tab of the request; a tab value other than 0, 1 or
        // 2 gives an empty list.
        ArrayList<AlarmEvent> alarmEventList = new ArrayList<>();
        if(alarmInfoRequest.tab_type == 0){
            // Tab 0 parses filterAlarmType as comma-separated integers, so 2,3 gives rows for 2
            // and 3, while a piece with spaces or letters such as 2, 3 throws
            // NumberFormatException. Types 0, 18, 19, 20, 38, 39, 45, 46, 63 and 82 to 85 are
            // skipped.
            if(!TextUtils.isEmpty(alarmInfoRequest.filterAlarmType)){
                String[] typeList = alarmInfoRequest.filterAlarmType.split(",");
                for(int i = 0; i < typeList.length; i++){
                    int type = Integer.parseInt(typeList[i]);
                    if(type == 19 || type == 20 || type == 38 || type == 39 || type == 45 || type == 46
                            || type == 18 || type == 63 || type == 82 || type == 83 || type == 84 || type == 85 || type == 0){
                        continue;
                    }
                    AlarmEvent alarmEvent = createAlarmEvent(type);
                    // Each row starts checked when check_type_state_event is 2. A non-empty
                    // eventTypes overrides that per row, so with eventTypes holding only 2 the row
                    // for 2 is checked and the row for 3 isn't, whatever the state value.
                    alarmEvent.isCheck = alarmInfoRequest.check_type_state_event == 2;
                    if(!alarmInfoRequest.eventTypes.isEmpty()){
                        if(alarmInfoRequest.eventTypes.contains(type))
                            alarmEvent.isCheck = true ;
                        else
                            alarmEvent.isCheck = false;
                    }
                    alarmEventList.add(alarmEvent);
                }
            }
        }else if(alarmInfoRequest.tab_type == 1){
            // Tab 1 always has two rows, -10 and -11, named from string resources. A non-null
            // ringEventStatus checks only the row whose type it equals, so -11 checks the second
            // row alone; when it is null both rows follow check_type_state_call == 2.
            AlarmEvent alarmEvent = new AlarmEvent();
            alarmEvent.setEventType(-10);
            if (alarmInfoRequest.ringEventStatus != null) {
                alarmEvent.isCheck = alarmInfoRequest.ringEventStatus == -10;
            } else {
                alarmEvent.isCheck = alarmInfoRequest.check_type_state_call == 2;
            }
            alarmEvent.setEventName(QvBaseApp.getInstance().getString(R.string.key_answeredcall));
            alarmEventList.add(alarmEvent);

            AlarmEvent alarmEvent2 = new AlarmEvent();
            if (alarmInfoRequest.ringEventStatus != null) {
                alarmEvent2.isCheck = alarmInfoRequest.ringEventStatus == -11;
            } else {
                alarmEvent2.isCheck = alarmInfoRequest.check_type_state_call == 2;
            }
            alarmEvent2.setEventType(-11);
            alarmEvent2.setEventName(QvBaseApp.getInstance().getString(R.string.key_missedcall));
            alarmEventList.add(alarmEvent2);
        }else if(alarmInfoRequest.tab_type == 2){
            // Tab 2 lists 63, 18 and 82 to 85 in that order, checked when check_type_state_access
            // is 2 unless a non-empty accessTypes picks rows by membership, as eventTypes does on
            // tab 0.
            List<Integer> typeList = new ArrayList<>() ;
            typeList.add(63);
            typeList.add(18);
            typeList.add(82);
            typeList.add(83);
            typeList.add(84);
            typeList.add(85);
            for(int i = 0; i < typeList.size(); i++){
                Integer type = typeList.get(i) ;
                AlarmEvent alarmEvent = createAlarmEvent(type);
                alarmEvent.isCheck = alarmInfoRequest.check_type_state_access == 2;
                if(!alarmInfoRequest.accessTypes.isEmpty()){
                    if(alarmInfoRequest.accessTypes.contains(type))
                        alarmEvent.isCheck = true ;
                    else
                        alarmEvent.isCheck = false;
                }

                alarmEventList.add(alarmEvent);
            }
        }
        return alarmEventList;
    }

    public Observable<Integer> readAllQVDeviceAlarmMsg(final AlarmSetRecordStateReqContent request){
        // Cold wrapper around setAlarmRecordState: one SDK call per subscription, the code emitted
        // once, subscribed on the io scheduler, with no observeOn.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> QvOpenSDK.getInstance().setAlarmRecordState(request,
                result -> {

                    emitter.onNext(result);
                    emitter.onComplete();
                }
        ))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Application context from QvBaseApp, used for the localized port label in the names built
     * here.
     */
    private Context getAppContext(){
        return QvBaseApp.getInstance() ;
    }

    /** 纠正推送信息的通道名称
     * @param pushInfo
     */
    public void correctQvPushInfoChannelName(@NonNull QvPushInfo pushInfo){
            // Pushes with alarm event 100002 are returned unchanged before any device lookup.
            if(pushInfo.getAlarmEvent() == 100002){
                  return;
            }
            // A push without a cid or source, or for a device DeviceManager doesn't know, returns
            // with its camera name unchanged.
            Device productInfo = DeviceManager.getDevice(pushInfo.getCid());
            if(productInfo == null || pushInfo.getCid() == null || pushInfo.getSource() == null || TextUtils.isEmpty(pushInfo.getCid()) || TextUtils.isEmpty(pushInfo.getSource())){
                return;
            }
            // Only cloud type 1 pushes are corrected; other cloud types keep their camera name.
            if (pushInfo.getCloudType() == 1) {
                if (pushInfo.getCid() != null && pushInfo.getSource() != null && !TextUtils.isEmpty(pushInfo.getCid()) && !TextUtils.isEmpty(pushInfo.getSource())) {
                    // The channel number is the source with A or C removed, chosen by event.
                    // Alarm-in or probe events show device name, port label and number; channel 1
                    // of a single-channel device where isMultiIotForCategory is false shows only
                    // the device name; anything else shows device:number, such as Garage:2. Unlike
                    // correctAlarmInfoChannelName, sub-channel names aren't looked up.
                    String sourceStr = parseQvChannelNoBySource(pushInfo.getAlarmEvent(), pushInfo.getSource());
                    if (!TextUtils.isEmpty(sourceStr)) {
                        String channelName = "" ;
                        if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(pushInfo.getAlarmEvent())){
                            channelName = productInfo.getDeviceName() + " " + getAppContext().getString(R.string.taltalia_key_port) + " : " + sourceStr;
                        }else if ("1".equals(sourceStr) && productInfo.isSingleChannelDevice() && !productInfo.isMultiIotForCategory()) {
                            channelName = productInfo.getDeviceName();
                        } else {
                            channelName = productInfo.getDeviceName() + ":" + sourceStr;
                        }
                        // The push is changed and the new name logged only when the built name
                        // differs from the current camera name.
                        if(!channelName.equals(pushInfo.getCameraName())){
                            LogUtil.i("correct channelName = " + channelName);
                            pushInfo.setCameraName(channelName);
                        }
                    }
                }
            }
    }

}
