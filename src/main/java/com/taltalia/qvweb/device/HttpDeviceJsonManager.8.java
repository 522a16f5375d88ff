package com.taltalia.qvweb.device;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceTempPwdContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetRFIDListContentReq;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceRFIDListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceSIPParamListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceQrCodeUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Each request method sends one named JSON command to a device and maps the reply content into SDK
 * entities. The two URL methods only assemble CGI addresses from the device's IP and CGI port.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * onSend builds the device command against the API, and onRespond turns the response content
     * into the SDK's entity. Each public method below supplies one such pair to sendData.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

        R onRespond(T t);
    }

    public Observable<List<QvSmartLightInfo>> getSmartLightInfo(final QvDevice qvDevice) {
        return sendData(qvDevice, new SendCallback<GetSmartLightInfoContent, List<QvSmartLightInfo>>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetSmartLightInfoContent>> onSend(DeviceJsonApi api) {
                // The floodlight switch command takes no extra content, and the reply is mapped by
                // the shared helper in the base class.
                return api.getSmartLightInfo(DeviceJsonRequestHelp.getCommonRequest(qvDevice, "get.floodlight.switch"));
            }

            @Override
            public List<QvSmartLightInfo> onRespond(GetSmartLightInfoContent getSmartLightInfoContent) {
                return dealWithGetSmartLightInfo(getSmartLightInfoContent);
            }
        });
    }

    public Observable<QvDeviceTempPwdUnlockInfo> getTempPwdUnlockInfo(final QvDevice qvDevice, final Integer channelNum, final Integer lockNum) {
        return sendData(qvDevice, new SendCallback<GetDeviceTempPwdUnlockContentResp, QvDeviceTempPwdUnlockInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceTempPwdUnlockContentResp>> onSend(DeviceJsonApi api) {
                // With both numbers null the request carries no content at all, which asks the
                // device for every password. If either is given, both go into the request, so one
                // of them may still be null.
                return api.getTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(qvDevice, "get.temp.pwd", channelNum == null && lockNum == null ? null : new GetDeviceTempPwdContentReq(channelNum, lockNum)));

            }

            @Override
            public QvDeviceTempPwdUnlockInfo onRespond(GetDeviceTempPwdUnlockContentResp target) {
                QvDeviceTempPwdUnlockInfo info = new QvDeviceTempPwdUnlockInfo();
                info.setMax(target.getMax());
                info.setMin(target.getMin());
                // Hold limits are copied only when sent, so the entity keeps its own defaults
                // otherwise.
                if (target.getHold_max() != null)
                    info.setHold_max(target.getHold_max());
                if (target.getHold_min() != null)
                    info.setHold_min(target.getHold_min());


                // The password list is iterated without a null check, so the device must always
                // send it. Channels and schedule, by contrast, are optional.
                for (GetDeviceTempPwdUnlockContentResp.PwdsBean pwdsBean : target.getPwds()) {
                    QvDeviceTempPwdUnlockInfo.Bean bean = new QvDeviceTempPwdUnlockInfo.Bean();
                    bean.setName(pwdsBean.getName());

                    // The password arrives encrypted and is decrypted with this device's context
                    // before it is stored; the entity holds the plain value.
                    bean.setPwd(jniAesDecrypt(qvDevice, pwdsBean.getPwd()));

                    bean.setPwdId(pwdsBean.getPwdid());
                    bean.setHoldOpen(pwdsBean.getHoldOpen());

                    if (pwdsBean.getChannels() != null) {
                        for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean channelsBean : pwdsBean.getChannels()) {

                            QvDeviceTempPwdUnlockInfo.Channel channel = new QvDeviceTempPwdUnlockInfo.Channel();
                            channel.setChannelNum(channelsBean.getNumber());
                            channel.setChannelName(channelsBean.getName());
                            // Once a channel is present, its lock list must be present too, since
                            // it is iterated without a check.
                            for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean.LocksBean locksBean : channelsBean.getLocks()) {
                                QvDeviceTempPwdUnlockInfo.Lock lock = new QvDeviceTempPwdUnlockInfo.Lock();

                                lock.setLockNum(locksBean.getNumber());
                                lock.setLockDescribe(locksBean.getName());
                                lock.setNumbers(locksBean.getUsenum());
                                channel.getLockList().add(lock);
                            }
                            bean.getChannelList().add(channel);
                        }
                    }


                    if (pwdsBean.getSchedule() != null) {
                        // This schedule mapping is repeated for prox cards below with the same
                        // weekday and section numbering; both fill
                        // QvDeviceQrCodeUnlockScheduleBean, so a change to one should be made to
                        // the other.
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeanList = new ArrayList<>();
                        for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean scheduleBean : pwdsBean.getSchedule()) {

                            QvDeviceQrCodeUnlockScheduleBean qvDeviceQrCodeUnlockScheduleBean = new QvDeviceQrCodeUnlockScheduleBean();

                            // Weekdays map Monday = 0 through Sunday = 6, and any unknown name
                            // becomes -1. A null week name throws, because a switch on a null
                            // String does.
                            switch (scheduleBean.getWeek()) {
                                case "monday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(0);
                                    break;
                                case "tuesday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(1);
                                    break;
                                case "wednesday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(2);
                                    break;
                                case "thursday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(3);
                                    break;
                                case "friday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(4);
                                    break;
                                case "saturday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(5);
                                    break;
                                case "sunday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(6);
                                    break;
                                default:
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(-1);
                            }
                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> timeBeanList = new ArrayList<>();
                            for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean.TimeBean timeBean : scheduleBean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean SchedTimeBean = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                // Any positive enabled value counts as on, so both 1 and 2 give
                                // true, while 0 and negatives give false.
                                SchedTimeBean.setEnabled(timeBean.getEnabled() > 0);
                                SchedTimeBean.setStart(timeBean.getStart());
                                SchedTimeBean.setEnd(timeBean.getEnd());
                                // Sections "time1" to "time6" become 1 to 6. Any other name leaves
                                // the section at the entity's default, and the entry is still
                                // added.
                                switch (timeBean.getSection()) {
                                    case "time1":
                                        SchedTimeBean.setSection(1);
                                        break;
                                    case "time2":
                                        SchedTimeBean.setSection(2);
                                        break;
                                    case "time3":
                                        SchedTimeBean.setSection(3);
                                        break;
                                    case "time4":
                                        SchedTimeBean.setSection(4);
                                        break;
                                    case "time5":
                                        SchedTimeBean.setSection(5);
                                        break;
                                    case "time6":
                                        SchedTimeBean.setSection(6);
                                        break;
                                }
                                timeBeanList.add(SchedTimeBean);
                            }
                            qvDeviceQrCodeUnlockScheduleBean.setTime(timeBeanList);
                            scheduleBeanList.add(qvDeviceQrCodeUnlockScheduleBean);
                        }
                        bean.setSchedule(scheduleBeanList);
                    } else {
                        // A weekly schedule and a valid time are exclusive here: only a password
                        // without a schedule gets a valid time, and the device's remainperiod wins
                        // over anything computed locally.
                        if (pwdsBean.getRemainperiod() != null) {
                            bean.setValidTime(pwdsBean.getRemainperiod());
                        } else {
                            long endTimeLong = QvDateUtil.getStringToUtcDate(bean.getStartTime()) + bean.getTimes() * 60000L;
                            bean.setValidTime((endTimeLong - System.currentTimeMillis()) / 60000L + 1L);
                        }
                    }

                    // Start time, end time and times are copied after the schedule and valid-time
                    // branch, so everything above sees this bean's values as they stood before
                    // these setters ran.
                    bean.setStartTime(pwdsBean.getStarttime());
                    bean.setEndTime(pwdsBean.getEndtime());

                    bean.setTimes(pwdsBean.getTimes());
                    info.getPwdList().add(bean);
                }
                return info;
            }
        });
    }

    public Observable<QvDeviceProxCardUnlockInfo> getProxCardUnlockInfo(final QvDevice qvDevice) {
        return sendData(qvDevice, new SendCallback<GetDeviceProxCardUnlockContentResp, QvDeviceProxCardUnlockInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceProxCardUnlockContentResp>> onSend(DeviceJsonApi api) {
                return api.getProxCardUnlockInfo(DeviceJsonRequestHelp.getCommonRequest(qvDevice, "get.prox.card"));
            }

            @Override
            public QvDeviceProxCardUnlockInfo onRespond(GetDeviceProxCardUnlockContentResp target) {
                QvDeviceProxCardUnlockInfo info = new QvDeviceProxCardUnlockInfo();
                info.setMax(target.getMax());
                info.setMin(target.getMin());
                // The card list must always be present. Channels and schedule are optional per
                // card, as with temp passwords.
                for (GetDeviceProxCardUnlockContentResp.CardBean cardsBean : target.getCards()) {
                    QvDeviceProxCardUnlockInfo.ProxCard card = new QvDeviceProxCardUnlockInfo.ProxCard();
                    card.setName(cardsBean.getName());
                    // The card number arrives encrypted and is decrypted for this device before it
                    // is stored.
                    card.setCardNum(jniAesDecrypt(qvDevice, cardsBean.getCardnum()));
                    card.setCardId(cardsBean.getCardid());

                    if (cardsBean.getChannels() != null) {
                        for (GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean channelsBean : cardsBean.getChannels()) {
                            QvDeviceProxCardUnlockInfo.Channel channel = new QvDeviceProxCardUnlockInfo.Channel();
                            channel.setChannelNum(channelsBean.getNumber());
                            channel.setChannelName(channelsBean.getName());

                            for (GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean.LocksBean locksBean : channelsBean.getLocks()) {
                                QvDeviceProxCardUnlockInfo.Lock lock = new QvDeviceProxCardUnlockInfo.Lock();
                                lock.setLockNum(locksBean.getNumber());
                                lock.setLockDescribe(locksBean.getName());
                                lock.setNumbers(locksBean.getUsenum());
                                channel.getLockList().add(lock);
                            }
                            card.getChannelList().add(channel);
                        }
                    }


                    if (cardsBean.getSchedule() != null) {
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeanList = new ArrayList<>();
                        for (GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean scheduleBean : cardsBean.getSchedule()) {

                            QvDeviceQrCodeUnlockScheduleBean qvDeviceQrCodeUnlockScheduleBean = new QvDeviceQrCodeUnlockScheduleBean();

                            switch (scheduleBean.getWeek()) {
                                case "monday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(0);
                                    break;
                                case "tuesday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(1);
                                    break;
                                case "wednesday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(2);
                                    break;
                                case "thursday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(3);
                                    break;
                                case "friday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(4);
                                    break;
                                case "saturday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(5);
                                    break;
                                case "sunday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(6);
                                    break;
                                default:
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(-1);
                            }
                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> timeBeanList = new ArrayList<>();
                            for (GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean.TimeBean timeBean : scheduleBean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean SchedTimeBean = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                SchedTimeBean.setEnabled(timeBean.getEnabled() > 0);
                                SchedTimeBean.setStart(timeBean.getStart());
                                SchedTimeBean.setEnd(timeBean.getEnd());
                                switch (timeBean.getSection()) {
                                    case "time1":
                                        SchedTimeBean.setSection(1);
                                        break;
                                    case "time2":
                                        SchedTimeBean.setSection(2);
                                        break;
                                    case "time3":
                                        SchedTimeBean.setSection(3);
                                        break;
                                    case "time4":
                                        SchedTimeBean.setSection(4);
                                        break;
                                    case "time5":
                                        SchedTimeBean.setSection(5);
                                        break;
                                    case "time6":
                                        SchedTimeBean.setSection(6);
                                        break;
                                }
                                timeBeanList.add(SchedTimeBean);
                            }
                            qvDeviceQrCodeUnlockScheduleBean.setTime(timeBeanList);
                            scheduleBeanList.add(qvDeviceQrCodeUnlockScheduleBean);
                        }
                        card.setSchedule(scheduleBeanList);
                    }

                    // Unlike temp passwords, prox cards copy remainperiod whether or not a
                    // schedule exists, and it may be null.
                    card.setValidTime(cardsBean.getRemainperiod());
                    card.setStartTime(cardsBean.getStarttime());
                    card.setEndTime(cardsBean.getEndtime());
                    card.setTimes(cardsBean.getTimes());
                    card.setType(cardsBean.getType());
                    info.getCardList().add(card);
                }
                return info;
            }
        });
    }


    public Observable<QvDeviceRFIDListInfo> getRFIDList(final QvDevice qvDevice, final Integer channel) {
        return sendData(qvDevice, new SendCallback<GetDeviceRFIDListContentResp, QvDeviceRFIDListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceRFIDListContentResp>> onSend(DeviceJsonApi api) {
                // The channel is unboxed only when present; a null channel sends no content and
                // asks for all channels.
                return api.getRFIDList(DeviceJsonRequestHelp.initRequest(qvDevice, "get.rfid.info", channel == null ? null : new GetRFIDListContentReq(channel.intValue())));
            }

            @Override
            public QvDeviceRFIDListInfo onRespond(GetDeviceRFIDListContentResp target) {
                QvDeviceRFIDListInfo info = new QvDeviceRFIDListInfo();
                // Both RFID lists are optional. A response with neither yields an info with empty
                // lists rather than failing.
                if (target.getInfoList() != null) {
                    for (GetDeviceRFIDListContentResp.Info supportListBean : target.getInfoList()) {
                        QvDeviceRFIDListInfo.Info inf = new QvDeviceRFIDListInfo.Info();

                        inf.setNumber(supportListBean.getNumber());
                        inf.setRemain(supportListBean.getRemain());
                        inf.setMax(supportListBean.getMax());

                        info.getInfoList().add(inf);
                    }
                }
                if (target.getCards() != null) {
                    for (GetDeviceRFIDListContentResp.RFID support : target.getCards()) {

                        QvDeviceRFIDListInfo.RFID rfid = new QvDeviceRFIDListInfo.RFID();
                        rfid.setName(support.getName());
                        rfid.setStartTime(support.getStartTime());
                        rfid.setEndTime(support.getEndTime());
                        rfid.setCardid(support.getCardid());
                        // The channel list is replaced with a fresh list before filling, so the
                        // entity's own list is never reused. Each card's channels must be present,
                        // since they are iterated without a check.
                        rfid.setChannels(new ArrayList<>());
                        for (GetDeviceRFIDListContentResp.RFID.Channels channels : support.getChannels()) {
                            QvDeviceRFIDListInfo.RFID.Channels chan = new QvDeviceRFIDListInfo.RFID.Channels();
                            chan.setChannelNumber(channels.getChannelNumber());
                            chan.setName(channels.getName());
                            rfid.getChannels().add(chan);
                        }
                        info.getCards().add(rfid);
                    }
                }
                return info;
            }
        });

    }

    public Observable<String> getRecordFileUrl(QvDevice qvDevice, QvMediaFile mediaFile) {
        return getAudioSession(qvDevice)
                .map(session -> SDKConfig.CGI_PROTOCOL + "://" + qvDevice.getUseIp()
                        + ":" + qvDevice.getCgiPort()
                        + mediaFile.getFilePath()
                        + "?Session=" + session);
    }

    public Observable<QvResetInfo> getResetCode(final QvDevice qvDevice) {
        return sendData(qvDevice, new SendCallback<GetResetCodeContent, QvResetInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetResetCodeContent>> onSend(DeviceJsonApi api) {
                return api.getResetCode(DeviceJsonRequestHelp.getCommonRequest(qvDevice, "get.reset.code"));
            }

            @Override
            public QvResetInfo onRespond(GetResetCodeContent getResetCodeContent) {
                // The reset code is passed through unchanged, wrapped in a QvResetInfo.
                return new QvResetInfo(getResetCodeContent.getCode());
            }
        });
    }

    /**
     * No session and no request are needed here: the URL is emitted at once. The path is appended
     * after "/tdkfile/file/", so filePath should not start with a slash, or the URL gets a double
     * slash.
     */
    public Observable<String> getRingtoneFileUrl(final QvDevice qvDevice, String filePath) {
        return Observable.just(SDKConfig.CGI_PROTOCOL + "://" + qvDevice.getUseIp()
                + ":" + qvDevice.getCgiPort()
                + "/tdkfile/file/"
                + filePath);
    }

    public Observable<QvDeviceSIPParamListInfo> getSIPParamList(final QvDevice qvDevice){
        return sendData(qvDevice, new SendCallback<GetDeviceSIPParamListContentResp, QvDeviceSIPParamListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceSIPParamListContentResp>> onSend(DeviceJsonApi api) {
                return api.getDeviceSIPParamList(DeviceJsonRequestHelp.getCommonRequest(qvDevice, "get.sip.list"));
            }

            @Override
            public QvDeviceSIPParamListInfo onRespond(GetDeviceSIPParamListContentResp content) {
                List<QvDeviceSIPParamListInfo.Server> servers = new ArrayList<>();
                // Servers, each server's config and its SIP list are read without null checks and
                // must always be sent. DTMF is the only optional part and becomes null when
                // absent.
                for (GetDeviceSIPParamListContentResp.Server server : content.getServers()){
                    String serverConfigRemark  = server.getServerConfig().getRemark();
                    String serverConfigIp  = server.getServerConfig().getIp();
                    Integer serverConfigPort  = server.getServerConfig().getPort();
                    Integer serverConfigProtocol  = server.getServerConfig().getProtocol();
                    String serverConfigAccount  = server.getServerConfig().getAccount();
                    String serverConfigPassword  = server.getServerConfig().getPassword();
                    QvDeviceSIPParamListInfo.Server.ServerConfig serverConfig = new QvDeviceSIPParamListInfo.Server.ServerConfig(serverConfigRemark, serverConfigIp, serverConfigPort, serverConfigProtocol, serverConfigAccount, serverConfigPassword);

                    List<QvDeviceSIPParamListInfo.Server.Sip> sips = new ArrayList<>();
                    for (GetDeviceSIPParamListContentResp.Server.Sip sip : server.getSips()){
                        String sipsName = sip.getName();
                        String sipsAccount = sip.getAccount();
                        String sipsIp = sip.getIp();
                        sips.add(new QvDeviceSIPParamListInfo.Server.Sip(sipsName, sipsAccount, sipsIp));
                    }

                    QvDeviceSIPParamListInfo.Server.Dtmf dtmf = null;
                    if (server.getDtmf() != null){
                        String dtmfLock1 =   server.getDtmf().getLock1();
                        String dtmfLock2 =   server.getDtmf().getLock2();
                        dtmf = new QvDeviceSIPParamListInfo.Server.Dtmf(dtmfLock1, dtmfLock2);
                    }

                    String serverId =  server.getId();
                    // Only 1 counts as enabled, and any other value is false. This differs from
                    // the schedule entries, where any positive value counts as enabled.
                    boolean serverEnable =  server.getEnable()==1;
                    // Master is tri-state: null when the device omits it, otherwise true only for
                    // 1.
                    Boolean serverMaster = null;
                    if (server.getMaster() != null){
                        serverMaster = server.getMaster().intValue() == 1;
                    }
                    // The mode is read into an int, so a missing mode fails here while unboxing.
                    int serverMode = server.getMode();
                    servers.add(new QvDeviceSIPParamListInfo.Server(serverId, serverEnable, serverMaster, serverMode, serverConfig, sips, dtmf));
                }
                // Multiple and codecall are true only for 1; any other value, including 2, is
                // false.
                boolean multiple = content.getMultiple()==1;
                boolean codecall = content.getCodecall()==1;
                return new QvDeviceSIPParamListInfo(multiple, codecall, servers);
            }
        });
    }
}
