/*
 * Wraps the ability object the SDK returns for a device and answers yes-or-no capability questions
 * about it. Almost every isXxx method passes one BIT_ constant to the private support helper,
 * which asks QvDeviceAbility.getSupportStatus about that bit number. isSupportAttachmentInfo and
 * isSupportNewAlarmOut instead call a dedicated method of QvDeviceAbility. Nothing is cached
 * besides the wrapped object, so each answer is read fresh on every call, and a null wrapped
 * object makes every method return false.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.QvDeviceAbility;

/**
 * What a device can do, read from its ability data (the transparent base data the cloud keeps for
 * it). Each feature is one bit of that data; the bit positions are listed below. Bit 15 is time
 * sync, 24 encrypted passwords, 26 fish-eye, 40 the record type, 84 HTTPS, as the SDK reads them.
 */
public class DeviceAbility {

    /**
     * Bit numbers passed to getSupportStatus. The sync-time bit is declared first, although its
     * number, 15, falls between the reset-alarm and F1 bits further down. The other constants run
     * in rising order from 1 to 60.
     */
    public static final int BIT_SYNC_TIME = 15;
    /**
     * Changing any value here changes which status the matching getter reads, because the getters
     * refer to these constants and not to literals.
     */
    public static final int BIT_ONLY_ALARM_RECORD = 1;
    public static final int BIT_ONLY_SUPPORT_QR_CODE_UNLOCK = 2;
    public static final int BIT_SINGLE_STREAM_RECORD = 3;
    public static final int BIT_SUPPORT_ADD_CHANNEL = 4;
    public static final int BIT_SUPPORT_ALARM_OUT = 5;
    public static final int BIT_SUPPORT_ALARM_VOICE_PUSH = 6;
    public static final int BIT_SUPPORT_AUDIO_IN = 7;
    public static final int BIT_SUPPORT_BATTER = 8;
    public static final int BIT_SUPPORT_CALL_HOLD = 9;
    public static final int BIT_SUPPORT_CHANNEL_TALK = 10;
    public static final int BIT_SUPPORT_CLOUD_STORAGE = 11;
    public static final int BIT_SUPPORT_CRY_DETECTION = 12;
    public static final int BIT_SUPPORT_DEVICE_INTERCOM = 13;
    public static final int BIT_SUPPORT_DEVICE_RESET_ALARM = 14;
    public static final int BIT_SUPPORT_F1_ALARM = 16;
    public static final int BIT_SUPPORT_FACE_COMPARE = 17;
    public static final int BIT_SUPPORT_FPS_MODIFY = 18;
    public static final int BIT_SUPPORT_HUMAN_DETECTION = 19;
    public static final int BIT_SUPPORT_INDOOR_TALK = 20;
    public static final int BIT_SUPPORT_IOT_CALL = 21;
    public static final int BIT_SUPPORT_IS_THERMAL_IMAGE_IPC = 22;
    public static final int BIT_SUPPORT_LIGHT_SETTING = 23;
    public static final int BIT_SUPPORT_MOTION = 25;
    public static final int BIT_SUPPORT_MULTI_CHANNEL = 27;
    public static final int BIT_SUPPORT_NEW_ALARM_SETTING = 29;
    public static final int BIT_SUPPORT_NO_LOGIN_SHARE = 30;
    public static final int BIT_SUPPORT_OPTIMIZE_DISARMING = 31;
    public static final int BIT_SUPPORT_PIR = 32;
    public static final int BIT_SUPPORT_PLAYBACK = 33;
    public static final int BIT_SUPPORT_PLAYBACK_SKIP = 34;
    public static final int BIT_SUPPORT_PLAYBACK_SPEED = 35;
    public static final int BIT_SUPPORT_PLAYBACKWARD = 36;
    public static final int BIT_SUPPORT_PRIVACY_MODE = 37;
    public static final int BIT_SUPPORT_PTZ = 38;
    public static final int BIT_SUPPORT_PTZ_RE_SET = 39;
    public static final int BIT_SUPPORT_QR_CODE_UNLOCK = 41;
    public static final int BIT_SUPPORT_RECORD_DOWNLOAD = 42;
    public static final int BIT_SUPPORT_RECORD_MEANWHILE_SEARCH = 43;
    public static final int BIT_SUPPORT_RESET_ALARM = 44;
    public static final int BIT_SUPPORT_SMD_CAR_ALARM = 45;
    public static final int BIT_SUPPORT_SMD_HUMANOID_ALARM = 46;
    public static final int BIT_SUPPORT_SET_MANUAL_ALARM_AUDIO = 47;
    public static final int BIT_SUPPORT_SHARE_ACCESS = 48;
    public static final int BIT_SUPPORT_SMART_LIGHT = 49;
    public static final int BIT_SUPPORT_SOUND_AND_LIGHT_CONTROL = 50;
    public static final int BIT_SUPPORT_SOUND_MESSAGE = 51;
    public static final int BIT_SUPPORT_TALK = 52;
    public static final int BIT_SUPPORT_TAMPER_ALARM = 53;
    public static final int BIT_SUPPORT_THIRD_ALARM_PUSH = 54;
    public static final int BIT_SUPPORT_TWO_WAY_TALK = 55;
    public static final int BIT_SUPPORT_UNLOCK = 56;
    public static final int BIT_SUPPORT_UNLOCK_ALARM = 57;
    public static final int BIT_SUPPORT_WIFI_INFO = 58;
    public static final int BIT_SUPPORT_ZERO_CHANNEL = 59;
    public static final int BIT_SUPPORT_ZONE_ALARM = 60;

    /**
     * The SDK ability object. It may be null, and because it is final a DeviceAbility never
     * switches to another object after construction.
     */
    private final QvDeviceAbility qvDeviceAbility;

    /**
     * No null check here: a null argument is accepted and turns every query below into false.
     */
    public DeviceAbility(QvDeviceAbility qvDeviceAbility) {
        this.qvDeviceAbility = qvDeviceAbility;
    }

    /**
     * Returns the wrapped object as is, possibly null, so callers can query bits or methods that
     * have no getter in this class.
     */
    public QvDeviceAbility getQvDeviceAbility() {
        return qvDeviceAbility;
    }

    /**
     * Shared test for all bit getters. The null check comes first, so a device without ability
     * data reads as supporting nothing instead of throwing. For example, isSupportPtz calls
     * support(38), which returns false on null and otherwise whatever getSupportStatus(38)
     * reports.
     */
    private boolean support(int bit) {
        return qvDeviceAbility != null && qvDeviceAbility.getSupportStatus(bit);
    }

    /**
     * Whether the device reports its sub devices (channels, locks ...) to the cloud.
     */
    public boolean isSupportAttachmentInfo() {
        // Not bit-based: delegates to QvDeviceAbility's own attachment-info method, with the same
        // false-on-null rule as support.
        return qvDeviceAbility != null && qvDeviceAbility.isSupportAttachmentInfo();
    }

    public boolean isSupportSyncTime() {
        return support(BIT_SYNC_TIME);
    }

    /**
     * The isOnly and isSingle getters read bits 1 to 3 exactly as the isSupport getters read
     * theirs; only the name differs.
     */
    public boolean isOnlyAlarmRecord() {
        return support(BIT_ONLY_ALARM_RECORD);
    }

    public boolean isOnlySupportQRCodeUnlock() {
        return support(BIT_ONLY_SUPPORT_QR_CODE_UNLOCK);
    }

    public boolean isSingleStreamRecord() {
        return support(BIT_SINGLE_STREAM_RECORD);
    }

    public boolean isSupportAddChannel() {
        return support(BIT_SUPPORT_ADD_CHANNEL);
    }

    public boolean isSupportAlarmOut() {
        return support(BIT_SUPPORT_ALARM_OUT);
    }

    public boolean isSupportAlarmVoicePush() {
        return support(BIT_SUPPORT_ALARM_VOICE_PUSH);
    }

    public boolean isSupportAudioIn() {
        return support(BIT_SUPPORT_AUDIO_IN);
    }

    public boolean isSupportBatter() {
        return support(BIT_SUPPORT_BATTER);
    }

    public boolean isSupportCallHold() {
        return support(BIT_SUPPORT_CALL_HOLD);
    }

    public boolean isSupportChannelTalk() {
        return support(BIT_SUPPORT_CHANNEL_TALK);
    }

    public boolean isSupportCloudStorage() {
        return support(BIT_SUPPORT_CLOUD_STORAGE);
    }

    public boolean isSupportCryDetection() {
        return support(BIT_SUPPORT_CRY_DETECTION);
    }

    public boolean isSupportDeviceIntercom() {
        return support(BIT_SUPPORT_DEVICE_INTERCOM);
    }

    public boolean isSupportDeviceResetAlarm() {
        return support(BIT_SUPPORT_DEVICE_RESET_ALARM);
    }

    public boolean isSupportF1Alarm() {
        return support(BIT_SUPPORT_F1_ALARM);
    }

    public boolean isSupportFaceCompare() {
        return support(BIT_SUPPORT_FACE_COMPARE);
    }

    public boolean isSupportFpsModify() {
        return support(BIT_SUPPORT_FPS_MODIFY);
    }

    public boolean isSupportHumanDetection() {
        return support(BIT_SUPPORT_HUMAN_DETECTION);
    }

    public boolean isSupportIndoorTalk() {
        return support(BIT_SUPPORT_INDOOR_TALK);
    }

    public boolean isSupportIotCall() {
        return support(BIT_SUPPORT_IOT_CALL);
    }

    public boolean isSupportIsThermalImageIPC() {
        return support(BIT_SUPPORT_IS_THERMAL_IMAGE_IPC);
    }

    public boolean isSupportLightSetting() {
        return support(BIT_SUPPORT_LIGHT_SETTING);
    }

    public boolean isSupportMotion() {
        return support(BIT_SUPPORT_MOTION);
    }

    public boolean isSupportMultiChannel() {
        return support(BIT_SUPPORT_MULTI_CHANNEL);
    }

    /**
     * Like isSupportAttachmentInfo, this bypasses the bit table and calls a QvDeviceAbility
     * method. It is separate from BIT_SUPPORT_ALARM_OUT, which isSupportAlarmOut reads as bit 5.
     */
    public boolean isSupportNewAlarmOut() {
        return qvDeviceAbility != null && qvDeviceAbility.isSupportNewAlarmOut();
    }

    public boolean isSupportNewAlarmSetting() {
        return support(BIT_SUPPORT_NEW_ALARM_SETTING);
    }

    public boolean isSupportNoLoginShare() {
        return support(BIT_SUPPORT_NO_LOGIN_SHARE);
    }

    public boolean isSupportOptimizeDisarming() {
        return support(BIT_SUPPORT_OPTIMIZE_DISARMING);
    }

    public boolean isSupportPir() {
        return support(BIT_SUPPORT_PIR);
    }

    public boolean isSupportPlayback() {
        return support(BIT_SUPPORT_PLAYBACK);
    }

    public boolean isSupportPlaybackSkip() {
        return support(BIT_SUPPORT_PLAYBACK_SKIP);
    }

    public boolean isSupportPlaybackSpeed() {
        return support(BIT_SUPPORT_PLAYBACK_SPEED);
    }

    /**
     * The playback getters span bits 33 to 36: playback, skip, speed and this one.
     */
    public boolean isSupportPlaybackward() {
        return support(BIT_SUPPORT_PLAYBACKWARD);
    }

    public boolean isSupportPrivacyMode() {
        return support(BIT_SUPPORT_PRIVACY_MODE);
    }

    public boolean isSupportPtz() {
        return support(BIT_SUPPORT_PTZ);
    }

    /**
     * Reads bit 39, which is a different bit from the 38 that isSupportPtz reads; each answer
     * comes from its own bit.
     */
    public boolean isSupportPtzReSet() {
        return support(BIT_SUPPORT_PTZ_RE_SET);
    }

    /**
     * isSupportQrCodeUnlock reads bit 41 while isOnlySupportQRCodeUnlock reads bit 2. The two
     * answers come from separate bits, and neither getter consults the other.
     */
    public boolean isSupportQrCodeUnlock() {
        return support(BIT_SUPPORT_QR_CODE_UNLOCK);
    }

    public boolean isSupportRecordDownload() {
        return support(BIT_SUPPORT_RECORD_DOWNLOAD);
    }

    public boolean isSupportRecordMeanwhileSearch() {
        return support(BIT_SUPPORT_RECORD_MEANWHILE_SEARCH);
    }

    public boolean isSupportResetAlarm() {
        return support(BIT_SUPPORT_RESET_ALARM);
    }

    public boolean isSupportSMDCarAlarm() {
        return support(BIT_SUPPORT_SMD_CAR_ALARM);
    }

    public boolean isSupportSMDHumanoidAlarm() {
        return support(BIT_SUPPORT_SMD_HUMANOID_ALARM);
    }

    public boolean isSupportSetManualAlarmAudio() {
        return support(BIT_SUPPORT_SET_MANUAL_ALARM_AUDIO);
    }

    public boolean isSupportShareAccess() {
        return support(BIT_SUPPORT_SHARE_ACCESS);
    }

    public boolean isSupportSmartLight() {
        return support(BIT_SUPPORT_SMART_LIGHT);
    }

    public boolean isSupportSoundAndLightControl() {
        return support(BIT_SUPPORT_SOUND_AND_LIGHT_CONTROL);
    }

    public boolean isSupportSoundMessage() {
        return support(BIT_SUPPORT_SOUND_MESSAGE);
    }

    public boolean isSupportTalk() {
        return support(BIT_SUPPORT_TALK);
    }

    public boolean isSupportTamperAlarm() {
        return support(BIT_SUPPORT_TAMPER_ALARM);
    }

    public boolean isSupportThirdAlarmPush() {
        return support(BIT_SUPPORT_THIRD_ALARM_PUSH);
    }

    public boolean isSupportTwoWayTalk() {
        return support(BIT_SUPPORT_TWO_WAY_TALK);
    }

    /**
     * isSupportUnlock reads bit 56 and isSupportUnlockAlarm reads bit 57, again two independent
     * bits.
     */
    public boolean isSupportUnlock() {
        return support(BIT_SUPPORT_UNLOCK);
    }

    public boolean isSupportUnlockAlarm() {
        return support(BIT_SUPPORT_UNLOCK_ALARM);
    }

    public boolean isSupportWifiInfo() {
        return support(BIT_SUPPORT_WIFI_INFO);
    }

    public boolean isSupportZeroChannel() {
        return support(BIT_SUPPORT_ZERO_CHANNEL);
    }

    public boolean isSupportZoneAlarm() {
        // Bit 60 is the highest in the table. Any bit above it has no getter here and must be read
        // through getQvDeviceAbility.
        return support(BIT_SUPPORT_ZONE_ALARM);
    }
}
