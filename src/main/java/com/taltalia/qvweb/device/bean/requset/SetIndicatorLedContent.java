/*
 * Builds the XML body content/ledstatus/value that switches an indicator LED on or off.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class SetIndicatorLedContent  {

    public SetIndicatorLedContent(){

    }

    /**
     * Maps true to "led_on" and false to "led_off"; these are the only two values this constructor
     * produces.
     */
    public SetIndicatorLedContent(boolean isOpen) {
        this.ledstatus  = new LedStatus(isOpen ? "led_on" : "led_off");
    }

    /**
     * Required, as is the inner value, so writing after the no-argument constructor without
     * setting a LedStatus fails.
     */
    @Element(name = "ledstatus")
    private LedStatus ledstatus;

    public LedStatus getLedstatus() {
        return ledstatus;
    }

    public void setLedstatus(LedStatus ledstatus) {
        this.ledstatus = ledstatus;
    }

    @Root(name = "ledstatus",strict = false)
    public static class LedStatus {
        public LedStatus(){
        }
        public LedStatus(String value) {
            this.value = value;
        }

        @Element(name = "value")
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
