/*
 * Holds one channel's recording configuration: the channel id, the stream, prerecord, redundancy
 * and control settings, a packet length, and a RecordSchedule. RecordSchedule keeps a separate
 * list of QvScheduleTimeInfo slots for each day from Monday to Sunday, and each slot has start,
 * end and type strings. The seven-argument constructor fills the top level in one call. The
 * no-argument constructor leaves the strings and the schedule null and the ints at 0. No field is
 * validated or copied, so lists and the schedule are shared with whoever passed them in.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceRecordConfigInfo implements Serializable {

    private int channelId;
    private String recordStream;
    private String prerecord;
    private String redundancy;
    /**
     * packetLength is an int with no range check, so 0 or a negative value is stored as given.
     */
    private int packetLength;
    private String recordControl;
    /**
     * recordSchedule is null after the no-argument constructor, so reading any day list through it
     * first needs a null check on this field.
     */
    private RecordSchedule recordSchedule;

    public QvDeviceRecordConfigInfo() {
    }

    /**
     * Parameters are assigned in declaration order. The five String parameters can be swapped at a
     * call site without a compile error, for example by passing redundancy where prerecord
     * belongs.
     */
    public QvDeviceRecordConfigInfo(int channelId, String recordStream, String prerecord, String redundancy,
                                    int packetLength, String recordControl, RecordSchedule recordSchedule) {
        this.channelId = channelId;
        this.recordStream = recordStream;
        this.prerecord = prerecord;
        this.redundancy = redundancy;
        this.packetLength = packetLength;
        this.recordControl = recordControl;
        this.recordSchedule = recordSchedule;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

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

    public int getPacketLength() {
        return packetLength;
    }

    public void setPacketLength(int packetLength) {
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

    public static class RecordSchedule implements Serializable {

        /**
         * None of the seven day lists has an initializer, so each is null until its setter runs,
         * and code looping over a day must treat null as having no slots. The days are separate
         * fields rather than one indexed list, so code that walks a whole week must call all seven
         * getters in turn.
         */
        private List<QvScheduleTimeInfo> mondayScheduleList;
        private List<QvScheduleTimeInfo> tuesdayScheduleList;
        private List<QvScheduleTimeInfo> wednesdayScheduleList;
        private List<QvScheduleTimeInfo> thursdayScheduleList;
        private List<QvScheduleTimeInfo> fridayScheduleList;
        private List<QvScheduleTimeInfo> saturdayScheduleList;
        private List<QvScheduleTimeInfo> sundayScheduleList;

        public List<QvScheduleTimeInfo> getMondayScheduleList() {
            return mondayScheduleList;
        }

        public void setMondayScheduleList(List<QvScheduleTimeInfo> mondayScheduleList) {
            this.mondayScheduleList = mondayScheduleList;
        }

        public List<QvScheduleTimeInfo> getTuesdayScheduleList() {
            return tuesdayScheduleList;
        }

        public void setTuesdayScheduleList(List<QvScheduleTimeInfo> tuesdayScheduleList) {
            this.tuesdayScheduleList = tuesdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getWednesdayScheduleList() {
            return wednesdayScheduleList;
        }

        public void setWednesdayScheduleList(List<QvScheduleTimeInfo> wednesdayScheduleList) {
            this.wednesdayScheduleList = wednesdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getThursdayScheduleList() {
            return thursdayScheduleList;
        }

        public void setThursdayScheduleList(List<QvScheduleTimeInfo> thursdayScheduleList) {
            this.thursdayScheduleList = thursdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getFridayScheduleList() {
            return fridayScheduleList;
        }

        public void setFridayScheduleList(List<QvScheduleTimeInfo> fridayScheduleList) {
            this.fridayScheduleList = fridayScheduleList;
        }

        public List<QvScheduleTimeInfo> getSaturdayScheduleList() {
            return saturdayScheduleList;
        }

        public void setSaturdayScheduleList(List<QvScheduleTimeInfo> saturdayScheduleList) {
            this.saturdayScheduleList = saturdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getSundayScheduleList() {
            return sundayScheduleList;
        }

        public void setSundayScheduleList(List<QvScheduleTimeInfo> sundayScheduleList) {
            this.sundayScheduleList = sundayScheduleList;
        }

    }

    public static class QvScheduleTimeInfo implements Serializable {

        private String start;
        private String end;
        /**
         * type is a free string; nothing here limits it to a fixed set of values.
         */
        private String type;

        public QvScheduleTimeInfo() {
        }

        /**
         * All three parameters are String and are assigned in the order start, end, type, so
         * swapping start and end still compiles. Nothing checks that start comes before end.
         */
        public QvScheduleTimeInfo(String start, String end, String type) {
            this.start = start;
            this.end = end;
            this.type = type;
        }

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
