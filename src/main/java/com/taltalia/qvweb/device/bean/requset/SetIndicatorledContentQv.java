/*
 * Holds an LED request body with an optional numeric channel and a ledstatus/value pair whose
 * status string the caller sets directly. Both elements are optional, so an unset one is dropped
 * from the written XML, while the strict content root makes a read with unknown elements fail.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetIndicatorledContentQv {

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    @Element(name = "channel", required = false)
    private Integer channel;

    /**
     * No constructor turns a flag into a status here, so the caller supplies the status text
     * itself.
     */
    public void setLedstatus(ledstatusValue ledstatus) {
        this.ledstatus = ledstatus;
    }

    public ledstatusValue getLedstatus() {
        return ledstatus;
    }

    @Element(name = "ledstatus", required = false)
    private ledstatusValue ledstatus;

    @Root(name = "ledstatus", strict = false)
    public static class ledstatusValue {

        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
