/*
 * Binds to the root deletepztpresetcontent and maps no fields itself; the static nested Preset
 * maps a presetname element to presetName and is not held by any field of the outer class.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "deleteptzpresetcontent", strict = false)
public class DeletePTZPresetContent {

    public DeletePTZPresetContent() {
    }

    @Root(name = "preset", strict = false)
    public static class Preset {

        @Element(name = "presetname", required = false)
        private String presetName;

        public Preset() {
        }

        public Preset(String presetName) {
            this.presetName = presetName;
        }

        public String getPresetName() {
            return presetName;
        }

        public void setPresetName(String presetName) {
            this.presetName = presetName;
        }

    }

}
