/*
 * Turns device commands into XML request bodies for OkHttp. Every public builder picks a command
 * string and passes its parameters as alternating name/value pairs to envelope, which writes the
 * header and then each pair as a child of content. appendValue chooses by runtime type: scalars
 * become escaped text elements, collections and arrays repeat the element per item, maps and other
 * beans nest their entries or fields, and Simple XML beans are written by Persister. Each call
 * builds its XML in its own StringBuilder with no shared mutable state, and nothing is sent here.
 */
package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;


import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the XML envelopes sent to a device's CGI:
 * <pre>
 * &lt;envelope&gt;
 *   &lt;header&gt;&lt;version&gt;1.0&lt;/version&gt;&lt;command&gt;get.device.info&lt;/command&gt;&lt;authcode&gt;..&lt;/authcode&gt;&lt;/header&gt;
 *   &lt;body&gt;&lt;content&gt;...&lt;/content&gt;&lt;/body&gt;
 * &lt;/envelope&gt;
 * </pre>
 * Each builder names its command and hands its parameters over as content elements (element name =
 * the parameter name in lower case). Simple XML beans rooted at "content" give their children to the
 * content; other beans are written field by field.
 */
public class DeviceRequestHelp {

    public static final String VERSION = "1.0";
    /**
     * RequestBody.create with this type encodes the string in the charset it names, UTF-8, and
     * sets the Content-Type of each request.
     */
    public static final MediaType XML = MediaType.parse("application/xml;charset=utf-8");

    /**
     * Nesting limit in appendValue: a value reached at depth 9 or deeper is left out without
     * error, which also ends recursion on an object graph that refers back to itself.
     */
    private static final int MAX_DEPTH = 8;

    /**
     * Builds the envelope of a command; keyValues are pairs of element name and value, null values
     * are left out.
     */
    public static RequestBody envelope(QvDevice device, String command, Object... keyValues) {
        // Example: envelope(d, "get.fps", "channelid", 1, "streamtype", 0) builds content
        // <channelid>1</channelid><streamtype>0</streamtype>. An unpaired last name is ignored,
        // and a null value writes nothing, so ("type", null) leaves content empty.
        return RequestBody.create(XML, envelopeXml(device, command, keyValues));
    }

    public static String envelopeXml(QvDevice device, String command, Object... keyValues) {
        // The declaration and elements are written by hand rather than by an XML library, so the
        // element order is exactly the call order.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><envelope><header>");
        appendValue(sb, "version", VERSION, 0);
        appendValue(sb, "command", command, 0);
        // A null device, as setDeviceUnBindState passes, leaves out the authcode element; so does
        // a device whose auth code is null, since appendValue skips null values.
        if (device != null) {
            appendValue(sb, "authcode", device.getAuthCode(), 0);
        }
        sb.append("</header><body><content>");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Names pass through String.valueOf and are written as given; only values are escaped.
            appendValue(sb, String.valueOf(keyValues[i]), keyValues[i + 1], 0);
        }
        sb.append("</content></body></envelope>");
        return sb.toString();
    }

    /**
     * An envelope with the command only, or with a repeat counter (times) for polled commands.
     */
    public static RequestBody initSimpleEnvelope(QvDevice device, String command) {
        // The content element is still written with no parameters, giving an empty content pair.
        return envelope(device, command);
    }

    public static RequestBody initSimpleEnvelope(QvDevice device, String command, int times) {
        // times is written as a times element, the same element the times overloads of the query
        // builders below send.
        return envelope(device, command, "times", times);
    }

    /**
     * Writes one value under the given name and calls itself for nested parts with depth raised by
     * one. The checks run in order, so a Simple XML bean that is also a Collection or Map is
     * written by the collection or map branch, not by Persister.
     */
    private static void appendValue(StringBuilder sb, String name, Object value, int depth) {
        // A null value at any level writes nothing, not even an empty element, so a bean field
        // that is null disappears from the output.
        if (value == null || depth > MAX_DEPTH) {
            return;
        }
        // Scalars and QvDateTime become text through String.valueOf, that is, their toString. For
        // example, true under the name b gives <b>true</b>, 5L gives 5, and an enum gives its
        // toString.
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum || value instanceof QvDateTime) {
            sb.append('<').append(name).append('>').append(escape(String.valueOf(value)))
                    .append("</").append(name).append('>');
        } else if (value instanceof Collection) {
            // Items are written side by side under the same name with no wrapping element. The
            // list [1, 2] under replacedids gives
            // <replacedids>1</replacedids><replacedids>2</replacedids>, and an empty list writes
            // nothing.
            for (Object item : (Collection<?>) value) {
                appendValue(sb, name, item, depth + 1);
            }
        } else if (value.getClass().isArray()) {
            // Arrays, including primitive ones read through java.lang.reflect.Array, follow the
            // same rule as collections.
            int n = Array.getLength(value);
            for (int i = 0; i < n; i++) {
                appendValue(sb, name, Array.get(value, i), depth + 1);
            }
        } else if (value instanceof Map) {
            // A map gets one wrapping element with a child per entry, named by the key's
            // String.valueOf and in the map's iteration order; an empty map still writes an empty
            // element pair.
            sb.append('<').append(name).append('>');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                appendValue(sb, String.valueOf(e.getKey()), e.getValue(), depth + 1);
            }
            sb.append("</").append(name).append('>');
        } else if (value.getClass().isAnnotationPresent(Root.class)) {
            // The name passed in is not used here: the bean supplies its own root element name, or
            // none when its root is content.
            appendSimpleXml(sb, value);
        } else {
            sb.append('<').append(name).append('>');
            // Walks from the runtime class up through its superclasses, stopping before Object, so
            // subclass fields come before inherited ones. Each field name is lower-cased with the
            // root locale, so channelId becomes the element channelid.
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Static fields and synthetic fields, such as the hidden reference a
                    // non-static inner class keeps to its outer instance, are skipped.
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                        continue;
                    }
                    try {
                        // setAccessible lets private fields be read; if it or get throws, only
                        // that field is lost and the remaining fields are still written.
                        f.setAccessible(true);
                        appendValue(sb, f.getName().toLowerCase(Locale.ROOT), f.get(value), depth + 1);
                    } catch (Exception ignored) {
                        // a field that cannot be read is left out
                    }
                }
            }
            sb.append("</").append(name).append('>');
        }
    }

    /**
     * Writes a Simple XML bean. One rooted at "content" gives its children to the surrounding
     * content element; any other is written under its own root name.
     */
    private static void appendSimpleXml(StringBuilder sb, Object bean) {
        // Each call makes a new Persister, so the bean's Simple XML annotations, not the
        // lower-casing rule above, decide the element names and layout.
        try {
            StringWriter writer = new StringWriter();
            new Persister().write(bean, writer);
            String xml = writer.toString().trim();
            // Drops an XML declaration if Persister wrote one, since the envelope already starts
            // with its own and a second declaration inside content would not be well formed.
            if (xml.startsWith("<?")) {
                xml = xml.substring(xml.indexOf("?>") + 2).trim();
            }
            // Unwraps only the exact text <content>...</content>: for example,
            // <content><channel>1</channel></content> adds <channel>1</channel> to the envelope's
            // content. A content root with attributes, or any other root, is appended whole inside
            // content.
            if (xml.startsWith("<content>") && xml.endsWith("</content>")) {
                xml = xml.substring("<content>".length(), xml.length() - "</content>".length());
            } else if (xml.equals("<content/>")) {
                xml = "";
            }
            sb.append(xml);
        } catch (Exception e) {
            // Any write failure becomes an unchecked IllegalArgumentException naming the bean's
            // class, with the original exception kept as the cause. The builder therefore throws
            // before any RequestBody is made.
            throw new IllegalArgumentException("cannot write " + bean.getClass().getName(), e);
        }
    }

    /**
     * Replaces the five characters XML reserves with entity references and leaves every other
     * character as it is; for example, a<b & 'c' becomes a&lt;b &amp; &apos;c&apos;.
     */
    private static String escape(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }

    /**
     * The already encrypted string is sent unchanged apart from XML escaping, so an & in it
     * arrives as &amp;; a null string leaves content empty.
     */
    public static RequestBody CheckUnlockPassword(QvDevice device, String passwordEncryStr) {
        return envelope(device, "check.unlock.password", "passwordencrystr", passwordEncryStr);
    }

    public static RequestBody GetNetworkConfig(QvDevice device) {
        return envelope(device, "get.network.config");
    }

    /**
     * This overload and the next share one command but send different fields: platformtype here,
     * action and type there, so they differ only in which elements appear under content.
     */
    public static RequestBody GetNetworkConfigEx(QvDevice device, String platformType) {
        return envelope(device, "get.network.config.ex", "platformtype", platformType);
    }

    public static RequestBody GetNetworkConfigEx(QvDevice device, String action, int type) {
        return envelope(device, "get.network.config.ex", "action", action, "type", type);
    }

    public static RequestBody GetTimeTitle(QvDevice device) {
        return envelope(device, "get.time.title");
    }

    /**
     * Example: LoginDevice(d, "X") writes login.device and the device's authcode in the header and
     * <model>X</model> in content.
     */
    public static RequestBody LoginDevice(QvDevice device, String model) {
        return envelope(device, "login.device", "model", model);
    }

    public static RequestBody LogoutDevice(QvDevice device) {
        return envelope(device, "logout.device");
    }

    /**
     * The old and new passwords go into the body as plain element text; appendValue only escapes
     * them for XML.
     */
    public static RequestBody SetUnlockPassword(QvDevice device, String oldPwd, String newPwd) {
        return envelope(device, "set.unlock.password", "oldpwd", oldPwd, "newpwd", newPwd);
    }

    /**
     * Each preset in the list is written as its own presetlist element: by Persister if Preset is
     * a Simple XML bean, field by field otherwise. An empty list sends no preset at all.
     */
    public static RequestBody deletePTZPreset(QvDevice device, List<DeletePTZPresetContent.Preset> presetList) {
        return envelope(device, "delete.ptz.preset", "presetlist", presetList);
    }

    public static RequestBody deletePTZPreset(QvDevice device, List<DeletePTZPresetContent.Preset> presetList, int channelId) {
        return envelope(device, "delete.ptz.preset", "presetlist", presetList, "channelid", channelId);
    }

    /**
     * Four fields go out in this order; timeStart and timeEnd are sent as given, and a null one is
     * left out.
     */
    public static RequestBody deviceUnlock(QvDevice device, int allTheTime, int allTheNumber, String timeStart, String timeEnd) {
        return envelope(device, "device.unlock", "allthetime", allTheTime, "allthenumber", allTheNumber, "timestart", timeStart, "timeend", timeEnd);
    }

    public static RequestBody getAlarmChannelInfo(QvDevice device) {
        return envelope(device, "get.alarm.channel.info");
    }

    /**
     * Adds an index element to the same command that the overload above sends with empty content.
     */
    public static RequestBody getAlarmChannelInfo(QvDevice device, int index) {
        return envelope(device, "get.alarm.channel.info", "index", index);
    }

    public static RequestBody getAlarmMotionDetectionV(QvDevice device, int channelNo) {
        return envelope(device, "get.alarm.motion.detection.v", "channelno", channelNo);
    }

    public static RequestBody getAlarmProgram(QvDevice device) {
        return envelope(device, "get.alarm.program");
    }

    /**
     * The command is the caller's, so one builder serves any query that takes only a channel
     * element; getAlarmVideoLostV below does the same.
     */
    public static RequestBody getAlarmVideoInputV(String command, QvDevice device, int channel) {
        return envelope(device, command, "channel", channel);
    }

    public static RequestBody getAlarmVideoLostV(String command, QvDevice device, int channel) {
        return envelope(device, command, "channel", channel);
    }

    /**
     * The element is named channelid here, while the motion detection query above names its
     * channel element channelno.
     */
    public static RequestBody getAlarmVoiceConfig(QvDevice device, int channelId) {
        return envelope(device, "get.alarm.voice.config", "channelid", channelId);
    }

    public static RequestBody getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo) {
        return envelope(device, "get.alarm.voice.file", "alarmvoiceinfo", alarmVoiceInfo);
    }

    public static RequestBody getAlarmVoiceFile(QvDevice device, int index, QvAlarmVoiceInfo alarmVoiceInfo) {
        return envelope(device, "get.alarm.voice.file", "index", index, "alarmvoiceinfo", alarmVoiceInfo);
    }

    public static RequestBody getAttachmentInfo(QvDevice device) {
        return envelope(device, "get.attachment.info");
    }

    public static RequestBody getAudioCodecInfo(QvDevice device, int channelId) {
        return envelope(device, "get.audio.codec.info", "channelid", channelId);
    }

    public static RequestBody getAutoRebootConfig(QvDevice device) {
        return envelope(device, "get.auto.reboot.config");
    }

    public static RequestBody getChannelManagement(QvDevice device, int channelId) {
        return envelope(device, "get.channel.management", "channelid", channelId);
    }

    /**
     * streamType is a String here, while getFps sends it as an int; both become plain element
     * text.
     */
    public static RequestBody getConfigFpsRangeConfig(QvDevice device, String streamType) {
        return envelope(device, "get.config.fps.range.config", "streamtype", streamType);
    }

    public static RequestBody getCryingDetection(QvDevice device) {
        return envelope(device, "get.crying.detection");
    }

    public static RequestBody getDeviceAlarmAbilityByCgi(QvDevice device, int channelId) {
        return envelope(device, "get.device.alarm.ability.by.cgi", "channelid", channelId);
    }

    public static RequestBody getDeviceAllInfo(QvDevice device) {
        return envelope(device, "get.device.all.info");
    }

    /**
     * Queries that take only an index or a channel id differ by element name alone: index here,
     * channelid for the audio codec query, chanid for the cloud query.
     */
    public static RequestBody getDeviceDDNSInfo(QvDevice device, int index) {
        return envelope(device, "get.device.ddns.info", "index", index);
    }

    public static RequestBody getDeviceFillLightModeState(QvDevice device, int requestParamChnId) {
        return envelope(device, "get.device.fill.light.mode.state", "requestparamchnid", requestParamChnId);
    }

    public static RequestBody getDeviceFishEyeState(QvDevice device) {
        return envelope(device, "get.device.fish.eye.state");
    }

    public static RequestBody getDeviceGeneralSettingInfo(QvDevice device) {
        return envelope(device, "get.device.general.setting.info");
    }

    /**
     * A flag of 0 still writes <flag>0</flag>, since only null values are dropped and a boxed int
     * is never null.
     */
    public static RequestBody getDeviceGeneralSettingInfo(QvDevice device, int flag) {
        return envelope(device, "get.device.general.setting.info", "flag", flag);
    }

    public static RequestBody getDeviceIndicatorLedSwitch(QvDevice device) {
        return envelope(device, "get.device.indicator.led.switch");
    }

    public static RequestBody getDeviceInfo(QvDevice device) {
        return envelope(device, "get.device.info");
    }

    public static RequestBody getDeviceLatestVersion(QvDevice device) {
        return envelope(device, "get.device.latest.version");
    }

    public static RequestBody getDeviceLatestVersion(QvDevice device, int type) {
        return envelope(device, "get.device.latest.version", "type", type);
    }

    /**
     * This overload sends empty content; the next one adds a chanid element.
     */
    public static RequestBody getDeviceNetWorkCLoud(QvDevice device) {
        return envelope(device, "get.device.net.work.c.loud");
    }

    public static RequestBody getDeviceNetWorkCLoud(QvDevice device, int chanId) {
        return envelope(device, "get.device.net.work.c.loud", "chanid", chanId);
    }

    public static RequestBody getDeviceNetworkAccessControlInfo(QvDevice device, int ch) {
        return envelope(device, "get.device.network.access.control.info", "ch", ch);
    }

    public static RequestBody getDeviceNetworkEmailInfo(QvDevice device, int chanId) {
        return envelope(device, "get.device.network.email.info", "chanid", chanId);
    }

    public static RequestBody getDeviceNetworkHttpsStateInfo(QvDevice device, int chanId) {
        return envelope(device, "get.device.network.https.state.info", "chanid", chanId);
    }

    public static RequestBody getDeviceQrCode(QvDevice device) {
        return envelope(device, "get.device.qr.code");
    }

    /**
     * The smart area queries below use the same channelindex element, each under its own command.
     */
    public static RequestBody getDeviceRecordConfigInfo(QvDevice device, int channelIndex) {
        return envelope(device, "get.device.record.config.info", "channelindex", channelIndex);
    }

    public static RequestBody getDeviceSecureAbilityInfo(QvDevice device, int index) {
        return envelope(device, "get.device.secure.ability.info", "index", index);
    }

    public static RequestBody getDeviceSmartAreaIntrusion(QvDevice device, int channelIndex) {
        return envelope(device, "get.device.smart.area.intrusion", "channelindex", channelIndex);
    }

    public static RequestBody getDeviceSmartAreaLineCrossing(QvDevice device, int channelIndex) {
        return envelope(device, "get.device.smart.area.line.crossing", "channelindex", channelIndex);
    }

    public static RequestBody getDeviceSmartAreaRegionEntrance(QvDevice device, int channelIndex) {
        return envelope(device, "get.device.smart.area.region.entrance", "channelindex", channelIndex);
    }

    public static RequestBody getDeviceSmartAreaRegionExiting(QvDevice device, int channelIndex) {
        return envelope(device, "get.device.smart.area.region.exiting", "channelindex", channelIndex);
    }

    public static RequestBody getDeviceSmartPlanInfo(QvDevice device, int channelIndex) {
        return envelope(device, "get.device.smart.plan.info", "channelindex", channelIndex);
    }

    public static RequestBody getDeviceSystemInfo(QvDevice device) {
        return envelope(device, "get.device.system.info");
    }

    /**
     * With times 3, content is just <times>3</times>, the same shape initSimpleEnvelope gives.
     */
    public static RequestBody getDeviceSystemInfo(QvDevice device, int times) {
        return envelope(device, "get.device.system.info", "times", times);
    }

    public static RequestBody getDeviceUpgradeProcess(QvDevice device) {
        return envelope(device, "get.device.upgrade.process");
    }

    public static RequestBody getDeviceUpgradeProcess(QvDevice device, int index) {
        return envelope(device, "get.device.upgrade.process", "index", index);
    }

    public static RequestBody getDeviceUpgradeStatus(QvDevice device) {
        return envelope(device, "get.device.upgrade.status");
    }

    public static RequestBody getDeviceUpgradeStatus(QvDevice device, int index) {
        return envelope(device, "get.device.upgrade.status", "index", index);
    }

    public static RequestBody getDeviceUserAuthInfo(QvDevice device, int channelId) {
        return envelope(device, "get.device.user.auth.info", "channelid", channelId);
    }

    public static RequestBody getDeviceUserGroupInfo(QvDevice device, int channelId) {
        return envelope(device, "get.device.user.group.info", "channelid", channelId);
    }

    public static RequestBody getDeviceUserInfo(QvDevice device, int channelId) {
        return envelope(device, "get.device.user.info", "channelid", channelId);
    }

    public static RequestBody getDeviceVideoProgram(QvDevice device) {
        return envelope(device, "get.device.video.program");
    }

    /**
     * Example: getFps(d, 2, 1) gives content <channelid>2</channelid><streamtype>1</streamtype>,
     * in that order.
     */
    public static RequestBody getFps(QvDevice device, int channelId, int streamType) {
        return envelope(device, "get.fps", "channelid", channelId, "streamtype", streamType);
    }

    public static RequestBody getHumanDetection(QvDevice device) {
        return envelope(device, "get.human.detection");
    }

    public static RequestBody getHumanTraceInfo(QvDevice device) {
        return envelope(device, "get.human.trace.info");
    }

    public static RequestBody getIndicatorLedSwitch(QvDevice device) {
        return envelope(device, "get.indicator.led.switch");
    }

    public static RequestBody getIpAddDeviceOnLineState(QvDevice device) {
        return envelope(device, "get.ip.add.device.on.line.state");
    }

    public static RequestBody getIpDeviceHeader(QvDevice device) {
        return envelope(device, "get.ip.device.header");
    }

    public static RequestBody getIpcNewAlarmOutConfig(QvDevice device, int channelId) {
        return envelope(device, "get.ipc.new.alarm.out.config", "channelid", channelId);
    }

    /**
     * These capability queries send a single channel element; no range check on the channel
     * happens here.
     */
    public static RequestBody getIsSupportAlarmVoiceInfo(QvDevice device, int channel) {
        return envelope(device, "get.is.support.alarm.voice.info", "channel", channel);
    }

    public static RequestBody getIsSupportFillLightModeInfo(QvDevice device, int channel) {
        return envelope(device, "get.is.support.fill.light.mode.info", "channel", channel);
    }

    public static RequestBody getIsSupportSmartLight(QvDevice device, int channel) {
        return envelope(device, "get.is.support.smart.light", "channel", channel);
    }

    public static RequestBody getMotionDetection(QvDevice device) {
        return envelope(device, "get.motion.detection");
    }

    public static RequestBody getMoveDetectionInfo(QvDevice device) {
        return envelope(device, "get.move.detection.info");
    }

    public static RequestBody getNetWorkNtpInfo(QvDevice device, int channel) {
        return envelope(device, "get.net.work.ntp.info", "channel", channel);
    }

    public static RequestBody getNewAlarmOutConfig(QvDevice device, int channelId) {
        return envelope(device, "get.new.alarm.out.config", "channelid", channelId);
    }

    public static RequestBody getNvrIsSupportFillLightModeInfo(QvDevice device, int channel) {
        return envelope(device, "get.nvr.is.support.fill.light.mode.info", "channel", channel);
    }

    public static RequestBody getPTZ(QvDevice device) {
        return envelope(device, "get.ptz");
    }

    public static RequestBody getPTZ(QvDevice device, int channelNo) {
        return envelope(device, "get.ptz", "channelno", channelNo);
    }

    public static RequestBody getPTZPreset(QvDevice device) {
        return envelope(device, "get.ptz.preset");
    }

    public static RequestBody getPTZPreset(QvDevice device, int channel) {
        return envelope(device, "get.ptz.preset", "channel", channel);
    }

    public static RequestBody getPlayAlarmAudio(QvDevice device, int channelNo) {
        return envelope(device, "get.play.alarm.audio", "channelno", channelNo);
    }

    public static RequestBody getRecordAlarm(QvDevice device, QvSearchParam param) {
        return envelope(device, "get.record.alarm", "param", param);
    }

    /**
     * The start and end times are strings written as given; a null one is left out, so content can
     * hold only searchtype and type.
     */
    public static RequestBody getRecordSearch(QvDevice device, String searchType, int type, String sTime, String eTime) {
        return envelope(device, "get.record.search", "searchtype", searchType, "type", type, "stime", sTime, "etime", eTime);
    }

    public static RequestBody getRecordSession(QvDevice device, QvSearchParam param) {
        return envelope(device, "get.record.session", "param", param);
    }

    public static RequestBody getScreenFlipState(QvDevice device) {
        return envelope(device, "get.screen.flip.state");
    }

    public static RequestBody getSearchSmart(QvDevice device, GetSearchSmartContent content) {
        return envelope(device, "get.search.smart", "content", content);
    }

    public static RequestBody getSecret(QvDevice device) {
        return envelope(device, "get.secret");
    }

    /**
     * The boolean iswlan is written as the text true or false.
     */
    public static RequestBody getShareNvrAlarmInputInfo(String command, QvDevice device, int cmd, int type, boolean isWLAN) {
        return envelope(device, command, "cmd", cmd, "type", type, "iswlan", isWLAN);
    }

    public static RequestBody getSmartLightInfo(QvDevice device, int channel) {
        return envelope(device, "get.smart.light.info", "channel", channel);
    }

    public static RequestBody getSoundLightConfig(QvDevice device, int channel) {
        return envelope(device, "get.sound.light.config", "channel", channel);
    }

    /**
     * This overload differs from the one above in element name as well: channelid here, channel
     * there, plus times.
     */
    public static RequestBody getSoundLightConfig(QvDevice device, int channelId, int times) {
        return envelope(device, "get.sound.light.config", "channelid", channelId, "times", times);
    }

    public static RequestBody getSystemAbilityInfo(QvDevice device) {
        return envelope(device, "get.system.ability.info");
    }

    public static RequestBody getSystemAudioAbility(QvDevice device) {
        return envelope(device, "get.system.audio.ability");
    }

    public static RequestBody getSystemAudioAbility(QvDevice device, int channel) {
        return envelope(device, "get.system.audio.ability", "channel", channel);
    }

    public static RequestBody getTfCardInfo(QvDevice device) {
        return envelope(device, "get.tf.card.info");
    }

    public static RequestBody getTimeZone(QvDevice device) {
        return envelope(device, "get.time.zone");
    }

    /**
     * channel and program are both ints, so both elements are always present.
     */
    public static RequestBody getVSUAlarmProgram(QvDevice device, int channel, int program) {
        return envelope(device, "get.vsu.alarm.program", "channel", channel, "program", program);
    }

    /**
     * The Boolean object may be null, in which case flag is left out and only param, if non-null,
     * remains.
     */
    public static RequestBody getVideoCodeConfig(QvDevice device, Boolean flag, String command, String param) {
        return envelope(device, command, "flag", flag, "param", param);
    }

    public static RequestBody getVideoLostConfig(QvDevice device, int channelId, int alarmType) {
        return envelope(device, "get.video.lost.config", "channelid", channelId, "alarmtype", alarmType);
    }

    public static RequestBody getVideoSwitch(QvDevice device) {
        return envelope(device, "get.video.switch");
    }

    public static RequestBody getWifiList(QvDevice device) {
        return envelope(device, "get.wifi.list");
    }



    /**
     * The overloads of modify.dev.outer.auth.code differ only in which fields they add. The third
     * one names its code curoutauthcode rather than oldoutauthcode.
     */
    public static RequestBody modifyDevOuterAuthCode(QvDevice device, String oldOutAuthCode, String newOutAuthCode, String userName) {
        return envelope(device, "modify.dev.outer.auth.code", "oldoutauthcode", oldOutAuthCode, "newoutauthcode", newOutAuthCode, "username", userName);
    }

    public static RequestBody modifyDevOuterAuthCode(QvDevice device, String oldOutAuthCode, String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode) {
        return envelope(device, "modify.dev.outer.auth.code", "oldoutauthcode", oldOutAuthCode, "newoutauthcode", newOutAuthCode, "username", userName, "isloginwithoutauthcode", isLoginWithOutAuthCode);
    }

    public static RequestBody modifyDevOuterAuthCode(QvDevice device, String curOutAuthCode, String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode, String authCodeOrPwd) {
        return envelope(device, "modify.dev.outer.auth.code", "curoutauthcode", curOutAuthCode, "newoutauthcode", newOutAuthCode, "username", userName, "isloginwithoutauthcode", isLoginWithOutAuthCode, "authcodeorpwd", authCodeOrPwd);
    }

    /**
     * Element order follows the argument order, with olddefaultdeviceauthcode before code; a null
     * old default code drops that element and leaves code last.
     */
    public static RequestBody modifyDevOuterAuthCode(QvDevice device, String oldOutAuthCode, String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode, String oldDefaultDeviceAuthCode, int code) {
        return envelope(device, "modify.dev.outer.auth.code", "oldoutauthcode", oldOutAuthCode, "newoutauthcode", newOutAuthCode, "username", userName, "isloginwithoutauthcode", isLoginWithOutAuthCode, "olddefaultdeviceauthcode", oldDefaultDeviceAuthCode, "code", code);
    }

    public static RequestBody modifyDevOuterAuthCode(QvDevice device, String oldOutAuthCode, String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode, int code) {
        return envelope(device, "modify.dev.outer.auth.code", "oldoutauthcode", oldOutAuthCode, "newoutauthcode", newOutAuthCode, "username", userName, "isloginwithoutauthcode", isLoginWithOutAuthCode, "code", code);
    }

    /**
     * lockId is an int and is always written; builtString is dropped if null.
     */
    public static RequestBody openLock(QvDevice device, int lockId, String builtString) {
        return envelope(device, "open.lock", "lockid", lockId, "builtstring", builtString);
    }

    /**
     * The password and builtstring go out as two text elements.
     */
    public static RequestBody resetOpenDoorPassword(QvDevice device, String password, String builtString) {
        return envelope(device, "reset.open.door.password", "password", password, "builtstring", builtString);
    }

    /**
     * Both values are strings already formatted by the caller and are sent as escaped text.
     */
    public static RequestBody setAlarmChannelInfo(QvDevice device, String typeValue, String alarmValue) {
        return envelope(device, "set.alarm.channel.info", "typevalue", typeValue, "alarmvalue", alarmValue);
    }

    /**
     * Example: events 1 and devId 0 give <events>1</events><devid>0</devid>, followed by the
     * handler, written either under alarmeventhandler or as its Simple XML children.
     */
    public static RequestBody setAlarmEventHandler(QvDevice device, int events, int devId, AlarmEventhandlerContent alarmEventhandler) {
        return envelope(device, "set.alarm.event.handler", "events", events, "devid", devId, "alarmeventhandler", alarmEventhandler);
    }

    public static RequestBody setAlarmInputConfig(QvDevice device, QvAlarmInputInfo info) {
        return envelope(device, "set.alarm.input.config", "info", info);
    }

    /**
     * The alarminput index is written before the info bean, so this overload and the one without
     * an index differ only by that leading element.
     */
    public static RequestBody setAlarmInputConfig(QvDevice device, int alarmInput, QvAlarmInputInfo info) {
        return envelope(device, "set.alarm.input.config", "alarminput", alarmInput, "info", info);
    }

    public static RequestBody setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info) {
        return envelope(device, "set.alarm.motion.detection.content.support.mutex", "info", info);
    }

    public static RequestBody setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo info) {
        return envelope(device, "set.alarm.motion.detection.v", "info", info);
    }

    public static RequestBody setAlarmMotionDetectionV(QvDevice device, int alarmInput, QvAlarmMotionDetectionVInfo info) {
        return envelope(device, "set.alarm.motion.detection.v", "alarminput", alarmInput, "info", info);
    }

    /**
     * The schedule bean goes under program; a null program sends empty content.
     */
    public static RequestBody setAlarmProgram(QvDevice device, AlarmProgramScheduleContent program) {
        return envelope(device, "set.alarm.program", "program", program);
    }

    /**
     * isOpenLaunch becomes an isopenlaunch element holding true or false, placed between typeindex
     * and channel.
     */
    public static RequestBody setAlarmSmdOrPpEnable(QvDevice device, int typeIndex, boolean isOpenLaunch, int channel) {
        return envelope(device, "set.alarm.smd.or.pp.enable", "typeindex", typeIndex, "isopenlaunch", isOpenLaunch, "channel", channel);
    }

    public static RequestBody setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo info) {
        return envelope(device, "set.alarm.video.lost.v", "info", info);
    }

    /**
     * The info bean goes under info; the overload below adds alarminput first.
     */
    public static RequestBody setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info) {
        return envelope(device, "set.alarm.voice.config", "info", info);
    }

    public static RequestBody setAlarmVoiceConfig(QvDevice device, int alarmInput, QvAlarmVoiceInfo info) {
        return envelope(device, "set.alarm.voice.config", "alarminput", alarmInput, "info", info);
    }

    /**
     * The bean is passed under the name content, so a Simple XML root of content has its children
     * merged; devid precedes it in the next overload.
     */
    public static RequestBody setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content) {
        return envelope(device, "set.audio.codec.info", "content", content);
    }

    public static RequestBody setAudioCodecInfo(QvDevice device, int devId, SetAudioCodecInfoContent content) {
        return envelope(device, "set.audio.codec.info", "devid", devId, "content", content);
    }

    /**
     * time is an int and event a string; a null event leaves only the time element.
     */
    public static RequestBody setAutoRebootConfig(QvDevice device, int time, String event) {
        return envelope(device, "set.auto.reboot.config", "time", time, "event", event);
    }

    public static RequestBody setCardFormat(QvDevice device, String event) {
        return envelope(device, "set.card.format", "event", event);
    }

    public static RequestBody setChannelManagement(QvDevice device, int videoChannel, int num) {
        return envelope(device, "set.channel.management", "videochannel", videoChannel, "num", num);
    }

    /**
     * The mode integer is sent in an element named i.
     */
    public static RequestBody setConnectMode(QvDevice device, int i) {
        return envelope(device, "set.connect.mode", "i", i);
    }

    /**
     * Each id in replacedIds becomes its own replacedids element after copytowho; an id that is a
     * bean rather than a number or string is written by its fields.
     */
    public static RequestBody setCopyToAlarmInput(QvDevice device, int copyToWho, List<?> replacedIds) {
        return envelope(device, "set.copy.to.alarm.input", "copytowho", copyToWho, "replacedids", replacedIds);
    }

    public static RequestBody setCopyToAlarmMotionDetection(QvDevice device, List<?> replacedIds, int copyToWho, QvAlarmMotionDetectionVInfo info) {
        return envelope(device, "set.copy.to.alarm.motion.detection", "replacedids", replacedIds, "copytowho", copyToWho, "info", info);
    }

    public static RequestBody setCopyToAlarmSmartAreaIntrusion(QvDevice device, int copyToWho, List<?> replacedIds, AlarmSmartAreaIntrusionInfoContent info) {
        return envelope(device, "set.copy.to.alarm.smart.area.intrusion", "copytowho", copyToWho, "replacedids", replacedIds, "info", info);
    }

    /**
     * This builder and the next three send a source channel, then the target channels as repeated
     * channels elements, then the settings bean; the video lost builder also adds alarmtype before
     * its bean.
     */
    public static RequestBody setCopyToAlarmSmartAreaLineCrossing(QvDevice device, int channel, List<?> channels, AlarmSmartAreaLineCrossingContent alarmLineCrossing) {
        return envelope(device, "set.copy.to.alarm.smart.area.line.crossing", "channel", channel, "channels", channels, "alarmlinecrossing", alarmLineCrossing);
    }

    public static RequestBody setCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int channel, List<?> channels, AlarmSmartAreaRegionEntranceInfoContent alarmRegionEntrance) {
        return envelope(device, "set.copy.to.alarm.smart.area.region.entrance", "channel", channel, "channels", channels, "alarmregionentrance", alarmRegionEntrance);
    }

    public static RequestBody setCopyToAlarmSmartAreaRegionExiting(QvDevice device, int channel, List<?> channels, AlarmSmartAreaRegionExitInfoContent alarmRegionExiting) {
        return envelope(device, "set.copy.to.alarm.smart.area.region.exiting", "channel", channel, "channels", channels, "alarmregionexiting", alarmRegionExiting);
    }

    public static RequestBody setCopyToAlarmVideoLost(QvDevice device, int channel, List<?> channels, int alarmType, QvAlarmVideoLostInfo alarmVideoLost) {
        return envelope(device, "set.copy.to.alarm.video.lost", "channel", channel, "channels", channels, "alarmtype", alarmType, "alarmvideolost", alarmVideoLost);
    }

    public static RequestBody setCopyToEventHandler(QvDevice device, int channel, int type, List<?> channels, AlarmEventhandlerContent alarmEventhandlerContent) {
        return envelope(device, "set.copy.to.event.handler", "channel", channel, "type", type, "channels", channels, "alarmeventhandlercontent", alarmEventhandlerContent);
    }

    /**
     * The command comes from the caller, so the same time2 payload can go under different sync
     * commands.
     */
    public static RequestBody setDebugSyncTime(QvDevice device, String command, String time2) {
        return envelope(device, command, "time2", time2);
    }

    /**
     * The user request bean follows channel; the user builders below send the same two-element
     * shape under their own commands.
     */
    public static RequestBody setDeviceAddUserInfo(QvDevice device, int channel, SetAddUserInfoContent request) {
        return envelope(device, "set.device.add.user.info", "channel", channel, "request", request);
    }

    /**
     * The DDNS bean's element name is the lower-cased parameter name setddnsinfocontent, unless
     * the bean is a Simple XML bean, which chooses its own name.
     */
    public static RequestBody setDeviceDDNSInfo(QvDevice device, int i, SetDDNSInfoContent setDDNSInfoContent) {
        return envelope(device, "set.device.ddns.info", "i", i, "setddnsinfocontent", setDDNSInfoContent);
    }

    public static RequestBody setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request) {
        return envelope(device, "set.device.fill.light.mode.state", "request", request);
    }

    public static RequestBody setDeviceFillLightModeState(QvDevice device, int channel, DeviceFillLightModeRequest request) {
        return envelope(device, "set.device.fill.light.mode.state", "channel", channel, "request", request);
    }

    /**
     * Sends the same three fields as the v2 builder below, under a different command; a null
     * mountMode or fisheyeState drops that element.
     */
    public static RequestBody setDeviceFishEyeState(QvDevice device, int i, String mountMode, String fisheyeState) {
        return envelope(device, "set.device.fish.eye.state", "i", i, "mountmode", mountMode, "fisheyestate", fisheyeState);
    }

    public static RequestBody setDeviceFishEyeStateV2(QvDevice device, int i, String mountMode, String fisheyeState) {
        return envelope(device, "set.device.fish.eye.state.v2", "i", i, "mountmode", mountMode, "fisheyestate", fisheyeState);
    }

    public static RequestBody setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo bean) {
        return envelope(device, "set.device.general.setting.info", "bean", bean);
    }

    /**
     * channel precedes the general settings bean, which goes under bean.
     */
    public static RequestBody setDeviceGeneralSettingInfo(QvDevice device, int channel, QvDeviceGeneralSettingInfo bean) {
        return envelope(device, "set.device.general.setting.info", "channel", channel, "bean", bean);
    }

    /**
     * The boolean becomes <b>true</b> or <b>false</b>.
     */
    public static RequestBody setDeviceIndicatorLedSwitch(QvDevice device, boolean b) {
        return envelope(device, "set.device.indicator.led.switch", "b", b);
    }

    public static RequestBody setDeviceNetWorkCLoud(QvDevice device, int channel, SetNetworkCloudContent content) {
        return envelope(device, "set.device.net.work.c.loud", "channel", channel, "content", content);
    }

    public static RequestBody setDeviceNetworkAccessControlInfo(QvDevice device, int channel, SetNetWorkAccessControlInfoContent request) {
        return envelope(device, "set.device.network.access.control.info", "channel", channel, "request", request);
    }

    public static RequestBody setDeviceNetworkHttpsStateInfo(QvDevice device, int channel, SetNetWorkHttpsInfoContent request) {
        return envelope(device, "set.device.network.https.state.info", "channel", channel, "request", request);
    }

    /**
     * The record config bean goes under bean, with no channel element.
     */
    public static RequestBody setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo bean) {
        return envelope(device, "set.device.record.config.info", "bean", bean);
    }

    public static RequestBody setDeviceSmartAreaIntrusion(QvDevice device, int channel, AlarmSmartAreaIntrusionInfoContent content) {
        return envelope(device, "set.device.smart.area.intrusion", "channel", channel, "content", content);
    }

    /**
     * The line crossing bean is named linecrossingcontent unless it is a Simple XML bean; the
     * other smart area setters use the name content.
     */
    public static RequestBody setDeviceSmartAreaLineCrossing(QvDevice device, int channel, AlarmSmartAreaLineCrossingContent lineCrossingContent) {
        return envelope(device, "set.device.smart.area.line.crossing", "channel", channel, "linecrossingcontent", lineCrossingContent);
    }

    public static RequestBody setDeviceSmartAreaRegionEntrance(QvDevice device, int channel, AlarmSmartAreaRegionEntranceInfoContent content) {
        return envelope(device, "set.device.smart.area.region.entrance", "channel", channel, "content", content);
    }

    public static RequestBody setDeviceSmartAreaRegionExiting(QvDevice device, int channel, AlarmSmartAreaRegionExitInfoContent content) {
        return envelope(device, "set.device.smart.area.region.exiting", "channel", channel, "content", content);
    }

    public static RequestBody setDeviceTfCardFormat(QvDevice device, int channel) {
        return envelope(device, "set.device.tf.card.format", "channel", channel);
    }

    /**
     * No device is passed, so the header has version and command but no authcode, and the request
     * bean alone carries the data.
     */
    public static RequestBody setDeviceUnBindState(DeviceUnBindRequest unBindRequest) {
        return envelope(null, "set.device.un.bind.state", "unbindrequest", unBindRequest);
    }

    public static RequestBody setDeviceUpgrade(QvDevice device) {
        return envelope(device, "set.device.upgrade");
    }

    public static RequestBody setDeviceUserAuthInfo(QvDevice device, int channel, SetUserAuthInfoContent request) {
        return envelope(device, "set.device.user.auth.info", "channel", channel, "request", request);
    }

    public static RequestBody setDeviceUserDeleteInfo(QvDevice device, int channel, SetUserDeleteInfoContent request) {
        return envelope(device, "set.device.user.delete.info", "channel", channel, "request", request);
    }

    public static RequestBody setDeviceUserInfo(QvDevice device, int channel, SetUserInfoContent request) {
        return envelope(device, "set.device.user.info", "channel", channel, "request", request);
    }

    public static RequestBody setDeviceVideoProgram(QvDevice device, VideoProgramContent param) {
        return envelope(device, "set.device.video.program", "param", param);
    }

    /**
     * With an empty channels list the content is empty, since a collection writes nothing for no
     * items.
     */
    public static RequestBody setDeviceVsuRecordConfigInfo(QvDevice device, List<?> channels) {
        return envelope(device, "set.device.vsu.record.config.info", "channels", channels);
    }

    public static RequestBody setDeviceVsuRecordConfigInfo(QvDevice device, int channel, List<?> channels) {
        return envelope(device, "set.device.vsu.record.config.info", "channel", channel, "channels", channels);
    }

    /**
     * The mode string goes under f1statemode; null sends empty content.
     */
    public static RequestBody setF1State(QvDevice device, String f1StateMode) {
        return envelope(device, "set.f1.state", "f1statemode", f1StateMode);
    }

    /**
     * The list comes first and the channel after it, so every channel entry element precedes the
     * channel element.
     */
    public static RequestBody setFps(QvDevice device, ArrayList<SetFpsContent.Channel> list, int channel) {
        return envelope(device, "set.fps", "list", list, "channel", channel);
    }

    /**
     * This overload sends the whole alarm config under config; the boolean overload below sends
     * only an s element.
     */
    public static RequestBody setHumanDetection(QvDevice device, QvAlarmConfig config) {
        return envelope(device, "set.human.detection", "config", config);
    }

    public static RequestBody setHumanDetection(QvDevice device, boolean s) {
        return envelope(device, "set.human.detection", "s", s);
    }

    public static RequestBody setHumanTraceInfo(QvDevice device, boolean s) {
        return envelope(device, "set.human.trace.info", "s", s);
    }

    /**
     * Takes a String where setDeviceIndicatorLedSwitch takes a boolean; both are written as text.
     */
    public static RequestBody setIndicatorLedSwitch(QvDevice device, String s) {
        return envelope(device, "set.indicator.led.switch", "s", s);
    }

    /**
     * Example: (d, 0, false) gives <channelid>0</channelid><isenable>false</isenable>.
     */
    public static RequestBody setMotionDetection(QvDevice device, int channelId, boolean isEnable) {
        return envelope(device, "set.motion.detection", "channelid", channelId, "isenable", isEnable);
    }

    public static RequestBody setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig config) {
        return envelope(device, "set.motion.detection.sensitivity", "config", config);
    }

    /**
     * Example: (d, 1, true, 50) gives
     * <s>1</s><enabled>true</enabled><sensitivity>50</sensitivity>.
     */
    public static RequestBody setMotionDetectionSensitivity(QvDevice device, int s, boolean enabled, int sensitivity) {
        return envelope(device, "set.motion.detection.sensitivity", "s", s, "enabled", enabled, "sensitivity", sensitivity);
    }

    public static RequestBody setMoveDetectionInfo(QvDevice device, boolean s) {
        return envelope(device, "set.move.detection.info", "s", s);
    }

    /**
     * Collects the device's network settings into an ordered map, so the elements keep this order
     * inside a network wrapper. The device must not be null here, and appendValue leaves out any
     * getter result that is null.
     */
    private static Map<String, Object> network(QvDevice device) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dhcp", device.isDhcp());
        m.put("ipaddress", device.getIpAddress());
        m.put("subnetmask", device.getSubmask());
        m.put("gateway", device.getGateway());
        m.put("dns", device.getDns());
        m.put("secondarydns", device.getSecondarydns());
        m.put("httpport", device.getNetWorkHttpPort());
        m.put("rtspport", device.getNetWorkRTSPPort());
        m.put("httpsport", device.getNetWorkHttpsPort());
        return m;
    }

    /**
     * With the two setNetworkConfiguration overloads, these are the only builders whose content
     * values are read from the device itself, so its network fields must be set before building.
     */
    public static RequestBody setNetworkConfig(QvDevice device) {
        return envelope(device, "set.network.config", "network", network(device));
    }

    public static RequestBody setNetworkConfiguration(QvDevice device, int index) {
        return envelope(device, "set.network.configuration", "index", index, "network", network(device));
    }

    /**
     * index, then channel, precede the network block, following the argument order.
     */
    public static RequestBody setNetworkConfiguration(QvDevice device, int index, int channel) {
        return envelope(device, "set.network.configuration", "index", index, "channel", channel, "network", network(device));
    }

    /**
     * outEnable is a string while alarmin and alarmout are ints; the four elements follow the
     * argument order.
     */
    public static RequestBody setNewAlarmOutConfig(QvDevice device, int channel, int alarmIn, int alarmOut, String outEnable) {
        return envelope(device, "set.new.alarm.out.config", "channel", channel, "alarmin", alarmIn, "alarmout", alarmOut, "outenable", outEnable);
    }

    public static RequestBody setPTZ(QvDevice device, String move) {
        return envelope(device, "set.ptz", "move", move);
    }

    /**
     * There are two set.ptz forms: one sends a single move string, the other action plus speed;
     * both use the same command.
     */
    public static RequestBody setPTZ(QvDevice device, String action, int speed) {
        return envelope(device, "set.ptz", "action", action, "speed", speed);
    }

    public static RequestBody setPTZPreset(QvDevice device, String preset) {
        return envelope(device, "set.ptz.preset", "preset", preset);
    }

    /**
     * The index goes out as an element named i, the lower-cased parameter name used by several
     * builders here.
     */
    public static RequestBody setPTZPreset(QvDevice device, String preset, int i) {
        return envelope(device, "set.ptz.preset", "preset", preset, "i", i);
    }

    public static RequestBody setPTZPresetPosition(QvDevice device, SetPTZPresetPositionContent.Ptz ptz) {
        return envelope(device, "set.ptz.preset.position", "ptz", ptz);
    }

    public static RequestBody setPTZPresetPosition(QvDevice device, SetPTZPresetPositionContent.Ptz ptz, int index) {
        return envelope(device, "set.ptz.preset.position", "ptz", ptz, "index", index);
    }

    public static RequestBody setPTZSpeed(QvDevice device, int speed) {
        return envelope(device, "set.ptz.speed", "speed", speed);
    }

    /**
     * The two-argument form adds type before speed.
     */
    public static RequestBody setPTZSpeed(QvDevice device, int type, int speed) {
        return envelope(device, "set.ptz.speed", "type", type, "speed", speed);
    }

    public static RequestBody setPlayAlarmAudio(QvDevice device, int type) {
        return envelope(device, "set.play.alarm.audio", "type", type);
    }

    /**
     * The start and stop tour builders send identical channel and tourindex elements; only the
     * command differs.
     */
    public static RequestBody setPtzTourStart(QvDevice device, int channel, int tourIndex) {
        return envelope(device, "set.ptz.tour.start", "channel", channel, "tourindex", tourIndex);
    }

    public static RequestBody setPtzTourStop(QvDevice device, int channel, int tourIndex) {
        return envelope(device, "set.ptz.tour.stop", "channel", channel, "tourindex", tourIndex);
    }

    public static RequestBody setScreenFlipState(QvDevice device, int channel, int type) {
        return envelope(device, "set.screen.flip.state", "channel", channel, "type", type);
    }

    /**
     * timeValue is a long and is written in full as decimal text, so 3600000 gives
     * <timevalue>3600000</timevalue>.
     */
    public static RequestBody setSmartLightInfo(QvDevice device, String lightParam, int firstValue, int secondValue, long timeValue) {
        return envelope(device, "set.smart.light.info", "lightparam", lightParam, "firstvalue", firstValue, "secondvalue", secondValue, "timevalue", timeValue);
    }

    /**
     * Example: (d, 1, 0, 2) gives <channelid>1</channelid><ctrlmode>0</ctrlmode><mode>2</mode>.
     */
    public static RequestBody setSmartLightMode(QvDevice device, int channelId, int ctrlMode, int mode) {
        return envelope(device, "set.smart.light.mode", "channelid", channelId, "ctrlmode", ctrlMode, "mode", mode);
    }

    public static RequestBody setSummerTime(QvDevice device, int timeState) {
        return envelope(device, "set.summer.time", "timestate", timeState);
    }

    /**
     * The nested config class is written under param, but a Simple XML root on it takes precedence
     * over that name.
     */
    public static RequestBody setSystemConfigDefault(QvDevice device, int type, SetSystemConfigDefaultContent.System.Config param) {
        return envelope(device, "set.system.config.default", "type", type, "param", param);
    }

    /**
     * Only the reset type is sent with the factory command.
     */
    public static RequestBody setSystemConfigFactory(QvDevice device, int type) {
        return envelope(device, "set.system.config.factory", "type", type);
    }

    /**
     * The two set.time.zone overloads differ in payload: a daylight-saving bean under state here,
     * and two strings, timezone and state, in the next one.
     */
    public static RequestBody setTimeZone(QvDevice device, SetTimeZoneContent.Dstset state) {
        return envelope(device, "set.time.zone", "state", state);
    }

    public static RequestBody setTimeZone(QvDevice device, String timeZone, String state) {
        return envelope(device, "set.time.zone", "timezone", timeZone, "state", state);
    }

    /**
     * The param list is repeated as param elements before status; the next overload puts channel
     * first and ends with program.
     */
    public static RequestBody setVSUAlarmProgram(QvDevice device, List<?> param, int status) {
        return envelope(device, "set.vsu.alarm.program", "param", param, "status", status);
    }

    public static RequestBody setVSUAlarmProgram(QvDevice device, int channel, List<?> param, int program) {
        return envelope(device, "set.vsu.alarm.program", "channel", channel, "param", param, "program", program);
    }

    public static RequestBody setVSUAlarmProgramTruen(QvDevice device, int type, QvDeviceTruenScheduleInfo param, int status) {
        return envelope(device, "set.vsu.alarm.program.truen", "type", type, "param", param, "status", status);
    }

    public static RequestBody setVideoLostConfig(QvDevice device, int alarmMode, QvAlarmVideoLostInfo param) {
        return envelope(device, "set.video.lost.config", "alarmmode", alarmMode, "param", param);
    }

    /**
     * Sends channel, alarmmode, then the video lost bean under param; the overload above omits
     * channel.
     */
    public static RequestBody setVideoLostConfig(QvDevice device, int channel, int alarmMode, QvAlarmVideoLostInfo param) {
        return envelope(device, "set.video.lost.config", "channel", channel, "alarmmode", alarmMode, "param", param);
    }

    public static RequestBody setVideoSwitch(QvDevice device, int state) {
        return envelope(device, "set.video.switch", "state", state);
    }

    /**
     * The network bean here is written as given, unlike setNetworkConfig, which builds its block
     * from the device.
     */
    public static RequestBody setVsuNetworkAllConfigInfo(QvDevice device, int type, QvNetworkConfigurationInfo param) {
        return envelope(device, "set.vsu.network.all.config.info", "type", type, "param", param);
    }

    /**
     * The Wi-Fi password goes into the body as escaped text; a null ssid or password drops that
     * element.
     */
    public static RequestBody setWifiInfo(QvDevice device, String ssid, String password) {
        return envelope(device, "set.wifi.info", "ssid", ssid, "password", password);
    }

    /**
     * Example: (d, 1, "Door", 3) gives <type>1</type><name>Door</name><index>3</index>.
     */
    public static RequestBody updatePTZPreset(QvDevice device, int type, String name, int index) {
        return envelope(device, "update.ptz.preset", "type", type, "name", name, "index", index);
    }

    /**
     * The five-argument form sends groupid and presetid where the other sends a single index, both
     * after type and name.
     */
    public static RequestBody updatePTZPreset(QvDevice device, int type, String name, int groupId, int presetId) {
        return envelope(device, "update.ptz.preset", "type", type, "name", name, "groupid", groupId, "presetid", presetId);
    }

    /**
     * recordId is typed Object, so its runtime type decides the output: a number or string becomes
     * text, a list becomes repeated recordid elements, and a bean becomes its fields.
     */
    public static RequestBody getRecordMessage(QvDevice device, int channel, Object recordId) {
        return envelope(device, "get.record.message", "channel", channel, "recordid", recordId);
    }

    public static RequestBody getVideoFpsConfig(QvDevice device, QvChannelFpsInfo.Content content) {
        return envelope(device, "get.video.fps.config", "content", content);
    }

    /**
     * channelno is written first, then the fps content under the name content, which a Simple XML
     * root of content replaces with its children.
     */
    public static RequestBody getVideoFpsConfig(QvDevice device, int channelNo, QvChannelFpsInfo.Content content) {
        return envelope(device, "get.video.fps.config", "channelno", channelNo, "content", content);
    }

    /**
     * The crying detection bean is passed under the name content, so the same unwrapping rule as
     * in getSearchSmart applies.
     */
    public static RequestBody setCryingDetection(QvDevice device, SetCryingDetectionContent content) {
        return envelope(device, "set.crying.detection", "content", content);
    }

    /**
     * The email network bean, typed as part of a reply class, is written back under network after
     * channel.
     */
    public static RequestBody setDeviceNetworkEmailInfo(QvDevice device, int channel, DeviceNetworkEmailInfoResp.Network network) {
        return envelope(device, "set.device.network.email.info", "channel", channel, "network", network);
    }

    /**
     * Only one bean is sent, under iteminfo, with no channel element.
     */
    public static RequestBody setIotSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo itemInfo) {
        return envelope(device, "set.iot.sound.light.config", "iteminfo", itemInfo);
    }

    /**
     * Follows the same pattern, with the NTP part of a reply bean written under ntp.
     */
    public static RequestBody setNetWorkNtpInfo(QvDevice device, int channel, DeviceNetworkNtpResp.Ntp ntp) {
        return envelope(device, "set.net.work.ntp.info", "channel", channel, "ntp", ntp);
    }

    public static RequestBody setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo param) {
        return envelope(device, "set.sound.light.config", "param", param);
    }

    /**
     * channel precedes the param bean; the one-argument overload above sends the bean alone.
     */
    public static RequestBody setSoundLightConfig(QvDevice device, int channel, QvDeviceSoundLightControlInfo param) {
        return envelope(device, "set.sound.light.config", "channel", channel, "param", param);
    }

    /**
     * Without a channel, the codec bean alone goes under param.
     */
    public static RequestBody setVideoCodeConfig(QvDevice device, QvVideoConfigInfo.Channel param) {
        return envelope(device, "set.video.code.config", "param", param);
    }

    /**
     * Sends channel, then the codec channel bean under param, the same shape as the sound and
     * light config overload above.
     */
    public static RequestBody setVideoCodeConfig(QvDevice device, int channel, QvVideoConfigInfo.Channel param) {
        return envelope(device, "set.video.code.config", "channel", channel, "param", param);
    }
}
