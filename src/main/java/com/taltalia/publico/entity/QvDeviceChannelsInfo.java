/*
 * Parses a door device's channels reply into per-channel enable flags and lock counts, then
 * converts them into a QvDeviceAttachmentInfo with numbered channels and locks. The uid is not
 * part of the reply. It must be set with setUid before conversion, or the result carries a null
 * uid.
 */
package com.taltalia.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels reply of a door device: [result, channel count n, then per channel: enabled (1),
 * lock count]. Channel and lock numbers start at 1.
 */
public class QvDeviceChannelsInfo {
    private String uid;
    private final boolean[] channelEnable;
    private final int[] lockNum;

    public QvDeviceChannelsInfo(byte[] data) {
        // Null data, fewer than two bytes, or a nonzero result byte all give zero channels. The
        // count byte is read unsigned, so 0xFF means 255.
        int count = data != null && data.length >= 2 && data[0] == 0 ? data[1] & 0xFF : 0;
        // Caps the count at the pairs actually present. Seven bytes hold (7 - 2) / 2 = 2 pairs, so
        // a declared count of 3 becomes 2 and no read runs past the end.
        count = Math.min(count, data == null ? 0 : (data.length - 2) / 2);
        channelEnable = new boolean[count];
        lockNum = new int[count];
        for (int i = 0; i < count; i++) {
            channelEnable[i] = data[2 + 2 * i] == 1;
            lockNum[i] = data[3 + 2 * i] & 0xFF;
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getChannelNum() {
        // Returns the capped count, which matches the pairs read rather than the count the reply
        // declared.
        return channelEnable.length;
    }

    public QvDeviceAttachmentInfo toQvDeviceAttachmentInfo() {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setUid(uid);
        List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>();
        List<QvDeviceAttachmentInfo.Lock> allLocks = new ArrayList<>();
        for (int i = 0; i < channelEnable.length; i++) {
            QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
            channel.setId(i + 1);
            channel.setCode(String.valueOf(i + 1));
            channel.setEnable(channelEnable[i]);
            List<QvDeviceAttachmentInfo.Lock> locks = new ArrayList<>();
            for (int j = 0; j < lockNum[i]; j++) {
                QvDeviceAttachmentInfo.Lock lock = new QvDeviceAttachmentInfo.Lock();
                lock.setId(j + 1);
                lock.setCode(String.valueOf(j + 1));
                lock.setParentCode(channel.getCode());
                // Each lock takes the enable flag of its channel.
                lock.setEnable(channelEnable[i]);
                locks.add(lock);
            }
            channel.setLockList(locks);
            // allLocks gathers the locks of every channel in channel order, while each channel
            // lists only its own locks.
            allLocks.addAll(locks);
            channels.add(channel);
        }
        info.setChannelList(channels);
        info.setLockList(allLocks);
        return info;
    }
}
