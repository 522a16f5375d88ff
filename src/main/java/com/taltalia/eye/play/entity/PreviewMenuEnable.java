/*
 * Holds the on/off flags for the preview menu's smart light, alarm out, mic, PTZ, playback and
 * sound-and-light control items. Each flag has a plain getter and setter, and the object keeps no
 * other state.
 */
package com.taltalia.eye.play.entity;

public class PreviewMenuEnable {

    private boolean alarmOutEnable;

    private boolean micEnable;

    private boolean ptzEnable;

    private boolean playBackEnable;

    private boolean smartLightEnable;

    /**
     * The constructor does not set this flag, so it stays false until
     * setSupportSoundAndLightControl is called.
     */
    private boolean isSupportSoundAndLightControl;

    /**
     * The parameters come in a different order from the fields: smart light comes first, then
     * alarm out, mic, PTZ and playback. Check a call site against this order, because every
     * argument is a boolean and a swapped pair still compiles.
     */
    public PreviewMenuEnable(boolean smartLightEnable, boolean alarmOutEnable, boolean micEnable, boolean ptzEnable, boolean playBackEnable) {
        this.smartLightEnable = smartLightEnable;
        this.alarmOutEnable = alarmOutEnable;
        this.micEnable = micEnable;
        this.ptzEnable = ptzEnable;
        this.playBackEnable = playBackEnable;
    }

    public boolean isAlarmOutEnable() {
        return alarmOutEnable;
    }

    public boolean isMicEnable() {
        return micEnable;
    }

    public boolean isPlayBackEnable() {
        return playBackEnable;
    }

    public boolean isPtzEnable() {
        return ptzEnable;
    }

    public void setAlarmOutEnable(boolean alarmOutEnable) {
        this.alarmOutEnable = alarmOutEnable;
    }

    public void setMicEnable(boolean micEnable) {
        this.micEnable = micEnable;
    }

    public void setPlayBackEnable(boolean playBackEnable) {
        this.playBackEnable = playBackEnable;
    }

    public void setPtzEnable(boolean ptzEnable) {
        this.ptzEnable = ptzEnable;
    }

    public boolean isSmartLightEnable() {
        return smartLightEnable;
    }

    public void setSmartLightEnable(boolean smartLightEnable) {
        this.smartLightEnable = smartLightEnable;
    }

    public boolean isSupportSoundAndLightControl() {
        return isSupportSoundAndLightControl;
    }

    public void setSupportSoundAndLightControl(boolean supportSoundAndLightControl) {
        isSupportSoundAndLightControl = supportSoundAndLightControl;
    }
}
