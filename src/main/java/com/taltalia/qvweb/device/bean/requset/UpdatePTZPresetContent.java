/*
 * Describes a body that updates a PTZ preset, holding an optional channel, the preset id, its name
 * and a guard-position flag under content.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class UpdatePTZPresetContent {

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    @Element(name = "channel", required = false)
    private Integer channel;

    /**
     * A primitive int, so presetid is always written, as 0 if it was never set, even though it is
     * marked optional.
     */
    @Element(name = "presetid", required = false)
    private int presetid;

    @Element(name = "presetname", required = false)
    private String presetname;

    @Element(name = "isguardposition", required = false)
    private Integer isguardposition;

    public int getPresetid() {
        return presetid;
    }

    public void setPresetid(int presetid) {
        this.presetid = presetid;
    }

    public String getPresetname() {
        return presetname;
    }

    public void setPresetname(String presetname) {
        this.presetname = presetname;
    }

    /**
     * Returns 0 when the flag was never set or was missing from the read XML, so callers never see
     * the null.
     */
    public int getIsguardposition() {
        return isguardposition == null ? 0 : isguardposition;
    }

    /**
     * Boxes the int into isguardposition, so once this is called the element is always written.
     */
    public void setIsguardpositionid(int isguardposition) {
        this.isguardposition = isguardposition;
    }
}
