/*
 * Drives account sessions: password and multi-factor login, no-login init, logout and the
 * confirm-logout dialog, each through QvOpenSDK callbacks that end in a SimpleLoadListener code
 * where 0 means success. State is shared through static AppVariate fields, SpUtil preferences,
 * AppInfo and DeviceManager, and each flow switches the SDK auth mode before touching local state.
 * Successful logins converge on setLoginSuccess, which reloads devices, updates the NFC session
 * and posts MessageLoginChangeEvent; logout converges on clearInfo. checkCurrentAccountId tells
 * DownloadManager when the stored account id changes.
 */
package com.taltalia.eye.publico.helper;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.qing.mvpart.mvp.IView;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.database.DeviceListCallback;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageLoginOutEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton with no fields of its own; all session state lives in the static helpers it calls.
 */
public class UserHelper {
    private UserHelper() {
    }

    /**
     * SingletonHolder is initialised on the first call, and class initialisation runs once, so one
     * instance is created without explicit locking.
     */
    public static UserHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * With a null view no loading indicator is shown or hidden.
     */
    public void logout(SimpleLoadListener listener) {
        logout(null, listener);
    }

    /**
     * 登出之后，会将登录信息清空
     */
    public void logout(final IView view, final SimpleLoadListener listener) {
        // The stored login name is changed before the SDK call and is not restored if loginOut
        // reports an error.
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            DBManager.getInstance(SdkBaseUtil.getAppContext()).setLoginName("visitor");
        } else {
            DBManager.getInstance(SdkBaseUtil.getAppContext()).setLoginName("null");
        }
        if (view != null)
            view.showLoading(true);
        // A non-zero code hides the loading view and is passed to the listener unchanged; other
        // local state is left as it was.
        QvOpenSDK.getInstance().loginOut(code -> {
            if (code != 0) {
                if (view != null) {
                    view.hideLoading();
                }
                listener.onResult(code);
            } else {
                SpUtil spUtil = SpUtil.getInstance();
                spUtil.setIsVisitorLogin(false);
                AppVariate.setUser(null);
                // 支持游客模式合入且标记了再次登录时，直接清空信息并重置标志位
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && AppVariate.IS_SUPPORT_LOGIN_AGAIN) {
                    clearInfo();
                    AppVariate.IS_SUPPORT_LOGIN_AGAIN = false;
                    if (view != null) {
                        view.hideLoading();
                    }
                    listener.onResult(code);
                    return;
                }
                // Both the local and the SDK auth mode return to 0; local data is cleared only if
                // setAuthMode also reports 0, but the listener gets its result either way.
                AppVariate.setAuthMode(0);
                QvOpenSDK.getInstance().setAuthMode(0, result -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                    if (result == 0) {
                        clearInfo();
                    }
                    listener.onResult(result);
                });
            }
        });
    }

    /**
     * Tears down the session: ends the NFC session, posts hide-tip and logout events, empties
     * preview groups and device lists, marks login false, wipes stored login flags, password and
     * notifications, posts the change events, then resets the pre-connect helper.
     */
    private void clearInfo() {
        NfcUnlockSessionBridge.onAccountLogout();
        EventBus.getDefault().post(new GoogleVerityHideTipEvent());
        EventBus.getDefault().post(new MessageLoginOutEvent());
        //清空预览分组等数据
        SpUtil.getInstance().setPreviewChannelMap(null);

        DeviceManager.clearDeviceList();

        DeviceManager.getWaitAcceptShareDevList().clear();

        // Must come before checkCurrentAccountId below, which reads this flag and so stores "-1".
        AppVariate.setIsLoginSuccess(false);

        clearAppInfo();

        // Posted after the flags and credentials are cleared, so listeners reading AppVariate or
        // SpUtil see logged-out values.
        EventBus.getDefault().post(new MessageLoginChangeEvent());
        EventBus.getDefault().post(new AlarmPushEvent(false));

        checkCurrentAccountId();

        QvDevicePreConnectHelper.getInstance().clean();
    }

    /**
     * 清除当前登录的APP账号信息
     */
    private void clearAppInfo() {
        SpUtil.getInstance().setIsLogin(false);
        SpUtil.getInstance().setLocalLogin(false);
        AppInfo.getInstance().clearPassword();
        cancelNofitication();
    }

    /**
     * Passes request code -1 on unchanged to the account service.
     */
    public void requestLogin(Activity activity) {
        requestLogin(activity, -1);
    }

    public void requestLogin(Activity activity, int requestCode) {
        // The login result is not tracked here; the account service handles it.
        RouterService.Account(accountService -> accountService.requestLogin(activity, requestCode));
    }

    /**
     * Only the confirm button logs out; in merged visitor mode it first sets
     * IS_SUPPORT_LOGIN_AGAIN, so logout takes the direct clearInfo branch and skips resetting the
     * auth mode.
     */
    public void showConfirmLogoutDialog(IView view, SimpleLoadListener listener) {
        MyDialog2 dialog = new MyDialog2(view.getActivity());
        dialog.setMessage(R.string.config_confirm_logout_tip);
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            dialog.dismiss();
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
            }
            logout(view, listener);
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    /**
     * Ends any NFC session, installs a fresh User for userName, sets the visitor flag, switches
     * the SDK to auth mode 0 and then logs in. On code 0 it fills id and nickname, reloads or
     * wipes cached devices, moves visitor favourites to the new id, stores credentials for
     * non-visitors and finishes in setLoginSuccess; any other code goes straight to the listener.
     */
    public void userLogin(final String userName, final String password, final boolean showPwdNeedLoading,
                          final Integer isVisitor, final boolean isGoHome, final SimpleLoadListener listener) {
        NfcUnlockSessionBridge.onAccountLogout();
        User user = new User();
        user.setAccount(userName);
        user.setAuthCode("");
        user.setType(0);
        // This must be read before the user and the visitor flag are overwritten.
        String tempId = SpUtil.getInstance().isVisitorLogin() ? AppVariate.getUser().getId() : "";
        AppVariate.setUser(user);

        // Any non-zero isVisitor marks a visitor session, e.g. 1 gives true and 0 gives false.
        SpUtil.getInstance().setIsVisitorLogin(isVisitor != 0);
        // A failed setAuthMode returns its code, leaving the new User and visitor flag in place.
        QvOpenSDK.getInstance().setAuthMode(0, code -> {
            if (code != 0) {
                listener.onResult(code);
            } else {
                QvOpenSDK.getInstance().userLogin(userName, password, isVisitor, null,
                        qVResult -> {
                            if (qVResult.getCode() == 0) {
                                AppVariate.setAuthMode(0);
                                SpUtil.getInstance().setRememberPwd(true);
                                String userId = qVResult.getResult().getId();
                                String nickName = qVResult.getResult().getNick();
                                LogUtil.i("个人信息" + nickName);
                                // Empty values from the result leave the fresh User's id unset and
                                // its nickname unchanged.
                                if (!TextUtils.isEmpty(userId))
                                    AppVariate.getUser().setId(userId);
                                if (!TextUtils.isEmpty(nickName))
                                    AppVariate.getUser().setNickName(nickName);
                                // AppInfo still holds the previous account here because
                                // updateAppInfo runs later; the comparison decides whether cached
                                // device data belongs to this account.
                                String temp = AppInfo.getInstance().getAccount();
                                // The in-memory list is emptied either way; for the same account
                                // it is refilled asynchronously from the database.
                                DeviceManager.clearDeviceList();
                                if (!userName.equals(temp)) {
                                    LogUtil.i("account change, clear device data");
                                    AppDatabase.deleteCacheData();
                                } else {///切换同一账号，直接读取数据库

                                    AppDatabase.getDeviceAllInfoListAsync(new DeviceListCallback() {
                                        @Override
                                        public void onDeviceListReady(List<Device> deviceList) {
                                            DeviceManager.addDeviceList(deviceList);
                                        }
                                    });
                                }
                                // Only after a visitor session: favourites and their channels
                                // stored under the visitor id are re-saved under the new user's
                                // id.
                                if (!TextUtils.isEmpty(tempId)) {
                                    List<Favorites> favoritesList = AppDatabase.getAllFavorites(tempId);
                                    for (Favorites favorites : favoritesList) {
                                        List<FavoritesChannel> fccList = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
                                        for (FavoritesChannel fcc : fccList) {
                                            fcc.setUserId(AppVariate.getUser().getId());
                                            fcc.save();
                                        }
                                        favorites.setUserId(AppVariate.getUser().getId());
                                        favorites.update();
                                    }
                                }
                                // Visitor logins never store credentials in AppInfo.
                                if (!SpUtil.getInstance().isVisitorLogin()) {
                                    AppInfo.getInstance().updateAppInfo(qVResult.getResult().getId(), userName, password);
                                }
                                // setLoginSuccess runs first, so the login flag is already true
                                // and the id compared is AppInfo's account id, or "" if null.
                                setLoginSuccess(showPwdNeedLoading, isGoHome, listener);
                                checkCurrentAccountId();
                            } else {
                                listener.onResult(qVResult.getCode());
                            }
                        });
            }
        });
    }

    /**
     * Same flow as userLogin but through the SDK's MFA login with a verification type; on success
     * it also copies the MFA TTL and status into the User. On code 100101004 it sets MFA state 1
     * and TTL 0 and, when a result exists, stores its verify way before passing the code on.
     */
    public void userMfaLogin(final String userName, final String password, final boolean showPwdNeedLoading,
                          final Integer isVisitor,int type, final boolean isGoHome, final SimpleLoadListener listener) {
        NfcUnlockSessionBridge.onAccountLogout();
        User user = new User();
        user.setAccount(userName);
        user.setAuthCode("");
        user.setType(0);
        String tempId = SpUtil.getInstance().isVisitorLogin() ? AppVariate.getUser().getId() : "";
        AppVariate.setUser(user);

        SpUtil.getInstance().setIsVisitorLogin(isVisitor != 0);
        QvOpenSDK.getInstance().setAuthMode(0, code -> {
            if (code != 0) {
                listener.onResult(code);
            } else {
                QvOpenSDK.getInstance().userMfaLogin(userName, password, isVisitor,type, null,
                        qVResult -> {
                            if (qVResult.getCode() == 0) {
                                AppVariate.setAuthMode(0);
                                SpUtil.getInstance().setRememberPwd(true);
                                String userId = qVResult.getResult().getId();
                                String nickName = qVResult.getResult().getNick();
                                LogUtil.i("个人信息" + nickName);
                                if (!TextUtils.isEmpty(userId))
                                    AppVariate.getUser().setId(userId);
                                if (!TextUtils.isEmpty(nickName))
                                    AppVariate.getUser().setNickName(nickName);
                                AppVariate.getUser().setMfaTtl(qVResult.getResult().getMfaTtl());
                                AppVariate.getUser().setMfaTtlState(qVResult.getResult().getMfaStatus());
                                String temp = AppInfo.getInstance().getAccount();
                                DeviceManager.clearDeviceList();
                                if (!userName.equals(temp)) {
                                    LogUtil.i("account change, clear device data");
                                    AppDatabase.deleteCacheData();
                                } else {///切换同一账号，直接读取数据库

                                    AppDatabase.getDeviceAllInfoListAsync(new DeviceListCallback() {
                                        @Override
                                        public void onDeviceListReady(List<Device> deviceList) {
                                            DeviceManager.addDeviceList(deviceList);
                                        }
                                    });
                                }
                                if (!TextUtils.isEmpty(tempId)) {
                                    List<Favorites> favoritesList = AppDatabase.getAllFavorites(tempId);
                                    for (Favorites favorites : favoritesList) {
                                        List<FavoritesChannel> fccList = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
                                        for (FavoritesChannel fcc : fccList) {
                                            fcc.setUserId(AppVariate.getUser().getId());
                                            fcc.save();
                                        }
                                        favorites.setUserId(AppVariate.getUser().getId());
                                        favorites.update();
                                    }
                                }
                                if (!SpUtil.getInstance().isVisitorLogin()) {
                                    AppInfo.getInstance().updateAppInfo(qVResult.getResult().getId(), userName, password);
                                }
                                setLoginSuccess(showPwdNeedLoading, isGoHome, listener);
                                checkCurrentAccountId();
                            } else {
                                //其他包含了多因子的结果
                                if(qVResult.getCode() == 100101004){
                                    AppVariate.getUser().setMfaTtlState(1);
                                    AppVariate.getUser().setMfaTtl(0);
                                    // The result is null-checked before reading the verify way;
                                    // state and TTL are set regardless.
                                    if(qVResult.getResult()!=null)
                                        AppVariate.getUser().setVerifyWay(qVResult.getResult().getVerifyWay());
                                }
                                listener.onResult(qVResult.getCode());
                            }
                        });
            }
        });
    }



    /**
     * Cancels notifications and sets both login flags before SdkDeviceCoreHelper loads the device
     * list, then finishes in the two-argument overload. Callers pass isGoHome as getAlarmInfo,
     * which ends up in AppVariate.loginSuccess.
     */
    private void setLoginSuccess(final boolean showNeddLoading, final boolean getAlarmInfo, final SimpleLoadListener listener) {
        cancelNofitication();
        AppVariate.setIsLoginSuccess(true);
        SpUtil.getInstance().setIsLogin(true);
        long current = System.currentTimeMillis();
        SdkDeviceCoreHelper.getInstance().initDeviceList(false, result -> {
            // E.g. a 700 ms load waits another 1300 ms; a 0 ms load fails timeDiff > 0 and, like a
            // 2500 ms one, finishes at once.
            long timeDiff = System.currentTimeMillis() - current;
            LogUtil.i("use time: " + timeDiff);
            if (showNeddLoading) {
                    if (timeDiff > 0 && timeDiff < 2000) { // 设备列表加载不足 2 秒时，补足等待时间后再回调
                        QvRxJavaUtils.Wait(2000 - timeDiff, () -> {
                            UserHelper.this.setLoginSuccess(listener, getAlarmInfo);
                        });
                    } else {
                        setLoginSuccess(listener, getAlarmInfo);
                    }
            } else {
                setLoginSuccess(listener, getAlarmInfo);
            }
        });
    }

    /**
     * Final step of every successful flow here: stores the flag, opens the NFC session for a
     * non-visitor user-login account or ends it otherwise, posts MessageLoginChangeEvent and
     * reports 0.
     */
    private void setLoginSuccess(SimpleLoadListener listener, boolean getAlarmInfo) {
        AppVariate.loginSuccess = getAlarmInfo;
        if (AppVariate.isUserLoginMode() && !SpUtil.getInstance().isVisitorLogin()) {
            // A null or empty id is rejected inside the bridge with a warning, so no session
            // opens.
            NfcUnlockSessionBridge.onAccountLogin(AppVariate.getUserIdAll());
        } else {
            NfcUnlockSessionBridge.onAccountLogout();
        }
        EventBus.getDefault().post(new MessageLoginChangeEvent());
        listener.onResult(0);
    }

    /**
     * If the service lookup returns null, nothing is cancelled.
     */
    private void cancelNofitication() {
        NotificationManager notificationManager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    /**
     * isGoHome defaults to false.
     */
    public void noLoginInit(final boolean showPwdNeedLoading, final SimpleLoadListener listener) {
        noLoginInit(showPwdNeedLoading, listener, false);
    }

    /**
     * Switches the SDK to auth mode 1 and runs its noLoginInit, returning either failure code
     * directly. On success it installs a User with an empty account, copies the SDK user's id into
     * it and into AppInfo with an empty password, rebuilds the device list from the database and
     * finishes like a login. It neither ends the NFC session first nor compares accounts.
     */
    public void noLoginInit(boolean showPwdNeedLoading, SimpleLoadListener listener, boolean isGoHome) {
        QvOpenSDK.getInstance().setAuthMode(1, code1 -> {
            if (code1 != 0) {
                listener.onResult(code1);
            } else {
                QvOpenSDK.getInstance().noLoginInit(code2 -> {
                    if (code2 != 0) {
                        listener.onResult(code2);
                    } else {
                        User user = new User();
                        user.setAccount("");
                        user.setAuthCode("");
                        user.setType(0);
                        AppVariate.setUser(user);
                        AppVariate.setAuthMode(1);

                        // Without an SDK user the id stays unset and AppInfo is untouched, but the
                        // flow still reaches login success.
                        QvUser qvUser = QvVariates.getUser();
                        if (qvUser != null) {
                            user.setId(qvUser.getId());
                            AppInfo.getInstance().setAccountId(qvUser.getId());
                            AppInfo.getInstance().setPassword("");
                            AppInfo.getInstance().update();
                        } else {
                            LogUtil.e("no qv user !!");
                        }
                        DeviceManager.clearDeviceList();

                        AppDatabase.getDeviceAllInfoListAsync(new DeviceListCallback() {
                            @Override
                            public void onDeviceListReady(List<Device> deviceList) {
                                DeviceManager.addDeviceList(deviceList);
                            }
                        });

                        setLoginSuccess(showPwdNeedLoading, isGoHome, listener);
                        // Runs after setLoginSuccess has set login success, so the stored
                        // account id reflects the no-login state.
                        checkCurrentAccountId();
                    }
                });
            }
        });
    }

    /**
     * Maps the session to an id: "-1" when not logged in, "-2" in no-login mode, otherwise
     * AppInfo's account id or "" if null. onLoginAccountChange fires only when this differs from
     * the stored value. E.g. logging out after account "abc" stores "-1" and fires once; a second
     * logout finds "-1" and does not.
     */
    private void checkCurrentAccountId() {
        String accountId;
        if (AppVariate.isLoginSuccess()) {
            if (AppVariate.isNoLoginMode()) {
                accountId = "-2";
            } else {
                if (AppInfo.getInstance().getAccountId() != null) {
                    accountId = AppInfo.getInstance().getAccountId();
                } else {
                     accountId = "";
                }
            }
        } else {
            accountId = "-1";
        }

        String lastAccountId = SpUtil.getInstance().getCurrentLoginAccountId();
        if (!accountId.equals(lastAccountId)) {
            onLoginAccountChange();
        }
        // Written on every call, even when unchanged.
        SpUtil.getInstance().setCurrentLoginAccountId(accountId);
    }

    /**
     * Logs mode and id, then lets DownloadManager react to the account switch.
     */
    private void onLoginAccountChange() {
        LogUtil.i("onLoginAccountChange, current mode: " + (AppVariate.isNoLoginMode() ? "no login" : "login")
                + " ,account id: " + AppInfo.getInstance().getAccountId());

        DownloadManager.INSTANCE.onAccountChange();
    }

    /**
     * Loaded only when getInstance first touches it, creating the single instance.
     */
    private static class SingletonHolder {
        private static final UserHelper instance = new UserHelper();
    }
}
