/*
 * Models the XML reply carrying sound-and-light settings for one or more channels, with private
 * fields behind getters and setters that Simple XML reads and writes. The tree runs envelope,
 * body, content, then a flat list of channel entries. Each entry may hold siren, duration,
 * time-slot, warning-light and one-key-control blocks. Body, error and each channel's id are
 * required, so a reply lacking any of them fails to parse instead of yielding nulls, while every
 * other element is optional. The no-arg constructors give the serializer empty instances to fill,
 * and the other constructors set the same fields directly when the tree is built in code.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSoundLightConfigResp {

    public DeviceSoundLightConfigResp() {
    }

    public DeviceSoundLightConfigResp(Body body) {
        this.body = body;
    }

    /**
     * No required flag is given, so this defaults to required and a document without a body
     * element throws on read; the element name comes from the field name.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        public Body() {
        }

        /**
         * Fills error and content directly; building a body this way bypasses the parser's
         * required check on error.
         */
        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        /**
         * Also required, so a body lacking error fails to parse, whereas a missing content simply
         * leaves content null.
         */
        @Element
        private int error;

        @Element(required = false)
        private Content content;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * The list is inline: each channel element sits directly under content with no wrapping
         * element, and entry names each item channel. Because the list is optional, callers should
         * check it for null before iterating.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<ChannelInfo> channel;

        public Content() {
        }

        public Content(List<ChannelInfo> channel) {
            this.channel = channel;
        }

        public List<ChannelInfo> getChannel() {
            return channel;
        }

        public void setChannel(List<ChannelInfo> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo {

        /**
         * This is the only required field of a channel, so one entry without an id aborts the
         * whole parse. It is held as a String here, while the alarm-channel reply reads its
         * channel ids as int.
         */
        @Element
        private String id;

        @Element(name = "AlarmLinkageSiren", required = false)
        private AlarmLinkageSiren alarmLinkageSiren;
        @Element(name = "Duration", required = false)
        private Duration duration;
        @Element(name = "TimeSlotConfig", required = false)
        private TimeSlotConfig timeSlotConfig;
        @Element(name = "WarningLightLinkState", required = false)
        private WarningLightLinkState warningLightLinkState;

        /**
         * With no name given, the XML element name comes from the field name,
         * SoundAndLightOneKeyCtrl, so renaming this field changes which element the parser
         * matches.
         */
        @Element(required = false)
        private SoundAndLightOneKeyCtrlInfo SoundAndLightOneKeyCtrl;

        public ChannelInfo() {
        }

        /**
         * Sets only id and the one-key control; the siren, duration, time-slot and warning-light
         * blocks stay null.
         */
        public ChannelInfo(String id, SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl) {
            this.id = id;
            SoundAndLightOneKeyCtrl = soundAndLightOneKeyCtrl;
        }

        public AlarmLinkageSiren getAlarmLinkageSiren() {
            return alarmLinkageSiren;
        }

        public Duration getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public SoundAndLightOneKeyCtrlInfo getSoundAndLightOneKeyCtrl() {
            return SoundAndLightOneKeyCtrl;
        }

        public TimeSlotConfig getTimeSlotConfig() {
            return timeSlotConfig;
        }

        public WarningLightLinkState getWarningLightLinkState() {
            return warningLightLinkState;
        }

        public void setAlarmLinkageSiren(AlarmLinkageSiren alarmLinkageSiren) {
            this.alarmLinkageSiren = alarmLinkageSiren;
        }

        public void setDuration(Duration duration) {
            this.duration = duration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSoundAndLightOneKeyCtrl(SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl) {
            SoundAndLightOneKeyCtrl = soundAndLightOneKeyCtrl;
        }

        public void setTimeSlotConfig(TimeSlotConfig timeSlotConfig) {
            this.timeSlotConfig = timeSlotConfig;
        }

        public void setWarningLightLinkState(WarningLightLinkState warningLightLinkState) {
            this.warningLightLinkState = warningLightLinkState;
        }
    }

    @Root(name = "SoundAndLightOneKeyCtrl", strict = false)
    public static class SoundAndLightOneKeyCtrlInfo {

        public SoundAndLightOneKeyCtrlInfo() {
        }

        /**
         * Sets CtrlState only; CtrlPreview keeps its default 0.
         */
        public SoundAndLightOneKeyCtrlInfo(int ctrlState) {
            this.CtrlState = ctrlState;
        }

        @Element(required = false)
        private int CtrlState;

        /**
         * The Java field name differs from the XML element: this field reads and writes
         * CtrlPreview_alarmaudio, which is the name to look for in device data.
         */
        @Element(name = "CtrlPreview_alarmaudio", required = false)
        private int CtrlPreview;

        public int getCtrlPreview() {
            return CtrlPreview;
        }

        public int getCtrlState() {
            return CtrlState;
        }

        public void setCtrlPreview(int ctrlPreview) {
            CtrlPreview = ctrlPreview;
        }

        public void setCtrlState(int ctrlState) {
            CtrlState = ctrlState;
        }
    }

    /**
     * Holds CtrlState plus an optional nested LightMode; the one-arg constructor leaves lightMode
     * null.
     */
    @Root(name = "WarningLightLinkState", strict = false)
    public static class WarningLightLinkState {

        public WarningLightLinkState() {
        }

        public WarningLightLinkState(int ctrlState) {
            this.CtrlState = ctrlState;
        }

        @Element(name = "CtrlState", required = false)
        private int CtrlState;

        @Element(name = "LightMode", required = false)
        private LightMode lightMode;

        public int getCtrlState() {
            return CtrlState;
        }

        public void setCtrlState(int ctrlState) {
            CtrlState = ctrlState;
        }

        public void setLightMode(LightMode lightMode) {
            this.lightMode = lightMode;
        }

        public LightMode getLightMode() {
            return lightMode;
        }
    }

    @Root(name = "LightMode", strict = false)
    public static class LightMode {

        public LightMode() {
        }

        /**
         * Both modes stay raw strings, with element names taken from the field names, and nothing
         * here parses their contents.
         */
        @Element(required = false)
        private String SelectMode;

        @Element(required = false)
        private String SupportMode;

        public String getSelectMode() {
            return SelectMode;
        }

        public String getSupportMode() {
            return SupportMode;
        }

        public void setSelectMode(String selectMode) {
            SelectMode = selectMode;
        }

        public void setSupportMode(String supportMode) {
            SupportMode = supportMode;
        }
    }


    @Root(name = "AlarmLinkageSiren", strict = false)
    public static class AlarmLinkageSiren {

        public AlarmLinkageSiren() {
        }

        public AlarmLinkageSiren(int ctrlState) {
            CtrlState = ctrlState;
        }

        @Element(name = "CtrlState", required = false)
        private int CtrlState;

        public int getCtrlState() {
            return CtrlState;
        }

        public void setCtrlState(int ctrlState) {
            CtrlState = ctrlState;
        }

    }

    @Root(name = "Duration", strict = false)
    public static class Duration {

        public Duration() {
        }

        public Duration(String support, String currentTime) {
            Support = support;
            CurrentTime = currentTime;
        }

        /**
         * Support and CurrentTime are stored as text exactly as received, and no time parsing
         * happens in this class.
         */
        @Element(name = "Support", required = false)
        private String Support;

        @Element(name = "CurrentTime", required = false)
        private String CurrentTime;

        public String getCurrentTime() {
            return CurrentTime;
        }

        public String getSupport() {
            return Support;
        }

        public void setCurrentTime(String currentTime) {
            CurrentTime = currentTime;
        }

        public void setSupport(String support) {
            Support = support;
        }


    }
    @Root(name = "TimeSlotConfig", strict = false)
    public static class TimeSlotConfig {

        public TimeSlotConfig() {
        }

        public TimeSlotConfig(List<TimeSlotItem> timeSlot) {
            TimeSlot = timeSlot;
        }

        /**
         * The list is inline, so TimeSlot items appear directly inside TimeSlotConfig with no
         * wrapper, and each one is read as a TimeSlotItem.
         */
        @ElementList(inline = true, name = "TimeSlot", required = false)
        private List<TimeSlotItem> TimeSlot;

        public List<TimeSlotItem> getTimeSlot() {
            return TimeSlot;
        }

        public void setTimeSlot(List<TimeSlotItem> timeSlot) {
            TimeSlot = timeSlot;
        }
    }
    @Root(name = "TimeSlot", strict = false)
    public static class TimeSlotItem {

        public TimeSlotItem() {
        }

        /**
         * Every value, including Enabled and DaysOfWeek, is a String, so callers compare or parse
         * the text themselves.
         */
        public TimeSlotItem(String id, String startTime, String endTime, String enabled, String daysOfWeek) {
            this.id = id;
            StartTime = startTime;
            EndTime = endTime;
            Enabled = enabled;
            DaysOfWeek = daysOfWeek;
        }

        @Element(name = "id", required = false)
        private String id;
        @Element(name = "StartTime", required = false)
        private String StartTime;
        @Element(name = "EndTime", required = false)
        private String EndTime;
        @Element(name = "Enabled", required = false)
        private String Enabled;
        @Element(name = "DaysOfWeek", required = false)
        private String DaysOfWeek;
        
        public String getDaysOfWeek() {
            return DaysOfWeek;
        }

        public String getEnabled() {
            return Enabled;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getId() {
            return id;
        }

        public String getStartTime() {
            return StartTime;
        }

        
        public void setDaysOfWeek(String daysOfWeek) {
            DaysOfWeek = daysOfWeek;
        }

        public void setEnabled(String enabled) {
            Enabled = enabled;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

    }
}
