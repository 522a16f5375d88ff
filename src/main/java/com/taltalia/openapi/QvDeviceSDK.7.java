package com.taltalia.openapi;

import android.text.TextUtils;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;

public class QvDeviceSDK extends QvBaseSDK {
    /**
     * The stream counts are logged only on success. The listener receives every result unchanged,
     * success or not.
     */
    private void lambdaGetRecord(boolean flag, QvSearchParam qvSearchParam, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRecord(device, flag, qvSearchParam, checkRet(new LoadListener<QvSearchMedia>() {
            @Override
            public void onResult(QvResult<QvSearchMedia> result) {
                if (result.retSuccess()) {
                    LogUtil.i("find record list, main stream count: " + result.getResult().getMainStreamCount() +
                            " ,sub stream count: " + result.getResult().getSubStreamCount());
                }
                listener.onResult(result);
            }
        }, callBack));
    }

    private void lambdaGetRecordFileUrl(QvMediaFile file, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRecordFileUrl(device, file, checkRet(listener, callBack));
    }

    /**
     * String-based search overload, checked with checkRet rather than checkCgiRet.
     */
    private void lambdaGetRecordSearch(String cond, int cond1, String recordNo, String recordNo1, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRecordSearch(device, cond, cond1, recordNo, recordNo1, checkRet(listener, callBack));
    }

    /**
     * Time-based search overload. Its result is checked with checkCgiRet, which unlike checkRet
     * also receives the device.
     */
    private void lambdaGetRecordSearchCgi(long time, int param1, int param2, int param3, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRecordSearch(device, time, param1, param2, param3, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetResetInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getResetInfo(device, checkRet(listener, callBack));
    }

    private void lambdaGetResetInfoAlt(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getResetInfo(device, checkRet(listener, callBack));
    }

    private void lambdaGetRingtoneFileUrl(String name, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRingtoneFileUrl(device, name, checkRet(listener, callBack));
    }

    private void lambdaGetSipParamList(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSIPParamList(device, checkRet(listener, callBack));
    }

    /**
     * The listener goes straight to the api, so the result skips checkRet and the retry callback
     * is not involved.
     */
    private static void lambdaGetSearchSmart(GetSearchSmartContent getSearchSmartContent, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSearchSmart(device, getSearchSmartContent, listener);
    }

    private void lambdaGetShareNvrAlarmInputInfo(int param1, int param2, boolean flag, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getShareNvrAlarmInputInfo(device, param1, param2, flag, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSmartLightInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSmartLightInfo(device, checkRet(listener, callBack));
    }

    private void lambdaGetSmartLightInfoByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSmartLightInfo(device, index, checkRet(listener, callBack));
    }

    /**
     * Result reaches the listener directly, without checkRet.
     */
    private static void lambdaGetSoundLightConfig(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSoundLightConfig(device, index, listener);
    }

    /**
     * Result reaches the listener directly, without checkRet.
     */
    private static void lambdaGetSoundLightConfigWithIndex(int param1, int param2, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSoundLightConfig(device, param1, param2, listener);
    }

    private void lambdaGetStorageInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getStorageInfo(device, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetStorageInfoByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getStorageInfo(device, index, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSystemAudioAbility(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemAudioAbility(device, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSystemAudioAbilityByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemAudioAbility(device, index, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSystemInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemInfo(device, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSystemInfoByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemInfo(device, index, checkCgiRet(device, listener, callBack));
    }

    /**
     * The CGI variant of getSystemInfo is wrapped with checkRet, while the other getSystemInfo
     * overloads use checkCgiRet.
     */
    private void lambdaGetSystemInfoByCgi(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemInfoByCgi(device, index, checkRet(listener, callBack));
    }

    /**
     * Both values are boxed Integers and are handed to the api as is.
     */
    private void lambdaGetTempPwdUnlockInfo(Integer param1, Integer param2, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getTempPwdUnlockInfo(device, param1, param2, checkRet(listener, callBack));
    }

    private void lambdaGetUnlockQrCodeInfo(String param1, String param2, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUnlockQrCodeInfo(device, param1, param2, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeProcess(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeProcess(device, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeProcessByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeProcess(device, index, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeStatus(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeStatus(device, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeStatusByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeStatus(device, index, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeVersion(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeVersion(device, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeVersionByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeVersion(device, index, checkRet(listener, callBack));
    }

    private void lambdaGetUploadRingtoneList(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUploadRingtoneList(device, checkRet(listener, callBack));
    }

    private void lambdaGetVsuAlarmProgram(int param1, int param2, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVSUAlarmProgram(device, param1, param2, checkRet(listener, callBack));
    }

    /**
     * Truen variant of getVSUAlarmProgram. It takes the same two ints and the same checkRet
     * wrapping.
     */
    private void lambdaGetVsuAlarmProgramTruen(int param1, int param2, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVSUAlarmProgramTruen(device, param1, param2, checkRet(listener, callBack));
    }

    private void lambdaGetVideoConfigurationFpsInfo(QvChannelFpsInfo.Content content, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoConfigurationFPSInfo(device, content, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetVideoConfigurationFpsInfoByIndex(int index, QvChannelFpsInfo.Content content, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoConfigurationFPSInfo(device, index, content, checkCgiRet(device, listener, callBack));
    }

    /**
     * flag is a boxed Boolean and is handed to the api as is.
     */
    private void lambdaGetVideoConfigurationInfo(Boolean flag, String param, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoConfigurationInfo(device, flag, param, checkCgiRet(device, listener, callBack));
    }

    /**
     * Result reaches the listener directly, without checkRet.
     */
    private static void lambdaGetVideoEncryptionInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoEncryptionInfo(device, listener);
    }

    private void lambdaGetVideoLostOrVideoShelterInfo(int param1, int param2, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoLostOrVideoShelterInfo(device, param1, param2, checkCgiRet(device, listener, callBack));
    }

    /**
     * Result reaches the listener directly, without checkRet.
     */
    private static void lambdaGetVideoSurveillance(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoSurveillance(device, index, listener);
    }

    private void lambdaGetVoiceFileUrl(QvDeviceVoiceInfo.File file, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVoiceFileUrl(device, file, checkRet(listener, callBack));
    }

    private void lambdaGetVoiceInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVoiceInfo(device, checkRet(listener, callBack));
    }

    private void lambdaGetVolumeInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVolumeInfo(device, checkRet(listener, callBack));
    }

    /**
     * Result reaches the listener directly, without checkRet, unlike the getVsuNetworkConfig
     * overloads.
     */
    private static void lambdaGetVsuNetworkAllConfigInfo(String param, int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVsuNetworkAllConfigInfo(device, param, index, listener);
    }

    private void lambdaGetVsuNetworkConfig(String param, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVsuNetworkConfig(device, param, checkRet(listener, callBack));
    }

    private void lambdaGetVsuNetworkConfigWithIndex(String param, int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVsuNetworkConfig(device, param, index, checkRet(listener, callBack));
    }

    private void lambdaGetWifiList(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getWifiList(device, checkRet(listener, callBack));
    }

    private void lambdaGetFishEyeAlarmMotionDetectionV(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getfishEyeAlarmMotionDetectionV(device, index, checkCgiRet(device, listener, callBack));
    }

    /**
     * Login result goes straight to the listener, with no checkRet wrapping.
     */
    private static void lambdaLoginDevice(String param, int value, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.loginDevice(device, param, value, simpleLoadListener);
    }

    /**
     * Logout result goes straight to the listener, with no checkRet wrapping.
     */
    private static void lambdaLogoutDevice(String param, int value, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.logoutDevice(device, param, value, simpleLoadListener);
    }

    private static void setAuthCodeOnBean(String authCode, QvDeviceBean bean) {
        bean.setAuthCode(authCode);
    }

    /**
     * Maps the device result of a non-Lt auth-code change. The caller passes the old password as
     * authCode, so that is what keys the cache removal below. -24 becomes -10010, and every other
     * code, 0 included, goes through unchanged. The listener is called exactly once whatever the
     * code.
     */
    private static void handleModifyAuthCodeResult(QvDevice device, String password, String authCode, SimpleLoadListener listener, int resultCode) {
        int result = resultCode;
        switch (resultCode) {
            case -24:
                result = -10010;
                break;
            case 0:
                // On success the in-memory device always takes the new password. The cached IP
                // entry and the stored bean are only touched in local mode.
                device.setAuthCode(password);
                if (device.isLocalMode()) {
                    // The cache entry is keyed by the encoded previous password, so that value,
                    // not the new one, is what removes it.
                    QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(authCode));
                    QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> setAuthCodeOnBean(password, bean));
                }
        }
        listener.onResult(result);

    }

    private void modifyAuthCodeWithRetry(String oldPassword, String newPassword, SimpleLoadListener listener,
                                        QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // A null or empty account id falls back to "0".
        String account = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        // Lt devices get the caller's listener directly. There is no checkRet wrapping and no -24
        // remapping, and the auth code and local cache are not updated on success.
        if (device.isLtDevice()) {
            api.modifyAuthCode(device, account, oldPassword, newPassword, listener);
        } else {
            api.modifyAuthCode(device, account, oldPassword, newPassword, checkRet((SimpleLoadListener) result ->
                    handleModifyAuthCodeResult(device, newPassword, oldPassword, listener, result), callBack));
        }
    }

    private static void setAuthCodeOnBeanCopy(String authCode, QvDeviceBean bean) {
        bean.setAuthCode(authCode);
    }

    /**
     * Same mapping as handleModifyAuthCodeResult: -24 becomes -10010, and on 0 the device, cache
     * and bean are updated before the listener runs.
     */
    private static void handleModifyAuthCodeResultCopy(QvDevice device, String password, String authCode, SimpleLoadListener listener, int resultCode) {
        int result = resultCode;
        switch (resultCode) {
            case -24:
                result = -10010;
                break;
            case 0:
                device.setAuthCode(password);
                if (device.isLocalMode()) {
                    QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(authCode));
                    QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> setAuthCodeOnBeanCopy(password, bean));
                }
        }
        listener.onResult(result);
    }

    /**
     * Variant with a boolean isPreview. The Lt path ignores isPreview.
     */
    private void modifyAuthCodeWithRetryAndFlag(String oldPassword, String newPassword, SimpleLoadListener listener,
                                               boolean isPreview, QvDeviceInterface api, QvDevice device,
                                               CheckCallBack.OnRetryCallBack callBack) {
        String account = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        if (device.isLtDevice()) {
            api.modifyAuthCode(device, account, oldPassword, newPassword, listener);
        } else {
            api.modifyAuthCode(device, account, oldPassword, newPassword, isPreview, checkRet((SimpleLoadListener) result ->
                    handleModifyAuthCodeResultCopy(device, newPassword, oldPassword, listener, result), callBack));
        }
    }

    /**
     * Runs inside the bean update. Non-IoT devices only get the auth code written to the bean.
     */
    private static void setAuthCodeAndPasswordOnBean(String authCode, QvDevice device, QvDeviceAbility deviceAbility, QvDeviceBean bean) {
        bean.setAuthCode(authCode);
        if (device.isIotDevice()) {
            // When ability data is missing, the plain auth code is stored. The encoded form is
            // used only when the ability is present and reports support status 24. The device and
            // the bean get the same value, so they stay in step.
            boolean isEncode = deviceAbility != null && deviceAbility.getSupportStatus(24);
            device.setPassword(isEncode ? QvEncrypt.EncodeDevicePassword(authCode) : authCode);
            bean.setPassword(isEncode ? QvEncrypt.EncodeDevicePassword(authCode) : authCode);
            // The cache is built only after setPassword, so it holds the newly stored password,
            // encoded or plain, together with the current data key and expiry. Moving this line
            // above the setPassword call would cache the previous password instead.
            device.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(), device.getDataEncodeKey(), authCode, device.getPwdExpiredTime()));
        }
    }

    /**
     * Same result mapping as handleModifyAuthCodeResult. In local mode it also refreshes the
     * password of IoT devices and records a ModifyDevicePasswordCache. The parameter order matches
     * the names here: new password first, then old.
     */
    private static void handleModifyAuthCodeResultWithCache(
            QvDevice device,
            String newPassword,
            String oldPassword,
            SimpleLoadListener listener, int result) {
        switch (result) {
            case -24:
                result = -10010;
                break;
            case 0:
                device.setAuthCode(newPassword);
                if (device.isLocalMode()) {
                    // The ability is read once, before the bean update, and captured by the
                    // lambda. A null ability is treated as "store unencoded".
                    QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
                    QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache
                            (device.getIp(), QvEncrypt.EncodeDevicePassword(oldPassword));
                    QvDeviceBean_Table.updateDeviceBeanInfo(device, deviceBean ->
                            setAuthCodeAndPasswordOnBean(newPassword, device, deviceAbility, deviceBean));
                }
                break;
        }

        listener.onResult(result);
    }

    /**
     * Variant with an int isPreview whose success path records a ModifyDevicePasswordCache. The Lt
     * path ignores isPreview.
     */
    private void modifyAuthCodeWithRetryIndex(String oldPassword, String newPassword, SimpleLoadListener listener,
                                              int isPreview, QvDeviceInterface api, QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {

            String account = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
            if (device.isLtDevice()) {
                api.modifyAuthCode(device, account, oldPassword, newPassword, listener);
            } else {
                api.modifyAuthCode(device, account, oldPassword, newPassword, isPreview, checkRet((SimpleLoadListener) result ->
                        handleModifyAuthCodeResultWithCache(device, newPassword, oldPassword, listener, result), callBack));
            }
    }
    /**
     * Same as setAuthCodeAndPasswordOnBean, but it leaves the device's ModifyDevicePasswordCache
     * untouched.
     */
    private static void setAuthCodeAndPasswordOnBeanNoCache(String authCode, QvDevice device, QvDeviceAbility deviceAbility, QvDeviceBean bean) {
        bean.setAuthCode(authCode);
        if (device.isIotDevice()) {
            boolean isEncode = deviceAbility != null && deviceAbility.getSupportStatus(24);
            device.setPassword(isEncode ? QvEncrypt.EncodeDevicePassword(authCode) : authCode);
            bean.setPassword(isEncode ? QvEncrypt.EncodeDevicePassword(authCode) : authCode);
        }
    }

    /**
     * Same as handleModifyAuthCodeResultWithCache, except no ModifyDevicePasswordCache is
     * recorded. As above, authCode receives the old password.
     */
    private static void handleModifyAuthCodeResultNoCache(
            QvDevice device,
            String password,
            String authCode,
            SimpleLoadListener listener, int result) {
        switch (result) {
            case -24:
                result = -10010;
                break;
            case 0:
                device.setAuthCode(password);
                if (device.isLocalMode()) {
                    QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
                    QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache
                            (device.getIp(), QvEncrypt.EncodeDevicePassword(authCode));
                    QvDeviceBean_Table.updateDeviceBeanInfo(device, deviceBean ->
                            setAuthCodeAndPasswordOnBeanNoCache(password, device, deviceAbility, deviceBean));
                }
                break;
        }

        listener.onResult(result);
    }

    /**
     * Variant that also sends a type. The Lt path ignores both type and isPreview.
     */
    private void modifyAuthCodeWithRetryAll(String oldPassword, String newPassword, SimpleLoadListener listener,
                                              String type, int isPreview, QvDeviceInterface api, QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {
        String account = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        if (device.isLtDevice()) {
            api.modifyAuthCode(device, account, oldPassword, newPassword, listener);
        } else {
            api.modifyAuthCode(device, account, oldPassword, newPassword, type, isPreview, checkRet((SimpleLoadListener) result ->
                    handleModifyAuthCodeResultNoCache(device, newPassword, oldPassword, listener, result), callBack));
        }
    }
}
