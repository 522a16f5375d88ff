/*
 * Builds JSON request objects for device commands. Each builder names a command string and hands
 * its parameters to a common path that pairs a header (protocol version, command, the device's
 * auth code) with a body holding the content. Plain parameters are packed into an
 * insertion-ordered map through mapRequest. SDK entities are first turned into a Gson tree by
 * toContent, so the request carries the entity as Gson would write it. Nothing is sent here;
 * callers serialize and post the returned objects.
 */
package com.taltalia.qvweb.device;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.bean.json.request.CreateFaceUploadInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON envelopes sent to a device's JSON CGI: header (version, command, auth code) and
 * body (content). Where a caller passes an SDK entity, the entity itself is the content.
 */
public class DeviceJsonRequestHelp {

    public static final String VERSION = "1.0";

    /**
     * Gson instances are thread-safe, so this single instance serves every static call that
     * converts an entity.
     */
    private static final Gson gson = new Gson();

    /**
     * A null device gives a header with a null auth code rather than failing.
     */
    private static QvBaseJsonRequest.HeaderBean initHeader(QvDevice device, String command) {
        return new QvBaseJsonRequest.HeaderBean(VERSION, command, device == null ? null : device.getAuthCode());
    }

    /**
     * Every method here that returns a whole request ends in this call; content may be null, as
     * getCommonRequest passes.
     */
    public static <T> QvBaseJsonRequest<T> initRequest(QvDevice device, String command, T content) {
        return new QvBaseJsonRequest<>(initHeader(device, command), new QvBaseJsonRequest.BodyBean<>(content));
    }

    /**
     * A command without content.
     */
    public static QvBaseJsonRequest<Object> getCommonRequest(QvDevice device, String command) {
        // Content is null, so the body carries no parameters; the hardware, PIR, light and smart
        // switch queries below all use this.
        return initRequest(device, command, null);
    }

    /**
     * The alarm (disarm) commands travel in the same envelope as the others.
     */
    public static <T> QvBaseJsonRequest<T> initRequestAlarm(QvDevice device, String command, T content) {
        return initRequest(device, command, content);
    }

    public static QvBaseJsonRequest<Object> getCommonRequestAlarm(QvDevice device, String command) {
        return initRequestAlarm(device, command, null);
    }

    /**
     * Reads keyValues as name/value pairs. Names at even positions must be Strings or the cast
     * throws ClassCastException, an unpaired last name is ignored, and a repeated name keeps only
     * its last value. Example: ("status", 1, "id") gives {status=1}. LinkedHashMap keeps the given
     * order, so the content fields follow the argument order.
     */
    private static QvBaseJsonRequest<Map<String, Object>> mapRequest(QvDevice device, String command, Object... keyValues) {
        Map<String, Object> content = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            content.put((String) keyValues[i], keyValues[i + 1]);
        }
        return initRequest(device, command, content);
    }

    /**
     * Converts the entity into a tree by Gson's field rules, and a null entity gives null content;
     * the tree form is what lets setUnlockQrCodeInfoRequest add properties afterwards.
     */
    private static JsonElement toContent(Object entity) {
        return entity == null ? null : gson.toJsonTree(entity);
    }

    public static QvBaseJsonRequest<Map<String, Object>> loginDevice(QvDevice device, String moduleName, int callFlag) {
        // Content is {module, callflag} in that order; logoutDevice below differs only in its
        // command.
        return mapRequest(device, "set.session.login", "module", moduleName, "callflag", callFlag);
    }

    public static QvBaseJsonRequest<Map<String, Object>> logoutDevice(QvDevice device, String moduleName, int callFlag) {
        return mapRequest(device, "set.session.logout", "module", moduleName, "callflag", callFlag);
    }

    public static QvBaseJsonRequest<Object> getHardware(QvDevice device) {
        return getCommonRequest(device, "get.device.hardware");
    }

    public static QvBaseJsonRequest<Object> getPIRConfig(QvDevice device) {
        return getCommonRequest(device, "get.pir.config");
    }

    public static QvBaseJsonRequest<JsonElement> setPIRConfigRequest(QvDevice device, QvDevicePIRConfigInfo config) {
        // The PIR entity becomes a Gson tree, so the content keys are named as Gson names the
        // entity's fields.
        return initRequest(device, "set.pir.config", toContent(config));
    }

    public static QvBaseJsonRequest<Object> getDeviceLightInfo(QvDevice device) {
        return getCommonRequest(device, "get.room.light");
    }

    public static QvBaseJsonRequest<Map<String, Object>> setSetLightStatusRequest(QvDevice device, int status) {
        return mapRequest(device, "set.light.status", "status", status);
    }

    public static QvBaseJsonRequest<Map<String, Object>> setInfraredLight(QvDevice device, int status) {
        return mapRequest(device, "set.infrared.light", "status", status);
    }

    public static QvBaseJsonRequest<Map<String, Object>> setSetAlarmStatusRequest(QvDevice device, int workMode, String disarmPhone) {
        return mapRequest(device, "set.alarm.status", "workmode", workMode, "disarmphone", disarmPhone);
    }

    public static QvBaseJsonRequest<Map<String, Object>> setSmartRelayRequest(QvDevice device, String id, int status) {
        return mapRequest(device, "set.smart.relay", "id", id, "status", status);
    }

    public static QvBaseJsonRequest<Map<String, Object>> setCallElevatorRequest(QvDevice device, int floor) {
        return mapRequest(device, "set.call.elevator", "floor", floor);
    }

    /**
     * isAdd only picks between set.room.add and set.room.delete; both send the same name and id
     * fields.
     */
    public static QvBaseJsonRequest<Map<String, Object>> addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int roomId) {
        return isAdd ? mapRequest(device, "set.room.add", "name", roomName, "id", roomId)
                : mapRequest(device, "set.room.delete", "name", roomName, "id", roomId);
    }

    public static QvBaseJsonRequest<Map<String, Object>> setModifyDeviceRoomNameRequest(QvDevice device, List<?> channels) {
        // The list goes in as one map value under rooms, not spread into separate fields; the
        // light-name request below uses the key channels instead.
        return mapRequest(device, "set.room.name", "rooms", channels);
    }

    public static QvBaseJsonRequest<Map<String, Object>> setModifyDeviceRoomLightNameRequest(QvDevice device, List<?> channels) {
        return mapRequest(device, "set.room.light.name", "channels", channels);
    }

    public static QvBaseJsonRequest<Object> getDeviceSmartSwitchInfo(QvDevice device) {
        return getCommonRequest(device, "get.smart.switch");
    }

    public static QvBaseJsonRequest<Map<String, Object>> addSmartSwitch(QvDevice device, int type) {
        return mapRequest(device, "set.smart.switch.add", "type", type);
    }

    public static QvBaseJsonRequest<Map<String, Object>> deleteSmartSwitch(QvDevice device, int roomId, int switchId) {
        return mapRequest(device, "set.smart.switch.delete", "roomid", roomId, "switchid", switchId);
    }

    public static QvBaseJsonRequest<JsonElement> modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName modifySmartSwitchName) {
        return initRequest(device, "set.smart.switch.name", toContent(modifySmartSwitchName));
    }

    public static QvBaseJsonRequest<JsonElement> smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl controlRequest) {
        return initRequest(device, "set.smart.switch.control", toContent(controlRequest));
    }

    public static QvBaseJsonRequest<JsonElement> setUnlockQrCodeInfoRequest(QvDevice device, String apartment, String house, QvDeviceCreateUnlockQrCodeInfo info) {
        // The two address fields are added only when the entity converts to a JSON object. With a
        // null info, content stays null and the request carries neither field. addProperty
        // replaces any apartment or house property the entity already had.
        JsonElement content = toContent(info);
        if (content != null && content.isJsonObject()) {
            content.getAsJsonObject().addProperty("apartment", apartment);
            content.getAsJsonObject().addProperty("house", house);
        }
        return initRequest(device, "set.unlock.qrcode", content);
    }

    public static QvBaseJsonRequest<JsonElement> setModifyUnlockQrCodeNameRequest(QvDevice device, QvDeviceModifyUnlockQrCodeName modifyUnlockQrCodeName) {
        return initRequest(device, "set.unlock.qrcode.name", toContent(modifyUnlockQrCodeName));
    }

    public static QvBaseJsonRequest<Map<String, Object>> setDeleteUnlockQrCodesRequest(QvDevice device, List<?> list) {
        return mapRequest(device, "set.unlock.qrcode.delete", "qrcodes", list);
    }

    /**
     * Returns only the converted content for the caller to wrap; a null info gives null.
     */
    public static JsonElement createProxCardUnlockContent(QvDevice device, QvDeviceCreateProxCardUnlockInfo info) {
        return toContent(info);
    }

    public static JsonElement createTempPwdUnlockContent(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info) {
        return toContent(info);
    }

    public static JsonElement setDeviceAutoUnlockContent(QvDeviceAutoUnlockSettingInfo info) {
        return toContent(info);
    }

    /**
     * The face upload parameter travels as a form field next to the picture, so only the body
     * (with its own command) is built.
     */
    public static QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> getCreateFaceUploadInfoContent(String command, String faceUri, String path, QvDeviceCreateUnlockFaceInfo info) {
        // This body carries its own command. info goes through toContent, so a null info leaves
        // the inner entity content null.
        return new QvBaseJsonRequest.BodyBean<>(command, new CreateFaceUploadInfoContentReq(faceUri, path, toContent(info)));
    }
}
