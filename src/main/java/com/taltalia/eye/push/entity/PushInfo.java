package com.taltalia.eye.push.entity;

/**
 * One notification to post: its id and channel, title and text, and for alarms the device,
 * channel number, alarm time and picture the notification opens.
 */
public class PushInfo {

    private final int notifyId;
    private final String channelId;
    private final String title;
    private final String content;
    private String cId;
    private String alarmTime;
    private int channelNo;
    private String pictureUrl;
    /** What tapping opens: 1000 alarm list, 1003 preview, 1004 playback, share types otherwise. */
    public int requestType;

    public PushInfo(int notifyId, String channelId, String title, String content) {
        this.notifyId = notifyId;
        this.channelId = channelId;
        this.title = title;
        this.content = content;
    }

    public PushInfo(int notifyId, String channelId, String title, String content, String cId, String alarmTime,
                    int channelNo, String pictureUrl) {
        this(notifyId, channelId, title, content);
        this.cId = cId;
        this.alarmTime = alarmTime;
        this.channelNo = channelNo;
        this.pictureUrl = pictureUrl;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getcId() {
        return cId;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
