/*
 * Reads the privacy mode enabled flag as a string nested under manualmodel.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class DevicePrivacyModeContent {

    public ManualmodelBean manualmodel;

    public static class ManualmodelBean {

        public String enabled;

    }

}
