/*
 * Binds an XML recording-configuration reply through the Simple XML framework and converts it into
 * a QvDeviceRecordConfigInfo entity. The tree runs envelope, body, content, channel, recordconfig,
 * then a schedule holding one list of time slots per weekday. Body carries the error code and
 * Channel the numeric id beside the settings. The conversion method on the root reads from the
 * parsed tree, so it can only be called after the XML has been deserialised into this object.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetRecordConfigResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Builds the entity through Gson's JSON tree: the Recordconfig bean is serialised to a
     * JsonObject, the channel id is added to it as channelId, and Gson then reads that object back
     * as QvDeviceRecordConfigInfo. The body, its content and the channel must all be present, or
     * the chained getters throw NullPointerException.
     */
    public QvDeviceRecordConfigInfo convertToQvDeviceRecordConfigInfo() {
        Channel channel = body.getContent().getChannel();
        Gson gson = new Gson();
        // Gson names the properties after the Java fields, such as recordStream, packetLength and
        // recordSchedule, not the XML element names, and skips null fields by default; the
        // schedule becomes nested arrays under keys like mondayScheduleList. If recordconfig is
        // null, toJsonTree yields JsonNull and getAsJsonObject throws.
        JsonObject json = gson.toJsonTree(channel.getRecordconfig()).getAsJsonObject();
        // Example: a channel with id 2 whose recordstream is main gives a JsonObject with
        // recordStream "main" and channelId 2, the id written as a JSON number, plus any other
        // non-null settings.
        json.addProperty("channelId", channel.getId());
        // Only properties whose names match fields of QvDeviceRecordConfigInfo are copied; Gson
        // ignores the rest, and unmatched entity fields are not set by this call.
        return gson.fromJson(json, QvDeviceRecordConfigInfo.class);
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * Left at 0 if the reply omits error.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "channel", required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * Stays 0 when the id element is missing, and that 0 is what the conversion writes as
         * channelId.
         */
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "recordconfig", required = false)
        private Recordconfig recordconfig;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Recordconfig getRecordconfig() {
            return recordconfig;
        }

        public void setRecordconfig(Recordconfig recordconfig) {
            this.recordconfig = recordconfig;
        }
    }

    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {

        /**
         * All recordconfig settings are kept as text, exactly as the device sends them; no numeric
         * parsing happens at this level.
         */
        @Element(name = "recordstream", required = false)
        private String recordStream;
        @Element(name = "prerecord", required = false)
        private String prerecord;
        @Element(name = "redundancy", required = false)
        private String redundancy;
        @Element(name = "packetlength", required = false)
        private String packetLength;
        @Element(name = "recordcontrol", required = false)
        private String recordControl;
        /**
         * The field is recordSchedule but the XML element is schedule; Simple XML matches the
         * annotation name, while Gson uses the field name.
         */
        @Element(name = "schedule", required = false)
        private RecordSchedule recordSchedule;

        public String getRecordStream() {
            return recordStream;
        }

        public void setRecordStream(String recordStream) {
            this.recordStream = recordStream;
        }

        public String getPrerecord() {
            return prerecord;
        }

        public void setPrerecord(String prerecord) {
            this.prerecord = prerecord;
        }

        public String getRedundancy() {
            return redundancy;
        }

        public void setRedundancy(String redundancy) {
            this.redundancy = redundancy;
        }

        public String getPacketLength() {
            return packetLength;
        }

        public void setPacketLength(String packetLength) {
            this.packetLength = packetLength;
        }

        public String getRecordControl() {
            return recordControl;
        }

        public void setRecordControl(String recordControl) {
            this.recordControl = recordControl;
        }

        public RecordSchedule getRecordSchedule() {
            return recordSchedule;
        }

        public void setRecordSchedule(RecordSchedule recordSchedule) {
            this.recordSchedule = recordSchedule;
        }
    }

    @Root(name = "schedule", strict = false)
    public static class RecordSchedule {

        /**
         * Each weekday is a separate inline list keyed by its entry name, so monday elements go to
         * this list, tuesday elements to the next, and so on; a day with no entries leaves its
         * list null.
         */
        @ElementList(entry = "monday", inline = true, required = false)
        private List<ScheduleTime> mondayScheduleList;
        @ElementList(entry = "tuesday", inline = true, required = false)
        private List<ScheduleTime> tuesdayScheduleList;
        @ElementList(entry = "wednesday", inline = true, required = false)
        private List<ScheduleTime> wednesdayScheduleList;
        @ElementList(entry = "thursday", inline = true, required = false)
        private List<ScheduleTime> thursdayScheduleList;
        @ElementList(entry = "friday", inline = true, required = false)
        private List<ScheduleTime> fridayScheduleList;
        @ElementList(entry = "saturday", inline = true, required = false)
        private List<ScheduleTime> saturdayScheduleList;
        @ElementList(entry = "sunday", inline = true, required = false)
        private List<ScheduleTime> sundayScheduleList;

        public List<ScheduleTime> getMondayScheduleList() {
            return mondayScheduleList;
        }

        public void setMondayScheduleList(List<ScheduleTime> mondayScheduleList) {
            this.mondayScheduleList = mondayScheduleList;
        }

        public List<ScheduleTime> getTuesdayScheduleList() {
            return tuesdayScheduleList;
        }

        public void setTuesdayScheduleList(List<ScheduleTime> tuesdayScheduleList) {
            this.tuesdayScheduleList = tuesdayScheduleList;
        }

        public List<ScheduleTime> getWednesdayScheduleList() {
            return wednesdayScheduleList;
        }

        public void setWednesdayScheduleList(List<ScheduleTime> wednesdayScheduleList) {
            this.wednesdayScheduleList = wednesdayScheduleList;
        }

        public List<ScheduleTime> getThursdayScheduleList() {
            return thursdayScheduleList;
        }

        public void setThursdayScheduleList(List<ScheduleTime> thursdayScheduleList) {
            this.thursdayScheduleList = thursdayScheduleList;
        }

        public List<ScheduleTime> getFridayScheduleList() {
            return fridayScheduleList;
        }

        public void setFridayScheduleList(List<ScheduleTime> fridayScheduleList) {
            this.fridayScheduleList = fridayScheduleList;
        }

        public List<ScheduleTime> getSaturdayScheduleList() {
            return saturdayScheduleList;
        }

        public void setSaturdayScheduleList(List<ScheduleTime> saturdayScheduleList) {
            this.saturdayScheduleList = saturdayScheduleList;
        }

        public List<ScheduleTime> getSundayScheduleList() {
            return sundayScheduleList;
        }

        public void setSundayScheduleList(List<ScheduleTime> sundayScheduleList) {
            this.sundayScheduleList = sundayScheduleList;
        }
    }

    /**
     * Each slot element, whatever weekday tag it arrives under, maps to this class; the lists
     * match on their entry names, not on the time root name.
     */
    @Root(name = "time", strict = false)
    public static class ScheduleTime {

        /**
         * Start and end are kept as raw strings with no parsing or ordering check between them.
         */
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;
        /**
         * Type is also plain text and is passed to Gson unchanged.
         */
        @Element(name = "type", required = false)
        private String type;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
