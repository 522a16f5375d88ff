package com.taltalia.publico.entity;

import java.util.TreeSet;

/**
 * A device's alarm push settings: push on/off, recording, and which events are pushed. Events
 * below 63 are bits of detail; detailPlus ("ALL", "NONE" or a comma list of event numbers) covers
 * every event and wins over detail when it is set.
 */
public class QvAlarmStatus {
    private long detail;
    private String detailPlus;
    private boolean ifShare;
    private boolean enable;
    private boolean record;

    public QvAlarmStatus() {
    }

    public QvAlarmStatus(long detail, boolean ifShare, boolean enable) {
        this(null, detail, ifShare, enable);
    }

    public QvAlarmStatus(String detailPlus, long detail, boolean ifShare, boolean enable) {
        this.detailPlus = detailPlus;
        this.detail = detail;
        this.ifShare = ifShare;
        this.enable = enable;
    }

    public long getDetail() {
        return detail;
    }

    public String getDetailPlus() {
        return detailPlus;
    }

    public void setDetailPlus(String detailPlus) {
        this.detailPlus = detailPlus;
    }

    public boolean getIfShare() {
        return ifShare;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    private boolean getBit(int eventType) {
        return eventType >= 0 && eventType < 63 && ((detail >> eventType) & 1L) == 1L;
    }

    /** The events of detailPlus; "ALL" is every event the detail bits can hold, as getStatus reports them all on. */
    private TreeSet<Integer> plusEvents() {
        TreeSet<Integer> events = new TreeSet<>();
        if ("ALL".equals(detailPlus)) {
            for (int i = 0; i < 63; i++) {
                events.add(i);
            }
        } else if (detailPlus != null && !"NONE".equals(detailPlus)) {
            for (String item : detailPlus.split(",")) {
                if (!item.trim().isEmpty()) {
                    events.add(Integer.parseInt(item.trim()));
                }
            }
        }
        return events;
    }

    public boolean getStatus(int eventType) {
        if (detailPlus == null) {
            return getBit(eventType);
        }
        return "ALL".equals(detailPlus) || plusEvents().contains(eventType);
    }

    public void setStatus(int eventType, boolean on) {
        if (detailPlus != null && !("ALL".equals(detailPlus) && on) && !("NONE".equals(detailPlus) && !on)) {
            TreeSet<Integer> events = plusEvents();
            if (on) {
                events.add(eventType);
            } else {
                events.remove(eventType);
            }
            StringBuilder sb = new StringBuilder();
            for (Integer event : events) {
                sb.append(sb.length() > 0 ? "," : "").append(event);
            }
            detailPlus = events.isEmpty() ? "NONE" : sb.toString();
        }
        if (eventType >= 0 && eventType < 63) {
            detail = on ? detail | (1L << eventType) : detail & ~(1L << eventType);
        }
    }
}
