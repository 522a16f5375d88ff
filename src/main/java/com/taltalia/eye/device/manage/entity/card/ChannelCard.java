/*
 * Carries one channel between screens as a Parcelable card, built from either a Channel or a
 * SubChannel. Only the SubChannel form fills subCode, so a card from a Channel carries it as null.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order and
 * types, or every field after the first mismatch reads wrongly. convertToChannel goes back the
 * other way through a SubDeviceBean.
 */
package com.taltalia.eye.device.manage.entity.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;

/**
 * Description : 用于界面间传递的通道卡片类
 */
public class ChannelCard implements Parcelable {

    private String cid;
    private int channelNo;
    private String chanName;
    private int channelType;
    private String subCode; // 子设备编码，分享的子设备使用
    private int previewStream;
    private int playbackStream;

    public ChannelCard(Channel channel) {
        cid = channel.getCid();
        channelNo = channel.getChannelNo();
        chanName = channel.getChanName();
        channelType = channel.getType();
        previewStream = channel.getPreviewStream();
        playbackStream = channel.getPlaybackStream();
    }

    /**
     * The channel number comes from the sub-channel's id and the type from its sub-type, so both
     * constructors fill the same fields from differently named getters.
     */
    public ChannelCard(SubChannel channel) {
        cid = channel.getCid();
        channelNo = channel.getId();
        chanName = channel.getName();
        channelType = channel.getSubType();
        subCode = channel.getCode();
        previewStream = channel.getPreviewStream();
        playbackStream = channel.getPlaybackStream();
    }

    /**
     * Reads in exactly the order writeToParcel writes: cid, channelNo, chanName, channelType,
     * subCode, previewStream, playbackStream.
     */
    protected ChannelCard(Parcel in) {
        cid = in.readString();
        channelNo = in.readInt();
        chanName = in.readString();
        channelType = in.readInt();
        subCode = in.readString();
        previewStream = in.readInt();
        playbackStream = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeInt(channelNo);
        dest.writeString(chanName);
        dest.writeInt(channelType);
        dest.writeString(subCode);
        dest.writeInt(previewStream);
        dest.writeInt(playbackStream);
    }

    @Override
    public int describeContents() {
        // 0 because the card holds only strings and ints, no file descriptors.
        return 0;
    }

    /**
     * The Parcelable contract needs this public static field so a parcel read can rebuild the
     * card.
     */
    public static final Creator<ChannelCard> CREATOR = new Creator<ChannelCard>() {
        @Override
        public ChannelCard createFromParcel(Parcel in) {
            return new ChannelCard(in);
        }

        @Override
        public ChannelCard[] newArray(int size) {
            return new ChannelCard[size];
        }
    };

    /**
     * A sub-channel built from this card alone, for channels with no stored record.
     */
    public SubChannel convertToChannel() {
        SubDeviceBean bean = new SubDeviceBean();
        bean.setUid(cid);
        bean.setId(channelNo);
        bean.setName(chanName);
        bean.setCode(subCode);
        bean.setPreviewStream(previewStream);
        bean.setPlaybackStream(playbackStream);
        SubChannel channel = new SubChannel(bean);
        bean.setSubType(channelType);
        return channel;
    }

    public String getCid() {
        return cid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getChanName() {
        return chanName;
    }

    /**
     * The name is the only field that can change after construction.
     */
    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getSubCode() {
        return subCode;
    }

    public int getPreviewStream() {
        return previewStream;
    }
}
