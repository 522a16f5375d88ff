/*
 * Builds the okhttp XML bodies for the alarm server's UserAlarm calls, with one static method per
 * command and body shape. Most methods join field fragments from the statically imported helpers
 * and pass them to build, which wraps them in a content element. The bean-based methods instead
 * pass the bean's serialised text straight to envelope. envelope then adds the XML prolog and a
 * header read from SDKVariates and AlarmJsonRequestHelper at call time, so session and client
 * values must be set before a body is built. Elements appear in the order the code joins them.
 */
package com.taltalia.qvweb.Alarm;

import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.taltalia.qvweb.userauth.UserAuthRequestHelper.bean;
import static com.taltalia.qvweb.userauth.UserAuthRequestHelper.el;
import static com.taltalia.qvweb.userauth.UserAuthRequestHelper.list;

/**
 * Builds the XML bodies for the UserAlarm endpoint: an envelope whose header (the same fields as
 * AlarmJsonRequestHelper.initHeader) names the command, and a content element for that command.
 */
public class AlarmRequestHelper {

    /**
     * Media type of every body built here; its utf-8 charset matches the encoding declared in the
     * XML prolog.
     */
    private static final MediaType XML = MediaType.parse("application/xml;charset=utf-8");

    /**
     * Each value goes into the header's command element; since every call posts to the same path,
     * this name is what tells the server which operation is meant.
     */
    private static final String COMMAND_LOGIN = "client-login";
    private static final String COMMAND_LOGOUT = "client-logout";
    private static final String COMMAND_TEST_MESSAGE = "client-test-message";
    private static final String COMMAND_QUERY_DEV = "client-query-dev";
    private static final String COMMAND_UPDATE_DEV = "client-update-dev";
    private static final String COMMAND_QUERY_RECORD = "client-query-record";
    private static final String COMMAND_DELETE_RECORD = "client-delete-record";
    private static final String COMMAND_UPDATE_READED = "client-update-readed";
    private static final String COMMAND_SET_RECORD_STATE = "client-set-record-state";
    private static final String COMMAND_QUERY_DEV_UNREAD = "client-query-dev-unread";
    private static final String COMMAND_SET_PUSH = "client-set-push";
    private static final String COMMAND_QUERY_PUSH = "client-query-push";
    private static final String COMMAND_UPDATE_TOKEN = "client-update-token";
    private static final String COMMAND_UPDATE_CONFIG = "client-update-config";

    private AlarmRequestHelper() {
    }

    /** A header with an empty content, for commands such as "client-query-config". */
    public static RequestBody getSimpleReq(String command) {
        return envelope(command, "<content></content>");
    }

    public static RequestBody getLoginReq(QvCompatManager.PushClientInfo clientInfo, QvCompatManager2.PushClientInfo pushClientInfo) {
        // The token comes from SDKVariates.CID, the push token PushModeInit keeps, and not from
        // either info object, so the token sent is the one in effect when the body is built; uuid
        // also comes from SDKVariates.
        return build(COMMAND_LOGIN, el("account-id", clientInfo.getAccountId())
                + el("client-id", clientInfo.getClientId())
                + el("token-type", clientInfo.getTokenType())
                + el("token", SDKVariates.CID)
                + el("uuid", SDKVariates.UUID)
                + el("app-id", pushClientInfo.getAppId())
                + el("client-type", pushClientInfo.getClientType())
                + el("language", pushClientInfo.getLanguage()));
    }

    /** Logs out the client id and account saved by the last login. */
    public static RequestBody alarmServerLogoutReq(String clientId, String accountId) {
        return build(COMMAND_LOGOUT, el("client-id", clientId) + el("account-id", accountId));
    }

    public static RequestBody sendTestMessage(String devId, String pwd, int chNo, int sourceType) {
        // Sends device id, password, channel number and source type, in that order; the password
        // is placed in the body as given.
        return build(COMMAND_TEST_MESSAGE, el("devid", devId) + el("password", pwd)
                + el("chno", chNo) + el("source-type", sourceType));
    }

    public static RequestBody getQueryAlarmInfo(AlarmQueryDeviceContent content) {
        // Bean-based bodies hand bean's output to envelope as the whole content part; unlike
        // build, no content element is added here.
        return envelope(COMMAND_QUERY_DEV, bean(content));
    }

    public static RequestBody setAlarmOpenStatus(AlarmQueryDeviceContent content) {
        // Uses the same bean type as the device query; only the command differs.
        return envelope(COMMAND_UPDATE_DEV, bean(content));
    }

    public static RequestBody getQueryAlarmListReq(AlarmListQueryReqContent content) {
        return envelope(COMMAND_QUERY_RECORD, bean(content));
    }

    public static RequestBody getQueryAlarmListReq(String accountId, int pageNo, int perCount, List<String> devIds, String msgSourceType,
                                                   String unitNumber, List<String> events, Integer showAll, String startTime, String endTime) {
        // Argument order differs between the overloads: here showAll comes before the times, while
        // in the full form it comes after them. buildingIds is passed as null, so no building list
        // is sent.
        return getQueryAlarmListReq(accountId, pageNo, perCount, devIds, msgSourceType, unitNumber, events, startTime, endTime, showAll, null);
    }

    /** Empty start and end times send no period; a null list sends no building filter. */
    public static RequestBody getQueryAlarmListReq(String accountId, int pageNo, int perCount, List<String> devIds, String msgSourceType,
                                                   String unitNumber, List<String> events, String startTime, String endTime,
                                                   Integer showAll, List<String> buildingIds) {
        // Both times must be non-empty to send a period: with the start set and the end empty, the
        // whole period element is left out rather than sent open-ended.
        String period = isEmpty(startTime) || isEmpty(endTime) ? "" : "<period>" + el("begin", startTime) + el("end", endTime) + "</period>";
        // Filter order is device list, event list, optional period, source type, unit number, then
        // optional building list; the page fields come before the filter and show-all comes after
        // it.
        return build(COMMAND_QUERY_RECORD, el("account-id", accountId)
                + el("page-num", pageNo)
                + el("page-line-num", perCount)
                + "<alarm-list-filter>"
                + "<device>" + list("dev-list", "devid", devIds) + "</device>"
                + "<event>" + list("event-list", "event", events) + "</event>"
                + period
                + el("msg-source-type", msgSourceType)
                + el("unit-number", unitNumber)
                + (buildingIds == null ? "" : list("building-list", "building-id", buildingIds))
                + "</alarm-list-filter>"
                + el("show-all", showAll));
    }

    public static RequestBody getDelAlarmListReq(List<String> alarmIds) {
        // Wraps the ids in the bean, so this gives the same body as the bean overload.
        AlarmListDelReqContent content = new AlarmListDelReqContent();
        content.setList(alarmIds);
        return getDelAlarmListReq(content);
    }

    public static RequestBody getDelAlarmListReq(AlarmListDelReqContent content) {
        return envelope(COMMAND_DELETE_RECORD, bean(content));
    }

    public static RequestBody getDelAlarmListReq(String userId, String homeId, String devId, String alarmId, String token) {
        // Single-alarm delete keyed by home-id, with a trailing token element; the Integer
        // overload below sends the same fields without the token.
        return build(COMMAND_DELETE_RECORD, el("account-id", userId) + el("home-id", homeId)
                + el("devid", devId) + el("alarm-id", alarmId) + el("token", token));
    }

    public static RequestBody getDelAlarmListReq(String accountId, String homeId, String devId, Integer messageId) {
        return build(COMMAND_DELETE_RECORD, el("account-id", accountId) + el("home-id", homeId)
                + el("devid", devId) + el("alarm-id", messageId));
    }

    public static RequestBody getDelAlarmListReq(String userId, String houseId, String unitNumber, List<String> messageIds, String time) {
        // Batch delete keyed by house-id instead of home-id: the ids go in a list element named
        // list with id items, followed by a time value.
        return build(COMMAND_DELETE_RECORD, el("account-id", userId) + el("house-id", houseId)
                + el("unit-number", unitNumber) + list("list", "id", messageIds) + el("time", time));
    }

    public static RequestBody getUpdateAlarmListReadedReq(List<String> alarmIds) {
        // The body carries only the id list, with no account or device fields.
        return build(COMMAND_UPDATE_READED, list("list", "id", alarmIds));
    }

    public static RequestBody setRecordState(AlarmSetRecordStateReqContent content) {
        return envelope(COMMAND_SET_RECORD_STATE, bean(content));
    }

    public static RequestBody setRecordState(int state, List<AlarmSetRecordStateReqContent.Record> recordList) {
        return setRecordState(state, recordList, null);
    }

    public static RequestBody setRecordState(int state, List<AlarmSetRecordStateReqContent.Record> recordList, Integer subCode) {
        // The record-list element is always written; a null or empty list gives an opening and a
        // closing tag with nothing between them.
        StringBuilder records = new StringBuilder("<record-list>");
        if (recordList != null) {
            for (AlarmSetRecordStateReqContent.Record record : recordList) {
                records.append(bean(record));
            }
        }
        // Order is state, records, subcode; the builder is joined by string concatenation after
        // its closing tag is appended.
        return build(COMMAND_SET_RECORD_STATE, el("state", state) + records.append("</record-list>") + el("subcode", subCode));
    }

    public static RequestBody getDeviceUnreadRecord(int pageNo, int perCount) {
        return build(COMMAND_QUERY_DEV_UNREAD, el("page-num", pageNo) + el("page-line-num", perCount));
    }

    /** ifPush 1 turns the channel's (or, with no channel, the device's) alarm push on; detail is the event mask. */
    public static RequestBody getAlarmSettingsReq(String devId, Integer chNo, int ifPush, int ifShare, Integer subType, Long detail) {
        // All set-push bodies start with the pushSettings fields, so only the trailing detail
        // element differs from the detailplus form.
        return build(COMMAND_SET_PUSH, pushSettings(devId, chNo, ifPush, ifShare, subType) + el("detail", detail));
    }

    /** Same as the mask form, with the event list ("ALL", "NONE" or event numbers) as detailplus. */
    public static RequestBody getAlarmSettingsReq(String devId, Integer chNo, int ifPush, int ifShare, Integer subType, String detailPlus) {
        return build(COMMAND_SET_PUSH, pushSettings(devId, chNo, ifPush, ifShare, subType) + el("detailplus", detailPlus));
    }

    public static RequestBody getSubDeviceAlarmSettingsReq(String devId, Integer chNo, int ifPush, int ifShare, Integer subType, Long detail, String subDeviceId) {
        // Sub-device forms append sub-devid last, so the parent device stays in devid and the
        // channel stays in chno.
        return build(COMMAND_SET_PUSH, pushSettings(devId, chNo, ifPush, ifShare, subType) + el("detail", detail) + el("sub-devid", subDeviceId));
    }

    public static RequestBody getSubDeviceAlarmSettingsReq(String devId, Integer chNo, int ifPush, int ifShare, Integer subType, String detailPlus, String subDeviceId) {
        return build(COMMAND_SET_PUSH, pushSettings(devId, chNo, ifPush, ifShare, subType) + el("detailplus", detailPlus) + el("sub-devid", subDeviceId));
    }

    /** needTN 1 asks for the channel list too; alarmType 1 asks for the event detail. */
    public static RequestBody getAlarmSettingsQueryReq(String devId, int needTN, Integer chNo, int alarmType) {
        // Queries put need-tn before chno, while settings put chno right after devid; alarmType is
        // written as ifdetail.
        return build(COMMAND_QUERY_PUSH, pushQuery(devId, needTN, chNo, alarmType));
    }

    /** hsDev 3 marks a device reached through share access (cloud id). */
    public static RequestBody getAlarmSettingsQueryReq(String devId, int needTN, Integer chNo, int alarmType, int hsDev) {
        return build(COMMAND_QUERY_PUSH, pushQuery(devId, needTN, chNo, alarmType) + el("ifhsdev", hsDev));
    }

    public static RequestBody getSubDeviceAlarmSettingsQueryReq(String devId, int needTN, Integer chNo, int alarmType, String subDeviceId) {
        return build(COMMAND_QUERY_PUSH, pushQuery(devId, needTN, chNo, alarmType) + el("sub-devid", subDeviceId));
    }

    public static RequestBody getSubDeviceAlarmSettingsQueryReq(String devId, int needTN, Integer chNo, int alarmType, String subDeviceId, int hsDev) {
        return build(COMMAND_QUERY_PUSH, pushQuery(devId, needTN, chNo, alarmType) + el("sub-devid", subDeviceId) + el("ifhsdev", hsDev));
    }

    public static RequestBody setUpdateToken(boolean updateToken) {
        // True is sent as 1 and false as 0; for example, setUpdateToken(true) writes update-token
        // 1.
        return build(COMMAND_UPDATE_TOKEN, el("update-token", updateToken ? 1 : 0));
    }

    public static RequestBody setPushConfig(AlarmSetPushConfig config) {
        // Shares the update-config command with setPushResState and setPushTime; this form sends
        // the whole bean as content, while those two build only the fields they change.
        return envelope(COMMAND_UPDATE_CONFIG, bean(config));
    }

    /** Unset values of the info are left out, so only the given settings change. */
    public static RequestBody setPushResState(QvAlarmPushStateInfo info) {
        Boolean status = info.getPushResStatus();
        // A null status stays null instead of becoming 0, which keeps an unset status apart from
        // an explicit off; true maps to 1.
        return build(COMMAND_UPDATE_CONFIG, el("push-res-status", status == null ? null : (status ? 1 : 0))
                + el("sound", info.getSound())
                + el("event-push-plus", info.getEventPushPlus()));
    }

    public static RequestBody setPushTime(String start, String end) {
        // Start and end go inside a push-time element, with no check on their format.
        return build(COMMAND_UPDATE_CONFIG, "<push-time>" + el("start", start) + el("end", end) + "</push-time>");
    }

    private static String pushSettings(String devId, Integer chNo, int ifPush, int ifShare, Integer subType) {
        // Common leading fields of every set-push body, in a fixed order.
        return el("devid", devId) + el("chno", chNo) + el("ifpush", ifPush) + el("ifshare", ifShare) + el("subtype", subType);
    }

    private static String pushQuery(String devId, int needTN, Integer chNo, int alarmType) {
        return el("devid", devId) + el("need-tn", needTN) + el("chno", chNo) + el("ifdetail", alarmType);
    }

    private static boolean isEmpty(String s) {
        // Null and zero-length both count as empty; a string of spaces does not.
        return s == null || s.isEmpty();
    }

    /** Wraps ready content fields in a content element. */
    private static RequestBody build(String command, String fields) {
        return envelope(command, "<content>" + fields + "</content>");
    }

    /** The header is read from SDKVariates at call time, like AlarmJsonRequestHelper.initHeader. */
    private static RequestBody envelope(String command, String content) {
        // Header values are read on each call, so a session or client id set later is used by
        // every body built after it. seq is always 0 and extmsg is always empty, and the client
        // type and app id are turned into strings with String.valueOf.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<envelope>"
                + "<header>"
                + el("flag", AlarmJsonRequestHelper.FLAG)
                + el("version", AlarmJsonRequestHelper.VERSION)
                + el("command", command)
                + el("seq", 0)
                + el("session", SDKVariates.SESSION_ID)
                + el("extmsg", "")
                + "<client>"
                + el("client-id", SDKVariates.ALARM_CLIENT_ID)
                + el("client-type", String.valueOf(SDKVariates.CLIENT_TYPE))
                + el("oem-id", SDKVariates.OEM_ID)
                + el("app-id", String.valueOf(SDKVariates.APP_ID))
                + "</client>"
                + "</header>"
                + content
                + "</envelope>";
        // RequestBody.create encodes the text with the media type's charset, which is utf-8 here.
        return RequestBody.create(XML, xml);
    }
}
