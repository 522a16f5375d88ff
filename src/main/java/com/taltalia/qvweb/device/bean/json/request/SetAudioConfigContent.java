/*
 * Audio settings sent to a device for one channel. They are held in public unannotated fields
 * whose names, underscores included, serve as the keys.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.io.Serializable;

public class SetAudioConfigContent implements Serializable {
    public int channelnum;
    public int audioenable;
    public int mic_enable;
    public int speaker_enable;
    public int volume;

    public SetAudioConfigContent() {
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order.
     */
    public SetAudioConfigContent(int channelnum, int audioenable,int mic_enable,int speaker_enable,int volume) {
        this.channelnum = channelnum;
        this.audioenable = audioenable;
        this.mic_enable = mic_enable;
        this.speaker_enable = speaker_enable;
        this.volume = volume;
    }
}
