package com.taltalia.qvweb.device;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent;
import com.taltalia.qvweb.device.bean.json.request.GetFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFingerPrintListContentReq;
import com.taltalia.qvweb.device.bean.json.respond.Channel;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.Facepic;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceFingerPrintListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTipSoundContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.GetFaceUnlockListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.Lock;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.ArrayList;

/**
 * Requests to a device's JSON API. Each public method pairs a command string with a callback.
 * onSend builds and issues the request through DeviceJsonApi, and onRespond maps the reply content
 * to the type the Observable emits. The command strings are sent exactly as written, so each must
 * match what the device expects.
 */
public class HttpDeviceJsonManager extends HttpBaseManager{

    /**
     * Rebuilds the reply as QvDeviceLightInfo rooms, each holding its lights with number, name,
     * status and brightness.
     */
    public Observable<QvDeviceLightInfo> getDeviceLightInfo(QvDevice device){
        return sendData(device, new SendCallback<GetDeviceLightInfoContent, QvDeviceLightInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceLightInfoContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceLightInfo(DeviceJsonRequestHelp.getDeviceLightInfo(device));
            }

            @Override
            public QvDeviceLightInfo onRespond(GetDeviceLightInfoContent getDeviceLightInfoContent) {
                QvDeviceLightInfo qvDeviceLightInfo = new QvDeviceLightInfo();
                // Room and light lists are iterated without null checks, so both must be present
                // in the reply. Order from the reply is kept in roomList and lightList.
                for(GetDeviceLightInfoContent.RoomBean roomBean : getDeviceLightInfoContent.getRoom()){
                    QvDeviceLightInfo.Room room = new QvDeviceLightInfo.Room();
                    room.setNumber(roomBean.getNumber());
                    room.setName(roomBean.getName());

                    for(GetDeviceLightInfoContent.RoomBean.LightsBean lightBean : roomBean.getLights()){
                        QvDeviceLightInfo.Light light = new QvDeviceLightInfo.Light();
                        light.setNumber(lightBean.getNumber());
                        light.setName(lightBean.getName());
                        light.setStatus(lightBean.getStatus());
                        light.setBrightness(lightBean.getBrightness());
                        room.getLightList().add(light);
                    }

                    qvDeviceLightInfo.getRoomList().add(room);
                }
                return qvDeviceLightInfo;
            }
        });
    }

    public Observable<DeviceNetworkSipInfoResp.Network> getDeviceNetWorkSipInfo(QvDevice device){
        // SIP settings are read from the top-level network field of the reply, not from a
        // body/content wrapper. That is why this uses sendDataJson rather than sendData.
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkSipInfoResp, DeviceNetworkSipInfoResp.Network>() {
            @Override
            public ObservableSource<DeviceNetworkSipInfoResp> onSend(DeviceJsonApi api) {
                return api.getDeviceNetworkSipInfo(DeviceJsonRequestHelp.getCommonRequest(device,"g.network.sip"));
            }

            @Override
            public DeviceNetworkSipInfoResp.Network onRespond(DeviceNetworkSipInfoResp deviceNetworkSipInfoResp) {
                return deviceNetworkSipInfoResp.network;
            }
        });
    }

    public Observable<DeviceNetworkDot1xContent> getDeviceNetworkDot1xInfo(QvDevice device){
        // The 802.1X settings come from the reply's top-level content field.
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkDot1xContentResp, DeviceNetworkDot1xContent>() {
            @Override
            public ObservableSource<DeviceNetworkDot1xContentResp> onSend(DeviceJsonApi api) {
                return api.getDeviceNetworkDot1xInfo(DeviceJsonRequestHelp.getCommonRequest(device,"get.network.dot1x"));
            }

            @Override
            public DeviceNetworkDot1xContent onRespond(DeviceNetworkDot1xContentResp deviceNetworkDot1xContentResp) {
                return deviceNetworkDot1xContentResp.content;
            }
        });
    }

    public Observable<DeviceNetworkMqttInfoResp.Network> getDeviceNetworkMqttInfo(QvDevice device){
        // Like SIP, the MQTT settings are the top-level network field of the reply.
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkMqttInfoResp, DeviceNetworkMqttInfoResp.Network>() {
            @Override
            public ObservableSource<DeviceNetworkMqttInfoResp> onSend(DeviceJsonApi api) {
                return api.getDeviceNetworkMqttInfo(DeviceJsonRequestHelp.getCommonRequest(device,"g.network.mqtt"));
            }

            @Override
            public DeviceNetworkMqttInfoResp.Network onRespond(DeviceNetworkMqttInfoResp deviceNetworkMqttInfoResp) {
                return deviceNetworkMqttInfoResp.network;
            }
        });
    }

    public Observable<DeviceNightVisionContent> getDeviceNightVision(QvDevice device){
        // These sendDataJson calls receive the full QvBaseJsonRespond, so onRespond unwraps
        // getBody().getContent() itself.
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DeviceNightVisionContent>, DeviceNightVisionContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DeviceNightVisionContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceNightVision(DeviceJsonRequestHelp.getCommonRequest(device,"get.nightvision.config"));
            }

            @Override
            public DeviceNightVisionContent onRespond(QvBaseJsonRespond<DeviceNightVisionContent> deviceNightVisionContentQvBaseJsonRespond) {
                return deviceNightVisionContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    public Observable<DevicePrivacyModeContent> getDevicePrivacyMode(QvDevice device){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DevicePrivacyModeContent>, DevicePrivacyModeContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DevicePrivacyModeContent>> onSend(DeviceJsonApi api) {
                return api.getDevicePrivacyMode(DeviceJsonRequestHelp.getCommonRequest(device,"get.device.privacymode"));
            }

            @Override
            public DevicePrivacyModeContent onRespond(QvBaseJsonRespond<DevicePrivacyModeContent> devicePrivacyModeContentQvBaseJsonRespond) {
                return devicePrivacyModeContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    /**
     * Rebuilds the reply as rooms, then switches, then switch channels, keeping addStatus at the
     * top level.
     */
    public Observable<QvDeviceSmartSwitchInfo> getDeviceSmartSwitchInfo(QvDevice device){
        return sendData(device, new SendCallback<GetSmartSwitchInfoContent, QvDeviceSmartSwitchInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetSmartSwitchInfoContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceSmartSwitchInfo(DeviceJsonRequestHelp.getDeviceSmartSwitchInfo(device));
            }

            @Override
            public QvDeviceSmartSwitchInfo onRespond(GetSmartSwitchInfoContent getSmartSwitchInfoContent) {
                QvDeviceSmartSwitchInfo smartSwitchInfo = new QvDeviceSmartSwitchInfo();
                smartSwitchInfo.setAddStatus(getSmartSwitchInfoContent.getAddStatus());
                for(GetSmartSwitchInfoContent.RoomBean roomBean : getSmartSwitchInfoContent.getRoom()){
                    QvDeviceSmartSwitchInfo.Room room = new QvDeviceSmartSwitchInfo.Room();
                    room.setNumber(roomBean.getNumber());
                    room.setName(roomBean.getName());

                    for(GetSmartSwitchInfoContent.RoomBean.SwitchsBean switchsBean : roomBean.getSwitchs()){
                        QvDeviceSmartSwitchInfo.Switch switchs = new QvDeviceSmartSwitchInfo.Switch();
                        switchs.setNumber(switchsBean.getNumber());
                        switchs.setName(switchsBean.getName());
                        // The device sends online as a number; any nonzero value counts as online,
                        // and only 0 as offline.
                        switchs.setOnline(switchsBean.getOnline() != 0);
                        // Copied as reported, not computed from the switchchn list below, so it
                        // can differ from getSwitchChannelList().size().
                        switchs.setSwitchChannelTotal(switchsBean.getSwitchchntotal());

                        for(GetSmartSwitchInfoContent.RoomBean.SwitchsBean.SwitchchnBean switchchnBean : switchsBean.getSwitchchn()){
                            QvDeviceSmartSwitchInfo.SwitchChannel switchChannel = new QvDeviceSmartSwitchInfo.SwitchChannel();
                            switchChannel.setName(switchchnBean.getName());
                            switchChannel.setNumber(switchchnBean.getNumber());
                            // Any nonzero state maps to true. Room, switch and channel lists are
                            // iterated without null checks, so each must be present in the reply.
                            switchChannel.setState(switchchnBean.getState()!=0);
                            switchs.getSwitchChannelList().add(switchChannel);
                        }

                        room.getSwitchList().add(switchs);
                    }
                    smartSwitchInfo.getRoomList().add(room);
                }
                return smartSwitchInfo;
            }
        });
    }

    public Observable<QvGetDeviceTipSoundContentInfo> getDeviceTipSound(QvDevice device){
        return sendData(device, new SendCallback<GetDeviceTipSoundContentResp, QvGetDeviceTipSoundContentInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceTipSoundContentResp>> onSend(DeviceJsonApi api) {
                return api.getDeviceTipSound(DeviceJsonRequestHelp.getCommonRequest(device, "get.tip.sound"));
            }

            @Override
            public QvGetDeviceTipSoundContentInfo onRespond(GetDeviceTipSoundContentResp getDeviceTipSoundContentResp) {
                // The constructor takes state first and support second; swapping them would
                // silently mix the two values.
                return new QvGetDeviceTipSoundContentInfo(getDeviceTipSoundContentResp.getState(),getDeviceTipSoundContentResp.getSupport());
            }
        });
    }
    public Observable<DeviceWorkModeContent> getDeviceWorkMode(QvDevice device){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DeviceWorkModeContent>, DeviceWorkModeContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DeviceWorkModeContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceWorkMode(DeviceJsonRequestHelp.getCommonRequest(device,"get.device.workmode"));
            }

            @Override
            public DeviceWorkModeContent onRespond(QvBaseJsonRespond<DeviceWorkModeContent> deviceWorkModeContentQvBaseJsonRespond) {
                return deviceWorkModeContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }
    /**
     * The caller's content goes into the request under the given command string. The value emitted
     * is the content parsed from the reply, which has the same type. The same pattern holds for
     * the user manage, picture and QR code calls below.
     */
    public Observable<DnakeDeviceUserCardContent> getDnakeUserCard(QvDevice device, DnakeDeviceUserCardContent content){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DnakeDeviceUserCardContent>, DnakeDeviceUserCardContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DnakeDeviceUserCardContent>> onSend(DeviceJsonApi api) {
                return api.getDnakeUserCard(DeviceJsonRequestHelp.initRequest(device,"get.dnake.card.number",content));
            }

            @Override
            public DnakeDeviceUserCardContent onRespond(QvBaseJsonRespond<DnakeDeviceUserCardContent> dnakeDeviceUserCardContentQvBaseJsonRespond) {
                return dnakeDeviceUserCardContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    public Observable<DnakeDeviceUserManageContent> getDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent content){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DnakeDeviceUserManageContent>, DnakeDeviceUserManageContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DnakeDeviceUserManageContent>> onSend(DeviceJsonApi api) {
                return api.getDnakeUserManage(DeviceJsonRequestHelp.initRequest(device,"get.dnake.user.manage",content));
            }

            @Override
            public DnakeDeviceUserManageContent onRespond(QvBaseJsonRespond<DnakeDeviceUserManageContent> dnakeDeviceUserCardContentQvBaseJsonRespond) {
                return dnakeDeviceUserCardContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    public Observable<DnakeDeviceUserPicContent> getDnakeUserPic(QvDevice device, DnakeDeviceUserPicContent content){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DnakeDeviceUserPicContent>, DnakeDeviceUserPicContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DnakeDeviceUserPicContent>> onSend(DeviceJsonApi api) {
                return api.getDnakeUserPic(DeviceJsonRequestHelp.initRequest(device,"get.dnake.user.pic",content));
            }

            @Override
            public DnakeDeviceUserPicContent onRespond(QvBaseJsonRespond<DnakeDeviceUserPicContent> dnakeDeviceUserCardContentQvBaseJsonRespond) {
                return dnakeDeviceUserCardContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    public Observable<DnakeDeviceUserQrCodeContent> getDnakeUserQrCode(QvDevice device, DnakeDeviceUserQrCodeContent content){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DnakeDeviceUserQrCodeContent>, DnakeDeviceUserQrCodeContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DnakeDeviceUserQrCodeContent>> onSend(DeviceJsonApi api) {
                return api.getDnakeUserQrCode(DeviceJsonRequestHelp.initRequest(device,"get.dnake.user.qrcode",content));
            }

            @Override
            public DnakeDeviceUserQrCodeContent onRespond(QvBaseJsonRespond<DnakeDeviceUserQrCodeContent> dnakeDeviceUserCardContentQvBaseJsonRespond) {
                return dnakeDeviceUserCardContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    /**
     * Only the mode from the reply is kept in QvEnhancePtzRangeState.
     */
    public Observable<QvEnhancePtzRangeState> getEnhancePtzRangeState(QvDevice device){
        return sendData(device, new SendCallback<GetEnhancePtzRangeState, QvEnhancePtzRangeState>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetEnhancePtzRangeState>> onSend(DeviceJsonApi api) {
                return api.getEnhancePtzRangeState(DeviceJsonRequestHelp.getCommonRequest(device,"get.enhance.ptz.range"));
            }

            @Override
            public QvEnhancePtzRangeState onRespond(GetEnhancePtzRangeState getEnhancePtzRangeState) {
                return new QvEnhancePtzRangeState(getEnhancePtzRangeState.getMode());
            }
        });
    }

    public Observable<String> getFaceFileUrl(QvDevice device, String filename){
        return Observable.just(SDKConfig.CGI_PROTOCOL+"://"+device.getUseIp()+":"+device.getCgiPort()+"/tdkfile/file/"+filename);
    }

    /**
     * Apartment and house go in the request content; the reply is mapped to facepics with their
     * channels and locks.
     */
    public Observable<QvDeviceFaceUnlockListInfo> getFaceUnlockInfo(QvDevice device, String apartment, String house){
        return sendData(device, new SendCallback<GetFaceUnlockListContentResp, QvDeviceFaceUnlockListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetFaceUnlockListContentResp>> onSend(DeviceJsonApi api) {
                return api.getFaceUnlockInfo(DeviceJsonRequestHelp.initRequest(device,"get.facepic.info",new GetFaceUnlockInfoContentReq(apartment,house)));
            }

            @Override
            public QvDeviceFaceUnlockListInfo onRespond(GetFaceUnlockListContentResp getFaceUnlockListContent) {
                QvDeviceFaceUnlockListInfo faceUnlockListInfo = new QvDeviceFaceUnlockListInfo();
                // A reply without facepics yields an empty info object rather than null or an
                // error. Below this point, every facepic must carry a channels list, and every
                // channel a locks list, because those loops have no null checks.
                if(getFaceUnlockListContent.getFacepics() == null){
                    return faceUnlockListInfo;
                }
                for(Facepic facepic : getFaceUnlockListContent.getFacepics()){
                    QvDeviceFaceUnlockListInfo.Facepics fp = new QvDeviceFaceUnlockListInfo.Facepics();
                    fp.setName(facepic.getName());
                    fp.setStartTime(facepic.getStarttime());
                    fp.setEndTime(facepic.getEndtime());
                    fp.setPicid(facepic.getPicid());
                    // The channel list is replaced with a new ArrayList before the loop adds to it
                    // through getChannels(). The same holds for setLocks below, so each facepic
                    // and channel starts with an empty list of its own.
                    fp.setChannels(new ArrayList<QvDeviceFaceUnlockListInfo.Facepics.Channels>());

                    for(Channel channel : facepic.getChannels()){
                       QvDeviceFaceUnlockListInfo.Facepics.Channels cl = new QvDeviceFaceUnlockListInfo.Facepics.Channels();
                        cl.setChannelNumber(channel.getNumber());
                        cl.setName(channel.getName());
                        cl.setLocks(new ArrayList<QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks>());


                        for(Lock lock : channel.getLocks()){
                            QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks lk = new QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks();
                            lk.setLockNumber(lock.getNumber());
                            lk.setName(lock.getName());
                            cl.getLocks().add(lk);
                        }

                        fp.getChannels().add(cl);
                    }

                    faceUnlockListInfo.getFacepics().add(fp);
                }

                return faceUnlockListInfo;
            }
        });
    }

    /**
     * Maps per-channel capacity info and enrolled fingerprints into one
     * QvDeviceFingerPrintListInfo.
     */
    public Observable<QvDeviceFingerPrintListInfo> getFingerPrintList(QvDevice device, Integer channelNumber){
        return sendData(device, new SendCallback<GetDeviceFingerPrintListContentResp, QvDeviceFingerPrintListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceFingerPrintListContentResp>> onSend(DeviceJsonApi api) {
                // A null channelNumber sends the command with null content instead of a
                // GetFingerPrintListContentReq. This keeps the boxed Integer from being unboxed in
                // the request constructor.
                return api.getFingerPrintList(DeviceJsonRequestHelp.initRequest(device,"get.fp.info",channelNumber == null ? null : new GetFingerPrintListContentReq(channelNumber)));
            }

            @Override
            public QvDeviceFingerPrintListInfo onRespond(GetDeviceFingerPrintListContentResp getFingerPrintListContentResp) {
                QvDeviceFingerPrintListInfo fingerPrintListInfo = new QvDeviceFingerPrintListInfo();
                // Info and fingers are optional in the reply and are checked separately. Each
                // finger's channel list is still iterated without a null check, so it must be
                // present whenever a finger is.
                if(getFingerPrintListContentResp.getInfo() != null) {
                    for (GetDeviceFingerPrintListContentResp.Info info : getFingerPrintListContentResp.getInfo()) {
                        QvDeviceFingerPrintListInfo.Info inf = new QvDeviceFingerPrintListInfo.Info();
                        inf.setNumber(info.getNumber());
                        inf.setRemain(info.getRemain());
                        inf.setMax(info.getMax());
                        fingerPrintListInfo.getInfoList().add(inf);
                    }
                }

                // The info list is filled above this early return on purpose. Moving this null
                // check before it would drop info whenever the reply has no fingers. A reply with
                // neither list gives an empty QvDeviceFingerPrintListInfo, not null.
                if(getFingerPrintListContentResp.getFingers() == null){
                    return fingerPrintListInfo;
                }

                for(GetDeviceFingerPrintListContentResp.Finger finger : getFingerPrintListContentResp.getFingers()){
                    QvDeviceFingerPrintListInfo.FingerPrint fp = new QvDeviceFingerPrintListInfo.FingerPrint();
                    fp.setName(finger.getName());
                    fp.setFPid(finger.getFpid());
                    fp.setChannels(new ArrayList<QvDeviceFingerPrintListInfo.FingerPrint.Channels>());

                    for(GetDeviceFingerPrintListContentResp.Finger.Channel channel : finger.getChannels()){
                        QvDeviceFingerPrintListInfo.FingerPrint.Channels cl = new QvDeviceFingerPrintListInfo.FingerPrint.Channels();
                        cl.setChannelNumber(channel.getNumber());
                        cl.setName(channel.getName());
                        fp.getChannels().add(cl);
                    }

                    fingerPrintListInfo.getFingerPrints().add(fp);
                }
                return fingerPrintListInfo;
            }
        });
    }

    /**
     * Emits the mode value from the reply as an Integer, with no mapping to named modes.
     */
    public Observable<Integer> getFpsEx(QvDevice device){
        return sendData(device, new SendCallback<FpsEntity, Integer>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<FpsEntity>> onSend(DeviceJsonApi api) {
                return api.getFps(DeviceJsonRequestHelp.getCommonRequest(device,"get.fps.mode"));
            }

            @Override
            public Integer onRespond(FpsEntity fpsEntity) {
                return fpsEntity.getMode();
            }
        });
    }

    /**
     * Callback for replies that arrive wrapped in QvBaseJsonRespond. onSend yields the wrapped
     * reply, but onRespond takes the bare T, so sendData must unwrap the body before calling
     * onRespond. Implementations here only map T to the public entity.
     */
    private interface SendCallback<T,R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
        R onRespond(T t);
    }

    /**
     * Callback for replies whose type is the whole reply. onRespond receives T exactly as onSend
     * produced it, so each implementation unwraps it itself: either getBody().getContent() for
     * QvBaseJsonRespond types, or a top-level field such as network or content.
     */
    private interface SendCallbackJson<T,R> {
        ObservableSource<T> onSend(DeviceJsonApi api);
        R onRespond(T t);
    }
}
