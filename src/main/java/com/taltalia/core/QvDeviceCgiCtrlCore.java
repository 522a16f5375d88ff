package com.taltalia.core;

import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.Base64;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The CGI (HTTP) control path for one device: each operation sends the device's XML command through
 * HttpDeviceManager on the io scheduler and answers the listener on the main thread. requestChannel is
 * the channel the requests carry (-1: none).
 */
public class QvDeviceCgiCtrlCore {

    /** The device's answer for a command it doesn't know; also the SDK's 'unsupported' code. */
    private static final int ERR_UNSUPPORTED = -10;
    private static final int ERR_NO_DEVICE = -10006;
    private static final int ABILITY_LENGTH = 90;
    private static final int ABILITY_ENCODED_PASSWORD = 24;
    private static final int ABILITY_HTTPS = 27;
    private static final int ABILITY_NEW_ALARM_OUT = 33;

    private final QvDevice device;
    private final int requestChannel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private volatile boolean created;

    public QvDeviceCgiCtrlCore(QvDevice device, int requestChannel) {
        this.device = device;
        this.requestChannel = requestChannel;
    }

    /** 0 when the device can be addressed over CGI, an error code otherwise. */
    public int createCgiCtrl() {
        if (device == null || (device.getUmid() == null && device.getIp() == null)) {
            return ERR_NO_DEVICE;
        }
        created = true;
        return 0;
    }

    /** Ends the session: requests still under way are dropped. */
    public void deleteDeviceCtrlCore() {
        created = false;
        disposables.clear();
    }

    public static int convertCgiError(int error) {
        return QvNetDeviceCoreHelper.convertCgiError(error);
    }

    /** True when the device refused the ability query's protocol (then the other scheme is tried). */
    public static boolean isNoSupportEncryptProtocol(SystemAbilityInfoResp resp) {
        return resp != null && resp.getBody() != null && convertCgiError(resp.getBody().getError()) == ERR_UNSUPPORTED;
    }

    public static boolean isNoSupportNewEncryptProtocol(SystemNewAbilityInfoResp resp) {
        return resp != null && resp.getBody() != null && convertCgiError(resp.getBody().getError()) == ERR_UNSUPPORTED;
    }

    /** The ability string (QvDeviceAbility) for a device answering with cgiType (2: encoded passwords) over cgiScheme (0 http, 1 https). */
    public static String convertToTransparentAbility(SystemAbilityInfoResp.Ability ability, int cgiType, int cgiScheme) {
        return abilityString(cgiType, cgiScheme, false);
    }

    public static String convertToTransparentNewAbility(SystemNewAbilityInfoResp.Ability ability, int cgiType, int cgiScheme) {
        boolean alarmOut = ability != null && ability.getAlarm() != null && ability.getAlarm().getAlarmOut() > 0;
        return abilityString(cgiType, cgiScheme, alarmOut);
    }

    private static String abilityString(int cgiType, int cgiScheme, boolean newAlarmOut) {
        char[] data = new char[ABILITY_LENGTH];
        Arrays.fill(data, '0');
        data[ABILITY_ENCODED_PASSWORD] = cgiType == 2 ? '1' : '0';
        data[ABILITY_HTTPS] = cgiScheme != 0 ? '1' : '0';
        data[ABILITY_NEW_ALARM_OUT] = newAlarmOut ? '1' : '0';
        return new String(data);
    }

    public void getSystemInfo(LoadListener<QvSystemInfo> listener) {
        load(HttpDeviceManager.getInstance().getSystemInfoByCgi(device, requestChannel), listener);
    }

    /** The alarm outputs of the device (local ones first), by name. */
    public void getAlarmOutConfig(LoadListener<List<QvAlarmOut>> listener) {
        load(HttpDeviceManager.getInstance().getNewAlarmOutConfig(device, requestChannel).map(QvDeviceCgiCtrlCore::toAlarmOuts), listener);
    }

    /** Switches on the alarm output of the given name. */
    public void setAlarmOutConfig(QvAlarmOut alarmOut, SimpleLoadListener listener) {
        String name = alarmOut == null ? null : alarmOut.getName();
        run(HttpDeviceManager.getInstance().getNewAlarmOutConfig(device, requestChannel).flatMap(info -> {
            if (info.localChannelList != null) {
                for (NewAlarmOutInfo.LocalChannel local : info.localChannelList) {
                    if (name != null && name.equals(local.name)) {
                        return HttpDeviceManager.getInstance().setNewAlarmOutConfig(device, -1, 1, local.id, local.status);
                    }
                }
            }
            if (info.channelList != null) {
                for (NewAlarmOutInfo.Channel channel : info.channelList) {
                    if (channel.alarmout != null && name != null && name.equals(channel.alarmout.name)) {
                        return HttpDeviceManager.getInstance().setNewAlarmOutConfig(device, requestChannel, 1, channel.port, channel.alarmout.status);
                    }
                }
            }
            return Observable.just(-1);
        }), listener);
    }

    private static List<QvAlarmOut> toAlarmOuts(NewAlarmOutInfo info) {
        List<QvAlarmOut> list = new ArrayList<>();
        if (info.localChannelList != null) {
            for (NewAlarmOutInfo.LocalChannel local : info.localChannelList) {
                list.add(alarmOut(local.name));
            }
        }
        if (info.channelList != null) {
            for (NewAlarmOutInfo.Channel channel : info.channelList) {
                if (channel.alarmout != null) {
                    list.add(alarmOut(channel.alarmout.name));
                }
            }
        }
        return list;
    }

    private static QvAlarmOut alarmOut(String name) {
        QvAlarmOut out = new QvAlarmOut();
        out.setName(name);
        return out;
    }

    /** Stores the current PTZ position as preset number preset (named by its number). */
    public void addPreset(int channel, int preset, SimpleLoadListener listener) {
        run(HttpDeviceManager.getInstance().setPTZPreset(device, Base64.encode(String.valueOf(preset).getBytes()), channel), listener);
    }

    /** Deletes preset number preset: its name is looked up in the channel's preset list. */
    public void deletePreset(int channel, int preset, SimpleLoadListener listener) {
        run(HttpDeviceManager.getInstance().getPTZPreset(device, channel).flatMap(presets -> {
            for (GetPTZPresetResp.Preset item : presets) {
                if (item.getPresetId() == preset) {
                    return HttpDeviceManager.getInstance().deletePTZPreset(device, Collections.singletonList(item.getPresetName()), channel);
                }
            }
            return Observable.just(-1);
        }), listener);
    }

    public void deviceSetLedState(boolean state, SimpleLoadListener listener) {
        run(HttpDeviceManager.getInstance().setDeviceIndicatorLed(device, state), listener);
    }

    /** The device's alarm events; a channel's own list when channel >= 0 and not all are asked for. */
    public void getAlarmEventList(int channel, boolean all, LoadListener<List<QvAlarmEvent>> listener) {
        load(all || channel < 0 ? HttpDeviceManager.getInstance().getDeviceAlarmEventList(device)
                : HttpDeviceManager.getInstance().getDeviceAlarmEventList(device, channel), listener);
    }

    public void getChannelNum(LoadListener<Integer> listener) {
        load(HttpDeviceManager.getInstance().getChannelNumNew(device), listener);
    }

    /** The type of the given channel as the device reports it (-1 when it isn't a number). */
    public void getChannelType(int channel, LoadListener<Integer> listener) {
        load(HttpDeviceManager.getInstance().getAlarmChannel(device, channel).map(info -> {
            for (QvAlarmChannelInfo.Channel item : info.getChannelList()) {
                if (item.getId() == channel) {
                    return parseInt(item.getChanneltype());
                }
            }
            return parseInt(info.getChannelList().isEmpty() ? null : info.getChannelList().get(0).getChanneltype());
        }), listener);
    }

    public void getAllChannelType(LoadListener<List<QvDevice.Channel>> listener) {
        load(HttpDeviceManager.getInstance().getAlarmChannel(device).map(info -> {
            List<QvDevice.Channel> list = new ArrayList<>();
            for (QvAlarmChannelInfo.Channel item : info.getChannelList()) {
                QvDevice.Channel channel = new QvDevice.Channel();
                channel.setChannelNo(item.getId());
                channel.setName(item.getName());
                list.add(channel);
            }
            return list;
        }), listener);
    }

    /**
     * Records of a channel from beginTime (unix seconds) to the end of that day. The channel goes as
     * a bit mask; recordSource and streamId are not part of the CGI search.
     */
    public void getRecordSearch(long beginTime, int channel, int recordType, int recordSource, int streamId, LoadListener<String> listener) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(beginTime * 1000L);
        String start = format.format(calendar.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        String chnBit = Long.toString(1L << Math.max(0, Math.min(channel, 63)));
        load(HttpDeviceManager.getInstance().getRecordSearch(device, chnBit, recordType, start, format.format(calendar.getTime())), listener);
    }

    /** No CGI command restarts the device: answered with the SDK's 'unsupported' code. */
    public void deviceReboot(SimpleLoadListener listener) {
        listener.onResult(ERR_UNSUPPORTED);
    }

    private static int parseInt(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void run(Observable<Integer> observable, SimpleLoadListener listener) {
        if (!created) {
            listener.onResult(ERR_NO_DEVICE);
            return;
        }
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> listener.onResult(code == null ? -1 : code),
                        e -> listener.onResult(QvOpenComHelper.getQvErrorCode(e))));
    }

    private <T> void load(Observable<T> observable, LoadListener<T> listener) {
        if (!created) {
            listener.onResult(new QvResult<>(ERR_NO_DEVICE));
            return;
        }
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> listener.onResult(new QvResult<>(0, value)),
                        e -> listener.onResult(new QvResult<>(QvOpenComHelper.getQvErrorCode(e)))));
    }
}
