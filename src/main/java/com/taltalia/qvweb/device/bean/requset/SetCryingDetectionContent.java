/*
 * Maps a crying-detection setting to XML with the Simple XML framework: a
 * setcryingdetectioncontent root holding one value element, which carries a checked flag and a
 * device channel number. Because the roots are not strict, unknown elements are ignored on
 * reading, and any of the optional elements may be absent.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setcryingdetectioncontent", strict = false)
public class SetCryingDetectionContent {

    /**
     * Written as a value element, not crydetection, because the field's element name overrides the
     * nested class's root name; when left null, the element is omitted on writing.
     */
    @Element(name = "value", required = false)
    private Crydetection value;

    public SetCryingDetectionContent() {
    }

    public SetCryingDetectionContent(Crydetection value) {
        this.value = value;
    }

    public Crydetection getValue() {
        return value;
    }

    public void setValue(Crydetection value) {
        this.value = value;
    }

    @Root(name = "crydetection", strict = false)
    public static class Crydetection {

        /**
         * Both fields are primitives, so they are always written; on reading, a missing element
         * leaves false or 0.
         */
        @Element(name = "ischecked", required = false)
        private boolean isChecked;

        @Element(name = "mdevchannel", required = false)
        private int mDevChannel;

        public Crydetection() {
        }

        public Crydetection(boolean isChecked, int mDevChannel) {
            this.isChecked = isChecked;
            this.mDevChannel = mDevChannel;
        }

        public boolean isIsChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public int getMDevChannel() {
            return mDevChannel;
        }

        public void setMDevChannel(int mDevChannel) {
            this.mDevChannel = mDevChannel;
        }

    }

}
