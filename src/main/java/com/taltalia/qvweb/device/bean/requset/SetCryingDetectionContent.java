package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setcryingdetectioncontent", strict = false)
public class SetCryingDetectionContent {

    public SetCryingDetectionContent() {
    }

    @Root(name = "crydetection", strict = false)
    public static class Crydetection {

        public Crydetection() {
        }

    }

}
