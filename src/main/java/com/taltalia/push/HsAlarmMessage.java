package com.taltalia.push;

/** Alarm push of the Hs cloud; its "aps" part is APNs-style: {"alert": {"title", "body"}}. */
public class HsAlarmMessage {

    public static class ApsBean {
        private AlertBean alert;

        public AlertBean getAlert() {
            return alert;
        }
    }

    public static class AlertBean {
        private String title;
        private String body;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
