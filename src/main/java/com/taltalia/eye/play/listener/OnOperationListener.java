/*
 * Declares the callbacks through which the play screens ask a handler to run or enable operations.
 * These cover light and sound, mic and talk, PTZ, playback speed and mode, stream type, recording,
 * alarm out and fish-eye views. Each method returns void, so results go back only through other
 * channels. SimpleOperationListener implements every method as an empty body, so a handler can
 * extend it and override only the callbacks it needs.
 */
package com.taltalia.eye.play.listener;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.util.HashMap;

public interface OnOperationListener {
    void operateLight(int lightLevel);

    void operateWhichCheck(int which);

    void enablePtz(boolean ableState);

    void enablePlayback(boolean ableState);

    void operatePauseOrResume(boolean isPause);

    void operatePauseOrResumePic(boolean isPause);

    void enableivMic(boolean ableState);

    void enableTalkSwitch(boolean ableState);

    void operateMic(boolean open);

    void operateSound(boolean open);

    /**
     * The array travels with the enable flag unchanged, and SimpleOperationListener's override
     * names the same parameter isThermalModel.
     */
    void enableSmartLight(boolean ableState, boolean[] which);

    void enableRewindSpeed(boolean ableState);

    void operateForwardSpeed(SpeedCtrl number);

    void operateRewindSpeed(SpeedCtrl number);

    void operateClose();

    void operateCloseOrPlay(boolean isAlarmSwitch);

    void operateStreamType(int streamType);

    void operateRecord(boolean manIsStart);

    void enableAlarmOpenSwitch(boolean ableState);

    void enableFluent(boolean ableState);

    /**
     * The map is passed as given, with Integer keys and values and no checks here on what it
     * holds.
     */
    void enableRedBlueLight(HashMap<Integer, Integer> value);

    void enableUnLockSwitch(boolean ableState);

    void showSynchronousPlayback(boolean show);

    void enableSynchronousPlayback(boolean synchrconous);

    void switchPlaybackMode(boolean isNormal);

    void operateCorridorMode(boolean isCorridor);

    void operateSetAlarmOutMode(QvAlarmOut qvAlarmOut);

    void enableAlarmOut(boolean ableState);

    void enableForwardSpeed(boolean ableState);

    void onStreamTypeChangeAble(boolean ableState);

    void showPlayBackFrameSwitch(boolean show);

    void showIpsBroadcastEnable(boolean show);

    void enableFrame(boolean enable);

    void showIsPictureMode(boolean isPictureMode);

    void operateCloudMode(boolean cloudMode);

    void enableLightAndVoice(boolean enable);

    /**
     * Takes one channel entry from a fish-eye settings response. updateFishEyeView takes no
     * argument, so it must work from state set up earlier.
     */
    void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel fishEye);

    void updateFishEyeView();

    void showFishEyeEnable(boolean enable);

    void showAudioAccess(boolean audioAccess);
}
