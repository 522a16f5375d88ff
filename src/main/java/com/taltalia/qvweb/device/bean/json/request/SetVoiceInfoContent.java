/*
 * Sets voice info as a mode string plus a voice object that holds one int originNum.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class SetVoiceInfoContent {

    private String mode;

    private VoiceBean voice;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public VoiceBean getVoice() {
        return voice;
    }

    public void setVoice(VoiceBean voice) {
        this.voice = voice;
    }

    /**
     * originNum is primitive, so a VoiceBean always carries a number, which is 0 when it is built
     * with the no-argument constructor.
     */
    public static class VoiceBean {

        private int originNum;

        public VoiceBean() {
        }

        public VoiceBean(int originNum) {
            this.originNum = originNum;
        }

        public int getOriginNum() {
            return originNum;
        }

        public void setOriginNum(int originNum) {
            this.originNum = originNum;
        }

    }

}
