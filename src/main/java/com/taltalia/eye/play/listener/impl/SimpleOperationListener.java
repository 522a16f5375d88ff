/*
 * Gives an empty implementation of every OnOperationListener method, so a caller can subclass it
 * and override only the callbacks it cares about. It also declares more empty methods that the
 * interface lacks, such as stream, channel, unlock, arming, privacy, human-track, red-blue light
 * and sound-light hooks. Those extra methods can be reached only through a reference typed as
 * SimpleOperationListener or a subclass, because a plain OnOperationListener reference cannot see
 * them.
 */
package com.taltalia.eye.play.listener.impl;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnOperationListener;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import java.util.HashMap;

public class SimpleOperationListener implements OnOperationListener {

    @Override
    public void operateLight(int lightLevel) {

    }

    @Override
    public void operateWhichCheck(int which) {

    }

    @Override
    public void enablePtz(boolean ableState) {

    }

    @Override
    public void enablePlayback(boolean ableState) {

    }

    @Override
    public void operatePauseOrResume(boolean isPause) {

    }

    @Override
    public void operatePauseOrResumePic(boolean isPause) {

    }

    @Override
    public void enableivMic(boolean ableState) {

    }

    @Override
    public void enableTalkSwitch(boolean ableState) {

    }

    @Override
    public void operateMic(boolean open) {

    }

    @Override
    public void operateSound(boolean open) {

    }

    /**
     * This is the interface method, and the parameter name differs from the interface's which.
     * Calls made through an OnOperationListener reference land here, not on the one-argument
     * overload below.
     */
    @Override
    public void enableSmartLight(boolean ableState, boolean[] isThermalModel) {

    }

    /**
     * This overload is not part of OnOperationListener. Overriding it in a subclass has no effect
     * on calls that pass the boolean array through the interface.
     */
    public void enableSmartLight(boolean ableState) {

    }

    @Override
    public void enableRewindSpeed(boolean ableState) {

    }

    @Override
    public void showIpsBroadcastEnable(boolean show) {

    }

    @Override
    public void operateForwardSpeed(SpeedCtrl number) {

    }

    @Override
    public void operateRewindSpeed(SpeedCtrl number) {

    }

    @Override
    public void operateClose() {

    }

    @Override
    public void operateCloseOrPlay(boolean isAlarmSwitch) {

    }

    @Override
    public void operateStreamType(int streamType) {

    }

    @Override
    public void operateRecord(boolean manIsStart) {

    }

    @Override
    public void enableAlarmOpenSwitch(boolean ableState) {

    }

    @Override
    public void enableFluent(boolean ableState) {

    }

    @Override
    public void enableRedBlueLight(HashMap<Integer, Integer> value) {

    }

    @Override
    public void enableUnLockSwitch(boolean ableState) {

    }

    @Override
    public void showSynchronousPlayback(boolean show) {

    }

    @Override
    public void enableSynchronousPlayback(boolean synchrconous) {

    }

    @Override
    public void switchPlaybackMode(boolean isNormal) {

    }

    @Override
    public void operateCorridorMode(boolean isCorridor) {

    }

    @Override
    public void operateSetAlarmOutMode(QvAlarmOut qvAlarmOut) {

    }

    @Override
    public void enableAlarmOut(boolean ableState) {

    }

    @Override
    public void enableForwardSpeed(boolean ableState) {

    }

    /**
     * The parameter is named streamTypeChangeAble here and ableState in the interface, but the
     * value passed is the same.
     */
    @Override
    public void onStreamTypeChangeAble(boolean streamTypeChangeAble) {

    }

    @Override
    public void showPlayBackFrameSwitch(boolean enable) {

    }

    @Override
    public void enableFrame(boolean enable) {

    }

    @Override
    public void showIsPictureMode(boolean isPictureMode) {

    }

    @Override
    public void operateCloudMode(boolean cloudMode) {

    }

    @Override
    public void enableLightAndVoice(boolean enableSoundLight) {

    }

    @Override
    public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel fishEye) {

    }

    @Override
    public void updateFishEyeView() {

    }

    @Override
    public void showFishEyeEnable(boolean show) {

    }

    @Override
    public void showAudioAccess(boolean showAudioAccess) {

    }

    /**
     * From here down, every method is specific to this class and is absent from the interface.
     * Each one does nothing unless a subclass overrides it.
     */
    public void enableStream(boolean enable) {

    }

    /**
     * This overload adds an int type. It is a separate method from enableStream(boolean), so a
     * subclass must override each one it wants to handle.
     */
    public void enableStream(boolean enable, int type) {

    }

    public void showVdpMenuType(boolean showVdpMenuType) {

    }

    public void enableMenuSelectChannel(boolean enableMenuSelectChannel) {

    }

    public void setHDirectUnlockMode(boolean isUnlockForbidded) {

    }

    public void showArmingView(boolean showArmingView) {

    }

    /**
     * Takes two independent flags, the privacy mode first and the arming state second. Their order
     * is easy to swap at a call site, since both are booleans.
     */
    public void switchArmingState(boolean getPrivacyMode, boolean getArmingState) {

    }

    public void setCllChannelInfo(Device resp) {

    }

    /**
     * Receives a key id together with a Device. Like the other hooks here, it stores nothing
     * unless a subclass overrides it.
     */
    public void setLockNum(int keyId, Device resp) {

    }

    /**
     * Takes no arguments, so an override must get the current value from its own state.
     */
    public void setCurrentCid() {

    }

    public void setUnLockState(int state) {

    }

    public void cllUpdate() {

    }

    public void enablePrivacyMode(boolean enablePrivacyMode) {

    }

    public void showPrivacyMode(boolean showPrivacyMode) {

    }

    public void enableHumanTrack(boolean enableHumanTrack) {

    }

    public void showHumanTrack(boolean showHumanTrack) {

    }

    public void showRedBlueLight(boolean showRedBlueLight) {

    }

    /**
     * Receives the sound-and-light control info object. An override must handle a null value
     * itself, because nothing here checks for one.
     */
    public void operateSoundLight(QvDeviceSoundLightControlInfo res) {

    }
}
