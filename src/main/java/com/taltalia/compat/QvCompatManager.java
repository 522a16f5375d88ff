package com.taltalia.compat;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.Alarm.api.AlarmApi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Bridge to devices and alarms of the Hs cloud (devices with cloudType 2). It keeps the client
 * identity used to log in to the alarm server and the Hs alarm-record server the alarm login
 * names. The Hs cloud's own protocol (device status, channel count, alarm records) is not part
 * of this code base: those calls answer HS_UNAVAILABLE, and an Hs device's status stays unknown.
 */
public class QvCompatManager {

    /** Result code of a call that needs the Hs cloud, which this build cannot reach. */
    public static final int HS_UNAVAILABLE = -1;

    private static volatile QvCompatManager sInstance;

    /** Last known online state per Hs device uid. */
    private final Map<String, Integer> directDeviceStatus = new ConcurrentHashMap<>();

    private String alarmRecordServer;
    private String alarmServiceIp;
    private String alarmCustom;
    private int alarmType;
    private int alarmServicePort;

    public static QvCompatManager getInstance() {
        if (sInstance == null) {
            synchronized (QvCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new QvCompatManager();
                }
            }
        }
        return sInstance;
    }

    /** Who logs in to the alarm server, and through which api. */
    public static class PushClientInfo {
        private final AlarmApi alarmApi;
        private final int tokenType;
        private final String accountId;
        private final String clientId;

        public PushClientInfo(AlarmApi alarmApi, int tokenType, String accountId, String clientId) {
            this.alarmApi = alarmApi;
            this.tokenType = tokenType;
            this.accountId = accountId;
            this.clientId = clientId;
        }

        public AlarmApi getAlarmApi() {
            return alarmApi;
        }

        public int getTokenType() {
            return tokenType;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getClientId() {
            return clientId;
        }
    }

    public Observable<PushClientInfo> getClientInfo(AlarmApi alarmApi, int tokenType, String accountId) {
        return Observable.just(new PushClientInfo(alarmApi, tokenType, accountId, SDKVariates.ALARM_CLIENT_ID));
    }

    /** Keeps the Hs alarm-record server named by the alarm login answer. */
    public synchronized void setAlarmInfo(String record, String serviceIp, String custom, int type, int servicePort) {
        this.alarmRecordServer = record;
        this.alarmServiceIp = serviceIp;
        this.alarmCustom = custom;
        this.alarmType = type;
        this.alarmServicePort = servicePort;
        LogUtil.i("hs alarm server: " + record + " " + serviceIp + ":" + servicePort + " type " + type);
    }

    /** Starts watching the Hs devices' online state; without the Hs cloud their state stays unknown. */
    public void startDeviceStatusQuery() {
        LogUtil.i("hs device status query: Hs cloud unavailable, " + directDeviceStatus.size() + " known states kept");
    }

    /** Last known online state of an Hs device, or -1 when unknown. */
    public int getDirectDeviceStatus(String uid) {
        Integer state = uid == null ? null : directDeviceStatus.get(uid);
        return state == null ? -1 : state;
    }

    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        listener.onResult(new QvResult<>(HS_UNAVAILABLE));
    }

    public void getAlarmList(int page, int count, String deviceId, int channelNo, List<Integer> eventType,
                             String beginTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        listener.onResult(new QvResult<>(HS_UNAVAILABLE));
    }

    public void deleteAllAlarmRecord(SimpleLoadListener listener) {
        listener.onResult(HS_UNAVAILABLE);
    }

    public void deleteAlarmRecord(List<String> recordIds, SimpleLoadListener listener) {
        listener.onResult(HS_UNAVAILABLE);
    }

    /**
     * The app's alarm event for an Hs alarm event. The Hs event table is not part of this code
     * base, so the number is passed on unchanged.
     */
    public int alarmTypeHsToQv(int hsAlarmEvent) {
        return hsAlarmEvent;
    }
}
