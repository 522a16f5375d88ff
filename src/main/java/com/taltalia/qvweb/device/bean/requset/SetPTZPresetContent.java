/*
 * Carries a preset name and an optional channel number inside a content element for a PTZ preset
 * request. The constructor sets only the name, and channel stays null, which leaves it out of the
 * written XML, until setChannel is called.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetPTZPresetContent {

    @Element(name = "presetname", required = false)
    private String presetname;

    public SetPTZPresetContent() {
    }

    public SetPTZPresetContent(String presetname) {
        this.presetname = presetname;
    }
    @Element(name = "channel", required = false)
    private Integer channel;


    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getPresetname() {
        return presetname;
    }

    public void setPresetname(String presetname) {
        this.presetname = presetname;
    }
}
