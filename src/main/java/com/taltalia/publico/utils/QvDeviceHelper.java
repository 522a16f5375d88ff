/*
 * Turns cloud and device replies into SDK device objects and keeps device info consistent. Players
 * registered as listeners are told, by device id, when their device's info changes.
 * correctDeviceParam and getChannelNum ask QvDeviceSDK for the channel count and copy it onto the
 * device cached in QvVariates. Sub-device replies, either the cloud list or the device's XML
 * profile, become one QvDeviceAttachmentInfo with a list per kind, built through subDeviceKind,
 * newSubDevice and put. Type and model prefixes give a category and from it a model code, while
 * OEM id lists and dynamic-password fields drive device filtering and login details.
 */
package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetDeviceAreaListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.DeviceListResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

/**
 * Shared through getInstance; its only instance state is the listener list, and every other method
 * is a conversion that keeps no state.
 */
public class QvDeviceHelper {

    private static volatile QvDeviceHelper sInstance;

    /**
     * Double-checked locking: the volatile field lets the unlocked check skip the lock once the
     * instance exists, and the second check inside the lock stops two threads that both saw null
     * from building two instances.
     */
    public static QvDeviceHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvDeviceHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvDeviceHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Copy-on-write, so updateDeviceInfo iterates over a snapshot and a player may add or remove
     * itself during a notification without a ConcurrentModificationException.
     */
    private final List<QvPlayerCore> deviceInfoChangeListeners = new CopyOnWriteArrayList<>();

    /** Players that are told when their device's info changes. */
    public void addDeviceInfoChangeListener(QvPlayerCore playerCore) {
        // A player already in the list is not added again, so it is notified once per change and a
        // single remove call drops it.
        if (!deviceInfoChangeListeners.contains(playerCore)) {
            deviceInfoChangeListeners.add(playerCore);
        }
    }

    public void removeDeviceInfoChangeListener(QvPlayerCore playerCore) {
        deviceInfoChangeListeners.remove(playerCore);
    }

    /** Tells the players of this device that its info changed. */
    public void updateDeviceInfo(String uid) {
        for (QvPlayerCore playerCore : deviceInfoChangeListeners) {
            // Matching is on getCid equal to uid; a null uid matches no player, and players of
            // other devices are skipped.
            if (uid != null && uid.equals(playerCore.getCid())) {
                playerCore.updateDeviceInfo();
            }
        }
    }

    /** Model (1 VDP, 2 IOT, 3 VSU, 0 unknown) and category worked out for a device. */
    public static class DeviceModelInfo {
        private final int model;
        private final int category;

        public DeviceModelInfo(int model, int category) {
            this.model = model;
            this.category = category;
        }

        public int getModel() {
            return model;
        }

        public int getCategory() {
            return category;
        }
    }

    /** Reads the channel count from the device and stores it, with the model derived from it, on the device. */
    public void correctDeviceParam(QvDevice device, LoadListener<QvDevice> listener) {
        // The callback's result may be null; the listener then gets code -1, otherwise the
        // failure's own code, and the device is left untouched on any failure.
        QvDeviceSDK.getInstance().getChannelNum(device, result -> {
            if (result == null || !result.retSuccess() || result.getResult() == null) {
                listener.onResult(new QvResult<>(result == null ? -1 : result.getCode()));
                return;
            }
            device.setChannelNum(result.getResult());
            // Must follow setChannelNum, since setDeviceModelInfo reads the channel count: with an
            // unknown category, a count above 1 gives model 3.
            setDeviceModelInfo(device);
            QvDevice cached = QvVariates.getDirectDevice(device.getUmid());
            // A different cached object for the same id gets the same count, model and category so
            // both copies agree; when it is the same object, nothing more needs copying.
            if (cached != null && cached != device) {
                cached.setChannelNum(result.getResult());
                cached.setDeviceModel(device.getDeviceModel());
                cached.setDeviceCategory(device.getDeviceCategory());
            }
            listener.onResult(new QvResult<>(device));
        });
    }

    /** Asks the device for its channel count and keeps it on the cached device. */
    public void getChannelNum(String uid, LoadListener<Integer> listener) {
        // Unlike correctDeviceParam, the result is used without a null check, and the listener
        // gets it unchanged whether or not it succeeded; the cache is updated only on success with
        // a value.
        QvDeviceSDK.getInstance().getChannelNum(uid, result -> {
            QvDevice cached = QvVariates.getDirectDevice(uid);
            if (result.retSuccess() && result.getResult() != null && cached != null) {
                cached.setChannelNum(result.getResult());
            }
            listener.onResult(result);
        });
    }

    /** Sub-device kind of a type name or number: 0 channel, 1 lock, 2 elevator, 3 alarm host, 4 smart switch, 5 smart light, -1 unknown. */
    private static int subDeviceKind(String type) {
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        String t = type.trim().toLowerCase(Locale.ROOT);
        // A number is taken as the kind itself, so "3" gives 3 and "7" gives -1; a negative number
        // such as "-2" fails the digit pattern, matches no name below and gives -1.
        if (t.matches("\\d+")) {
            int v = Integer.parseInt(t);
            return v <= 5 ? v : -1;
        }
        // Checks run in order and the first match wins: "chlock" starts with "ch" and is a
        // channel, "alarm light" is 3 rather than 5, and "switch light" is 4.
        if (t.startsWith("ch") || t.equals("ipc") || t.equals("cctv") || t.equals("camera")) return 0;
        if (t.contains("lock")) return 1;
        if (t.contains("elevator") || t.contains("lift")) return 2;
        if (t.contains("alarm")) return 3;
        if (t.contains("switch")) return 4;
        if (t.contains("light")) return 5;
        return -1;
    }

    /**
     * Trims before parsing; null, empty or non-numeric text gives def, so " 12 " gives 12 and
     * "12a" gives def.
     */
    private static int toInt(String s, int def) {
        try {
            return TextUtils.isEmpty(s) ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Creates a list when the bean holds none, so callers must store the returned list back
     * through the setter, as put does.
     */
    private static <T> List<T> add(List<T> list, T item) {
        List<T> l = list == null ? new ArrayList<>() : list;
        l.add(item);
        return l;
    }

    /**
     * Kind codes match subDeviceKind; -1 or any other value gives null, which callers use to skip
     * the item.
     */
    private static QvDeviceAttachmentInfo.SubDevice newSubDevice(int kind) {
        switch (kind) {
            case 0: return new QvDeviceAttachmentInfo.Channel();
            case 1: return new QvDeviceAttachmentInfo.Lock();
            case 2: return new QvDeviceAttachmentInfo.Elevator();
            case 3: return new QvDeviceAttachmentInfo.AlarmInfo();
            case 4: return new QvDeviceAttachmentInfo.SmartSwitch();
            case 5: return new QvDeviceAttachmentInfo.SmartLight();
            default: return null;
        }
    }

    /** Puts a sub-device into the list of its kind. */
    private static void put(QvDeviceAttachmentInfo info, QvDeviceAttachmentInfo.SubDevice sub) {
        // A sub-device of none of these classes is not added to any list.
        if (sub instanceof QvDeviceAttachmentInfo.Channel) {
            info.setChannelList(add(info.getChannelList(), (QvDeviceAttachmentInfo.Channel) sub));
        } else if (sub instanceof QvDeviceAttachmentInfo.Lock) {
            info.setLockList(add(info.getLockList(), (QvDeviceAttachmentInfo.Lock) sub));
        } else if (sub instanceof QvDeviceAttachmentInfo.Elevator) {
            info.setElevatorList(add(info.getElevatorList(), (QvDeviceAttachmentInfo.Elevator) sub));
        } else if (sub instanceof QvDeviceAttachmentInfo.AlarmInfo) {
            info.setAlarmInfoList(add(info.getAlarmInfoList(), (QvDeviceAttachmentInfo.AlarmInfo) sub));
        } else if (sub instanceof QvDeviceAttachmentInfo.SmartSwitch) {
            info.setSmartSwitchList(add(info.getSmartSwitchList(), (QvDeviceAttachmentInfo.SmartSwitch) sub));
        } else if (sub instanceof QvDeviceAttachmentInfo.SmartLight) {
            info.setSmartLightList(add(info.getSmartLightList(), (QvDeviceAttachmentInfo.SmartLight) sub));
        }
    }

    /**
     * Converts one device's sub-device list. fromCloud: the list comes from the cloud, whose items carry
     * the account's visibility, permissions and sub-device passwords; a device's own list does not.
     * Locks and lights named as children of a channel hang off that channel.
     */
    public QvDeviceAttachmentInfo getAttachmentInfo(GetSubDeviceListResp.ContentBean content, boolean fromCloud) {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        // A null content still gives an empty info, never null; without a sub-device list only the
        // uid is set.
        if (content == null) {
            return info;
        }
        info.setUid(content.getDuid());
        if (content.getSubdevlist() == null) {
            return info;
        }
        // Maps a child code to the channel that lists it. It is filled during the whole first
        // pass, so a child that comes before its channel in the reply is still linked in the
        // second pass.
        Map<String, QvDeviceAttachmentInfo.Channel> parents = new HashMap<>();
        List<QvDeviceAttachmentInfo.SubDevice> subs = new ArrayList<>();
        for (GetSubDeviceListResp.ContentBean.SubdevlistBean bean : content.getSubdevlist()) {
            QvDeviceAttachmentInfo.SubDevice sub = newSubDevice(subDeviceKind(bean.getType()));
            // Items whose type gives no known kind are dropped entirely.
            if (sub == null) {
                continue;
            }
            sub.setId(bean.getId());
            sub.setCode(bean.getCode());
            sub.setName(bean.getName());
            // A subtype that is not a number becomes 0.
            sub.setSubType(toInt(bean.getSubtype(), 0));
            // Only an enable value of exactly 1 counts as enabled.
            sub.setEnable(bean.getEnable() == 1);
            if (fromCloud) {
                // A missing visible flag counts as visible; only 0 hides the item.
                sub.setVisibility(bean.getVisible() == null || bean.getVisible() != 0);
                sub.setPassword(bean.getDynamicPassword());
                sub.setPowers(bean.getPowers());
                sub.setWeekdays(bean.getWeekdays());
                sub.setPeriods(bean.getPeriods());
            } else {
                // A device's own list carries no account data, so every item is visible and its
                // password, powers and schedule stay unset.
                sub.setVisibility(true);
            }
            if (sub instanceof QvDeviceAttachmentInfo.Channel) {
                QvDeviceAttachmentInfo.Channel channel = (QvDeviceAttachmentInfo.Channel) sub;
                channel.setCctvType(bean.getCctvsrc());
                channel.setTalkEnable(bean.getTalkenable() == 1);
                channel.setAbility(bean.getSubChannelAbility());
                if (bean.getChildren() != null) {
                    for (GetSubDeviceListResp.ContentBean.SubdevlistBean.ChildrenBean child : bean.getChildren()) {
                        // Children without a code cannot be matched and are ignored; if two
                        // channels list the same code, the later channel wins.
                        if (child.getCode() != null) {
                            parents.put(child.getCode(), channel);
                        }
                    }
                }
            }
            subs.add(sub);
        }
        for (QvDeviceAttachmentInfo.SubDevice sub : subs) {
            // Only locks and smart lights are nested. Any other kind listed as a channel's child,
            // and every item with a null code, goes into the top-level list of its kind. Example:
            // lock L1 listed under channel C1 gets parentCode C1 and lands in C1's lock list, not
            // in info's.
            QvDeviceAttachmentInfo.Channel parent = sub.getCode() == null ? null : parents.get(sub.getCode());
            if (parent != null && sub instanceof QvDeviceAttachmentInfo.Lock) {
                sub.setParentCode(parent.getCode());
                parent.setLockList(add(parent.getLockList(), (QvDeviceAttachmentInfo.Lock) sub));
            } else if (parent != null && sub instanceof QvDeviceAttachmentInfo.SmartLight) {
                sub.setParentCode(parent.getCode());
                parent.setSmartLightList(add(parent.getSmartLightList(), (QvDeviceAttachmentInfo.SmartLight) sub));
            } else {
                put(info, sub);
            }
        }
        return info;
    }

    /** The cloud's sub-device lists, one attachment info per device; null when the reply has no content. */
    public List<QvDeviceAttachmentInfo> getAttachmentInfo(GetSubDeviceListResp resp) {
        // null only for a missing reply or content; an empty content list gives an empty list, and
        // each item goes through the cloud branch.
        if (resp == null || resp.getContent() == null) {
            return null;
        }
        List<QvDeviceAttachmentInfo> list = new ArrayList<>();
        for (GetSubDeviceListResp.ContentBean content : resp.getContent()) {
            list.add(getAttachmentInfo(content, true));
        }
        return list;
    }

    /** Attachment info of a device without a sub-device list: its channels, numbered from 1 when it lists none. */
    public QvDeviceAttachmentInfo generateDeviceAttachmentInfo(QvDevice device) {
        if (device == null) {
            return null;
        }
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setUid(device.getUmid());
        List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>();
        // Listed channels keep their numbers and names; otherwise ids run from 1 to the count, so
        // channelNum 4 gives ids 1 to 4 and 0 or less still gives id 1.
        if (device.getChannelList() != null && !device.getChannelList().isEmpty()) {
            for (QvDevice.Channel c : device.getChannelList()) {
                channels.add(newChannel(device, c.getChannelNo(), c.getName()));
            }
        } else {
            for (int i = 1; i <= Math.max(device.getChannelNum(), 1); i++) {
                channels.add(newChannel(device, i, null));
            }
        }
        info.setChannelList(channels);
        return info;
    }

    /**
     * Each generated channel is enabled and visible and takes the device's powers, weekdays and
     * periods.
     */
    private static QvDeviceAttachmentInfo.Channel newChannel(QvDevice device, int id, String name) {
        QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
        channel.setId(id);
        channel.setName(name);
        channel.setEnable(true);
        channel.setVisibility(true);
        channel.setPowers(device.getPowers());
        channel.setWeekdays(device.getWeekdays());
        channel.setPeriods(device.getPeriods());
        return channel;
    }

    /** Attachment info from a device's XML profile: each catalog of a kind adds `total` sub-devices, numbered from 1 per kind. */
    public QvDeviceAttachmentInfo getDeviceAttachmentInfoEx(GetDeviceAttachmentResp.Body body) {
        // null for a missing body or content, while a missing profile still gives an info carrying
        // the uid.
        if (body == null || body.getContent() == null) {
            return null;
        }
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setUid(body.getContent().getDuid());
        GetDeviceAttachmentResp.Profile profile = body.getContent().getProfile();
        if (profile == null) {
            return info;
        }
        // One counter per kind 0 to 5, shared by both catalog lists, so ids keep rising per kind:
        // channel catalogs with totals 2 and 3 give channels 1 to 5, and channels from subs
        // continue after those from chns.
        int[] next = new int[6];
        // Every chns catalog is forced to kind 0 (channel) whatever its type; subs catalogs take
        // their kind from their type.
        addCatalogs(info, profile.getChns(), 0, next);
        addCatalogs(info, profile.getSubs(), -1, next);
        return info;
    }

    private static void addCatalogs(QvDeviceAttachmentInfo info, GetDeviceAttachmentResp.Catalogs catalogs, int forcedKind, int[] next) {
        if (catalogs == null || catalogs.getCatalogList() == null) {
            return;
        }
        for (GetDeviceAttachmentResp.Catalog catalog : catalogs.getCatalogList()) {
            // A catalog of unknown type has kind -1, so the loop condition stops before creating
            // anything; a total of 0 or less also adds nothing.
            int kind = forcedKind >= 0 ? forcedKind : subDeviceKind(catalog.getType());
            for (int i = 0; kind >= 0 && i < catalog.getTotal(); i++) {
                QvDeviceAttachmentInfo.SubDevice sub = newSubDevice(kind);
                sub.setId(++next[kind]);
                // Forced channels are always enabled; other catalogs are enabled unless their
                // enable value is 0.
                sub.setEnable(forcedKind >= 0 || catalog.getEnable() != 0);
                sub.setVisibility(true);
                if (sub instanceof QvDeviceAttachmentInfo.Channel) {
                    // Channel subtype comes from the catalog type number; a non-numeric type such
                    // as "ch" gives 0.
                    sub.setSubType(toInt(catalog.getType(), 0));
                }
                put(info, sub);
            }
        }
    }

    /** The device's attachment reply as a stream: the converted info, or an error with the device's code. */
    public Observable<QvDeviceAttachmentInfo> getDeviceAttachmentInfo(GetDeviceAttachmentResp resp) {
        // The conversion runs on subscribe: a missing body fails with -1, a nonzero body error
        // fails with that code, and success emits one info and then completes.
        return Observable.create(emitter -> {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -1);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, resp.getBody().getError());
                return;
            }
            QvDeviceAttachmentInfo info = getDeviceAttachmentInfoEx(resp.getBody());
            // getDeviceAttachmentInfoEx returns null when the body has no content.
            if (info == null) {
                EmitterUtils.onError(emitter, -1);
                return;
            }
            emitter.onNext(info);
            emitter.onComplete();
        });
    }

    /** Category code of a type name or model string, from its prefix; 0 when unknown. */
    public int getDeviceCategory(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // Trimmed and upper-cased, so "ipc" matches. Order matters where prefixes overlap: IPC-M
        // and IOT-M are checked before IPC and IOT, so "IPC-M20" is 14 and "IPC20" is 6.
        String n = name.trim().toUpperCase(Locale.ROOT);
        if (n.startsWith("IPC-M")) return 14;
        if (n.startsWith("IOT-M")) return 15;
        if (n.startsWith("UVR") || n.startsWith("DVR")) return 5;
        if (n.startsWith("NVR")) return 11;
        if (n.startsWith("IPS")) return 16;
        if (n.startsWith("IPC") || n.startsWith("IPD")) return 6;
        if (n.startsWith("IOT")) return 4;
        if (n.startsWith("VDP")) return 12;
        if (n.startsWith("AC")) return 19;
        return 0;
    }

    /**
     * Model and category of a device: from the category of its type or model string; failing that an
     * HS cloud device or one with several channels is a VSU recorder.
     */
    public DeviceModelInfo getDeviceModel(String type, String transparentBaseData, boolean isHsDevice, int channelNum, String model) {
        // The type string is tried first, and the model string only when the type gives 0.
        int category = getDeviceCategory(type);
        if (category == 0) {
            category = getDeviceCategory(model);
        }
        int deviceModel;
        // Example: an unknown type with model "NVR8" gives category 11 and model 3; category 0
        // with 4 channels gives model 3, and with one channel on a device that is not HS it gives
        // 0.
        switch (category) {
            case 4:
            case 15:
                deviceModel = 2;
                break;
            case 12:
            case 19:
                deviceModel = 1;
                break;
            case 0:
                deviceModel = isHsDevice || channelNum > 1 ? 3 : 0;
                break;
            default:
                deviceModel = 3;
                break;
        }
        return new DeviceModelInfo(deviceModel, category);
    }

    /** Fills in a device's model and category from its type, model string and channel count. */
    public void setDeviceModelInfo(QvDevice device) {
        if (device == null) {
            return;
        }
        DeviceModelInfo info = getDeviceModel(String.valueOf(device.getType()), device.getTransparentBasedata(),
                device.isHsDevice(), device.getChannelNum(), device.getModel());
        // A model of 0 never overwrites a known one, and a category is written only while the
        // device has none, so an earlier category is kept even if the strings now point to
        // another.
        if (info.getModel() != 0) {
            device.setDeviceModel(info.getModel());
        }
        if (device.getDeviceCategory() == 0 && info.getCategory() != 0) {
            device.setDeviceCategory(info.getCategory());
        }
    }

    /** The devices of a parsed device-list reply. */
    public List<QvDevice> getDeviceList(DeviceListResp resp) {
        List<QvDevice> list = new ArrayList<>();
        // Never null: a missing reply, content or device array gives an empty list.
        if (resp == null || resp.getContent() == null || resp.getContent().getDevices() == null) {
            return list;
        }
        for (DeviceListResp.Device d : resp.getContent().getDevices()) {
            QvDevice device = new QvDevice(d.getDuid());
            device.setDevName(d.getDeviceName());
            device.setAuthCode(d.getAuthCode());
            device.setUsername(d.getUsername());
            device.setPassword(d.getPassword());
            device.setModel(d.getModel());
            // Raised to at least 1 before setDeviceModelInfo reads it, so a reply of 0 channels
            // counts as a single-channel device.
            device.setChannelNum(Math.max(d.getChannelNum(), 1));
            device.setType(d.getType());
            device.setCloudType(d.getCloudType());
            device.setFromShare(d.getFromShare());
            device.setPowers(d.getPowers());
            device.setWeekdays(d.getWeekdays());
            device.setPeriods(d.getPeriods());
            setDeviceModelInfo(device);
            list.add(device);
        }
        return list;
    }

    public List<GetDeviceAreaListResp.Area> getDeviceAreaListInfo(GetDeviceAreaListResp resp) {
        if (resp == null) {
            return null;
        }
        // null only for a null reply; a reply without content gives an empty list, and otherwise
        // the reply's own list is returned.
        return resp.getContent() == null ? new ArrayList<>() : resp.getContent();
    }

    public List<GetShareApplyDeviceListResp.Content.DataBean> getShareApplyList(GetShareApplyDeviceListResp resp) {
        if (resp == null) {
            return null;
        }
        GetShareApplyDeviceListResp.Content content = resp.getContent();
        // Same rule as the area list: null only for a null reply, an empty list when content or
        // its data is missing.
        return content == null || content.getData() == null ? new ArrayList<>() : content.getData();
    }

    private static boolean inOemList(String oemIds, String oemId) {
        // Each comma item is trimmed and compared without case, so "A, b" contains "B"; neither
        // argument may be null, since both are dereferenced.
        for (String id : oemIds.split(",")) {
            if (id.trim().equalsIgnoreCase(oemId.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether this SDK runs under the main OEM, one of the given ids (comma separated); no OEM set counts as main. */
    public boolean isMainOem(String oemIds) {
        // Example: OEM_ID "b" with oemIds "a,B" is main; a null oemIds is main only when no OEM is
        // set.
        return TextUtils.isEmpty(SDKVariates.OEM_ID) || (oemIds != null && inOemList(oemIds, SDKVariates.OEM_ID));
    }

    /** A device of another OEM than this SDK's is filtered out; unknown ids pass. */
    public boolean isFilterDevice(String oemId) {
        if (TextUtils.isEmpty(oemId) || TextUtils.isEmpty(SDKVariates.OEM_ID)) {
            return false;
        }
        // The list searched here is OEM_ID itself: a device passes when its id is one of OEM_ID's
        // comma items, so OEM_ID "a,b" keeps a device of "b" and filters one of "c".
        return !inOemList(SDKVariates.OEM_ID, oemId);
    }

    /** Splits "key=value&key=value" text; plain text gives an empty map. */
    private static Map<String, String> parseFields(String text) {
        Map<String, String> map = new HashMap<>();
        // Text with no '=' at all, or null, gives an empty map, which callers treat as a plain
        // password.
        if (text == null || !text.contains("=")) {
            return map;
        }
        for (String part : text.split("&")) {
            int i = part.indexOf('=');
            // A part without '=' or starting with '=' is skipped; only the first '=' splits, only
            // the key is trimmed, and a later duplicate key replaces the earlier. Example:
            // "a=1&b=&=x&p=q=r" gives a "1", b "" and p "q=r".
            if (i > 0) {
                map.put(part.substring(0, i).trim(), part.substring(i + 1));
            }
        }
        return map;
    }

    /**
     * An IP-added device keeps its address and login in the cloud: the dynamic password is
     * "ip=..&port=..&username=..&password=.." (any part may be missing); plain text is the password.
     */
    public void setIpAddDeviceInfoFromDynamicPassword(QvDevice device, String dynamicPassword) {
        Map<String, String> fields = parseFields(dynamicPassword);
        if (fields.isEmpty()) {
            // Also reached for a null password, which is then stored as null.
            device.setPassword(dynamicPassword);
            return;
        }
        if (fields.containsKey("ip")) device.setIp(fields.get("ip"));
        // A port that does not parse keeps the device's current port.
        if (fields.containsKey("port")) device.setPort(toInt(fields.get("port"), device.getPort()));
        // The same text is parsed again for the login; it holds an '=', so that map is non-empty
        // too, and the whole text is never stored as the password.
        setHsDeviceInfoFromDynamicPassword(device, dynamicPassword);
    }

    /** An HS cloud device's dynamic password carries its login as "username=..&password=.."; plain text is the password. */
    public void setHsDeviceInfoFromDynamicPassword(QvDevice device, String dynamicPassword) {
        Map<String, String> fields = parseFields(dynamicPassword);
        if (fields.isEmpty()) {
            device.setPassword(dynamicPassword);
            return;
        }
        // Missing keys leave the device's current username or password, so a text holding only ip
        // and port changes nothing here.
        if (fields.containsKey("username")) device.setUsername(fields.get("username"));
        if (fields.containsKey("password")) device.setPassword(fields.get("password"));
    }
}
