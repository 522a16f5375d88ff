/*
 * Audio configuration read from a device, with an encode field that SetAudioConfigContent lacks.
 * The one-argument constructor fills only channelnum and leaves the rest at 0.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;

public class GetAudioConfigContent implements Serializable {
    public int audioenable;
    public int mic_enable;
    public int speaker_enable;
    public int encode;
    public int volume;
    public int channelnum;

    public GetAudioConfigContent(int channelnum) {
        this.channelnum = channelnum;
    }

    public GetAudioConfigContent() {
    }


}
