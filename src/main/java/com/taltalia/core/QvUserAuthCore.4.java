package com.taltalia.core;
import android.text.TextUtils;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessCloudIdAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsDeviceSharedListResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsGetSharedDevicesResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsListResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsShareTimeResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareAcceptResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareCreateResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareGetLinkResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareListResp;
import com.taltalia.qvweb.userauth.bean.response.ShareDeviceAcceptInvitationResp;
import com.taltalia.qvweb.userauth.bean.response.ShareDeviceGetInvitationCodeResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import com.taltalia.qvweb.userauth.bean.response.UserLoginResp;
import com.taltalia.qvweb.userauth.bean.response.UserPswResetResp;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.simpleframework.xml.core.Persister;

public class QvUserAuthCore implements DownChannelManager.OnCheckLoginListener,
        DownChannelManager.onDownChannelInitListener {
    /**
     * Set to true only when a login succeeds in getLoginResult.
     */
    public boolean islogined;
    private static QvUserAuthCore instance;

    private final Persister persister = new Persister();
    private CallBack mCallBack;
    private OkHttpClient uploadOkHttpClient;
    private QvUser needLoginUser;
    private QvUser qvUser;
    private QvUser resetUser;

    /**
     * Lazily created singleton. The inner null check stops two threads from both constructing an
     * instance.
     */
    public static QvUserAuthCore getInstance() {
        if(instance == null){
            synchronized (QvUserAuthCore.class){
                if(instance == null){
                    instance = new QvUserAuthCore();
                }
            }
        }
        return instance;
    }

    /**
     * Either callback being registered is enough to parse the response. Both are notified
     * independently below, so a login and a re-login listener can each receive the same result.
     */
    private void getLoginResult(String respString) {
        if (mLoginCallBack == null && mReLoginCallBack == null) {
            LogUtil.e("mLoginCallBack is null");
            return;
        }
        try {
            UserLoginResp resp = persister.read(UserLoginResp.class, respString);
            LogUtil.i(resp.toString());
            // The session id and account id are written to the SDK globals before the result code
            // is checked. Any response that carries them, even a failed one, overwrites the stored
            // values.
            if (resp.getHeader().getSession() != null) {
                SDKVariates.SESSION_ID = resp.getHeader().getSession().getId();
            }

            if (resp.getContent() != null) {
                SDKVariates.ACCOUNT_ID = resp.getContent().getAccountId();
            }
            QvRespHeader header = new QvRespHeader();
            int header_result = resp.getHeader().getResult();
            header.setResult(header_result);
            header.setExtcode(resp.getHeader().getExtcode());
            header.setExtmsg(resp.getHeader().getExtmsg());
            // Result 0 is the only success path. It is the only place in this class that sets
            // islogined, and it persists the account.
            if (header_result == 0) {
                islogined = true;
                if (null != needLoginUser) {
                    // 登录成功, 根据返回值更新本地的对象, 然后更新到sp
                    qvUser = needLoginUser;
                } else {
                    LogUtil.i("needLoginUser is null");
                }
                qvUser.setId(resp.getContent().getAccountId());
                qvUser.setNick(resp.getContent().getNick());
                // Avatar, token and expiry are replaced only when the response has a non-empty
                // value, so an empty field keeps the stored one. Expiry is updated only together
                // with a new token, never on its own.
                if (!TextUtils.isEmpty(resp.getContent().getAvatar())) {
                    qvUser.setAvatar(resp.getContent().getAvatar());
                }
                if (!TextUtils.isEmpty(resp.getContent().getToken())) {
                    qvUser.setToken(resp.getContent().getToken());
                    qvUser.setExpire(resp.getContent().getExpire());
                }
                // The account is saved with the region currently selected in QvLocationManager.
                // The redirect branch below saves the region from the response instead.
                QvAccountInfo info = new QvAccountInfo();
                info.setAccount(qvUser.getAccount());
                info.setGroupId(QvLocationManager.getInstance().getCurrentRegionId());
                SpUtil.getInstance().setAccountInfo(info);
                QvVariates.updateUser(qvUser);
                // 登录成功的时候就去初始化报警服务
                QvAlarmCore.isLogoutAlarm = false;
                QvAlarmCore.getInstance().clear();
                QvAlarmCore.getInstance().loginAlarm().subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.i("报警服务器初始化成功 " + integer);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        LogUtil.i("报警服务器初始化失败: ");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                if (null != mLoginCallBack) {
                    mLoginCallBack.onSuccess(header, qvUser);
                }
                if (null != mReLoginCallBack) {
                    mReLoginCallBack.onSuccess(header, qvUser);
                }
            }
            // account belongs to another region: reconnect there and log in again
            else if (header_result == 100101000) {
                // The redirect region is saved before the down channel restarts, then the same
                // user is logged in again with the re-login callback. Neither callback is notified
                // directly on this branch.
                int ipRegionId = resp.getContent().getIpRegionId();
                QvAccountInfo info = new QvAccountInfo(needLoginUser.getAccount(), ipRegionId);
                SpUtil.getInstance().setAccountInfo(info);
                restartDownChannel(3, ipRegionId);
                userReLogin(needLoginUser, mReLoginCallBack);
            } else {
                // On any other non-zero result, the login callback still gets onSuccess, with the
                // failure code in the header. Callers must check header.getResult(). The re-login
                // callback gets onFail with the raw code.
                if (null != mLoginCallBack) {
                    mLoginCallBack.onSuccess(header, qvUser);
                }
                if (null != mReLoginCallBack) {
                    mReLoginCallBack.onFail(header_result);
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            if (null != mLoginCallBack) {
                mLoginCallBack.onFail(-1);
            }
            if (null != mReLoginCallBack) {
                mReLoginCallBack.onFail(-1);
            }
        }
    }

    /**
     * Maps an extension to an image MIME type, ignoring case. Locale.US keeps the lowercasing
     * independent of the device locale, so "PHOTO.JPG" gives image/jpeg everywhere. A null name or
     * an unknown extension falls back to image/png; "a.tiff" gives image/png.
     */
    private static String getMimeTypeFromFileName(String fileName) {
        if(fileName == null){
            return "image/png";
        }
        String lowerName = fileName.toLowerCase(Locale.US);
        if(lowerName.endsWith(".jpg")){
            return "image/jpeg";
        }
        if(lowerName.endsWith(".jpeg")){
            return "image/jpeg";
        }
        if(lowerName.endsWith(".png")){
            return "image/png";
        }
        if(lowerName.endsWith(".gif")){
            return "image/gif";
        }
        if(lowerName.endsWith(".bmp")){
            return "image/bmp";
        }
        if(lowerName.endsWith(".webp")){
            return "image/webp";
        }
        return "image/png";
    }

    private void getNoLoginShareAcceptResp(String respString) {
        if(mNoLoginShareAcceptCallBack == null){
            return;
        }
        // A null from readData is reported as result -1 together with the null response. Otherwise
        // the result is 0, whatever the response header says.
        NoLoginShareAcceptResp resp = readData(NoLoginShareAcceptResp.class, respString);
        mNoLoginShareAcceptCallBack.onResult(resp != null ? 0 : -1, resp);
    }

    private void getNoLoginShareCreateResp(String respString) {
        if(mNoLoginShareCreateCallBack == null){
            return;
        }
        NoLoginShareCreateResp resp = readData(NoLoginShareCreateResp.class, respString);
        mNoLoginShareCreateCallBack.onResult(resp != null ? 0 : -1, resp);
    }

    private void getNoLoginShareGetLinkResp(String respString) {
        if(mNoLoginShareGetLinkCallBack == null){
            return;
        }
        NoLoginShareGetLinkResp resp = readData(NoLoginShareGetLinkResp.class, respString);
        mNoLoginShareGetLinkCallBack.onResult(resp != null ? 0 : -1, resp);
    }

    private void getNoLoginShareListResp(String respString) {
        if(mNoLoginShareListBack == null){
            return;
        }
        NoLoginShareListResp resp = readData(NoLoginShareListResp.class, respString);
        mNoLoginShareListBack.onResult(resp != null ? 0 : -1, resp);
    }

    private void getPasswordResetResp(String respString) {
        if(mCallBack == null){
            return;
        }
        try {
            UserPswResetResp resp = persister.read(UserPswResetResp.class, respString);
            // On the redirect code, the reset is sent again for resetUser through the same
            // callback after the channel restarts. The callback hears only the final answer.
            if(resp.getHeader().getResult() == 100101000){
                restartDownChannel(3, resp.getContent().getRedirectRegionId());
                resetUserPwd(resetUser, resetUser.getAuthType(), mCallBack);
            }else{
                // Every other server result, including failures, is delivered through onSuccess
                // with the header. onFail(-1) means only that the response could not be parsed.
                QvRespHeader respHeader = new QvRespHeader();
                respHeader.setResult(resp.getHeader().getResult());
                respHeader.setExtcode(resp.getHeader().getExtcode());
                respHeader.setExtmsg(resp.getHeader().getExtmsg());
                mCallBack.onSuccess(respHeader);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mCallBack.onFail(-1);
        }
    }

    /**
     * Uses the common response handler. It does not have the redirect handling of the
     * reset-by-account path.
     */
    private void getPasswordModifyResp(String respString) {
        getComResp(respString);
    }

    private void getPasswordResetByPhoneResp(String respString) {
        getComResp(respString);
    }

    private void getShareAccessCloudIdAddCallBack(String respString) {
        if(mShareAccessCloudIdAddCallBack == null){
            return;
        }
        try {
            ShareAccessCloudIdAddDeviceContent content = persister.read(ShareAccessCloudIdAddDeviceContent.class, respString);
            // The result is always 0 here. A parse failure is only logged and the callback is
            // never called, so callers get no answer in that case.
            mShareAccessCloudIdAddCallBack.onResult(0, content);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    private void getShareAccessSwitch(String respString) {
        if(mShareAccessSwitchCallBack == null){
            return;
        }
        try {
            // Parse failures are only logged. The callback is not invoked.
            ShareAccessSwitchContent content = persister.read(ShareAccessSwitchContent.class, respString);
            mShareAccessSwitchCallBack.onResult(content);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    private void getSubDeviceListResp(String respString) {
        if(mGetSubDeviceListCallBack == null){
            return;
        }
        // The JSON response is passed through as parsed, including null, with no result code.
        GetSubDeviceListResp resp = readJsonData(GetSubDeviceListResp.class, respString);
        mGetSubDeviceListCallBack.onResult(resp);
    }

    private void getThirdJoinRegisterResp(String respString) {
        if(mThirdJoinRegisterCallBack == null){
            return;
        }
        ThirdJoinRegisterResp resp = readData(ThirdJoinRegisterResp.class, respString);
        mThirdJoinRegisterCallBack.onResult(resp != null ? 0 : -1, resp);
    }

    private void getUnbindDevResult(String respString) {
        if(mDevUnbindCallBack == null){
            LogUtil.e("mDevUnbindCallBack is null");
            return;
        }
        try {
            UserAuthComResp resp = persister.read(UserAuthComResp.class, respString);
            // The raw header result is forwarded. onFail is reserved for unparseable responses.
            mDevUnbindCallBack.onUnbindDevice(resp.getHeader().getResult());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mDevUnbindCallBack.onFail(-1);
        }
    }

    private void getShareDevicesInvitationCodeResp(String respString) {
        if(mShareDeviceGetInvitationCodeCallBack == null){
            return;
        }
        try {
            ShareDeviceGetInvitationCodeResp resp = persister.read(ShareDeviceGetInvitationCodeResp.class, respString);
            int result = resp.getHeader().getResult();
            // A device is built from the invitation content only on result 0. Any other code goes
            // to onFail unchanged.
            if(result == 0){
                ShareDeviceGetInvitationCodeResp.Content content = resp.getContent();
                QvDevice device = new QvDevice();
                device.setInvitePage(content.getInvitePage());
                device.setUmid(content.getDeviceId());
                device.setAccountId(content.getOwnerId());
                device.setInviteCode(content.getInviteCode());
                device.setExpireMinutes(content.getExpireMinutes());
                mShareDeviceGetInvitationCodeCallBack.onResult(device);
            }else{
                mShareDeviceGetInvitationCodeCallBack.onFail(result);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mShareDeviceGetInvitationCodeCallBack.onFail(-1);
        }
    }

    private void getShareDevicesAcceptInvitationResp(String respString) {
        if(mShareDeviceAcceptInvitationCallBack == null){
            return;
        }
        try {
            ShareDeviceAcceptInvitationResp resp = persister.read(ShareDeviceAcceptInvitationResp.class, respString);
            int result = resp.getHeader().getResult();
            mShareDeviceAcceptInvitationCallBack.onResult(result);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mShareDeviceAcceptInvitationCallBack.onFail(-1);
        }
    }

    private void getFriendsShareTimeModifyResp(String respString) {
        if(mFriendsShareTimeCallBack == null){
            return;
        }
        try {
            FriendsShareTimeResp resp = persister.read(FriendsShareTimeResp.class, respString);
            mFriendsShareTimeCallBack.onResult(resp.getHeader().getResult());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mFriendsShareTimeCallBack.onFail(-1);
        }
    }

    private void getFriendsListResp(String respString) {
        if(mGetFriendsListCallBack == null){
            return;
        }
        try {
            FriendsListResp resp = persister.read(FriendsListResp.class, respString);
            // unreadApply stays -1 and the list stays empty when no response object is read. An
            // empty friend list still reaches onResult rather than onFail.
            int unreadApply = -1;
            List<FriendsListResp.Item> items = new ArrayList<>();
            if(null != resp){
                FriendsListResp.Friends friends = resp.getContent().getFriends();
                unreadApply = friends.getUnreadApply();
                items.addAll(friends.getFriendsList());
            }
            List<QvUser> users = new ArrayList<>();
            for(FriendsListResp.Item item:items){
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setNick(item.getNick());
                user.setMemoName(item.getMemoName());
                user.setStatus(item.getStatus());
                user.setAccount(item.getAccount());
                users.add(user);
            }
            mGetFriendsListCallBack.onResult(users,unreadApply);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mGetFriendsListCallBack.onFail(-1);
        }
    }

    private void getFriendsDeviceSharedListResp(String respString) {
        if(mFriendsDeviceSharedCallBack == null){
            return;
        }
        try {
            FriendsDeviceSharedListResp resp = persister.read(FriendsDeviceSharedListResp.class, respString);
            List<FriendsDeviceSharedListResp.Item> items = new ArrayList<>();
            if(null != resp){
                items.addAll(resp.getContent().getFriends().getFriendsList());
            }
            List<QvUser> users = new ArrayList<>();
            for(FriendsDeviceSharedListResp.Item item : items){
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setMemoName(item.getMemoName());
                user.setAccount(item.getAccount());
                user.setPowers(item.getPowers());
                user.setWeekdays(item.getWeekdays());
                user.setPeriods(item.getPeriods());
                // shareState is copied only when present, so a missing value keeps the QvUser
                // default.
                if(null != item.getShareState()){
                    user.setShareState(item.getShareState());
                }
                users.add(user);
            }
            mFriendsDeviceSharedCallBack.onResult(users);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mFriendsDeviceSharedCallBack.onFail(-1);
        }
    }

    /**
     * This response is read with the same schema as the share-time response. Only the header
     * result is forwarded.
     */
    private void getFriendsSharePermissionModifyResp(String respString) {
        if(mFriendsSharePermissionCallBack == null){
            return;
        }
        try {
            FriendsShareTimeResp resp = persister.read(FriendsShareTimeResp.class, respString);
            mFriendsSharePermissionCallBack.onResult(resp.getHeader().getResult());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mFriendsSharePermissionCallBack.onFail(-1);
        }
    }

    private void getFriendsSharedDevicesResp(String respString) {
        if(mFriendsGetSharedDevice == null){
            return;
        }
        try {
            FriendsGetSharedDevicesResp resp = persister.read(FriendsGetSharedDevicesResp.class, respString);
            int result = resp.getHeader().getResult();
            // The device list is mapped only on result 0. A missing devices element throws and is
            // reported as -1.
            if(result == 0){
                List<FriendsGetSharedDevicesResp.Item> friends = resp.getContent().getDevices().getDeviceList();
                List<QvDevice> devices = new ArrayList<>();
                for(FriendsGetSharedDevicesResp.Item friend:friends){
                    QvDevice device = new QvDevice();
                    device.setUmid(friend.getDeviceId());
                    device.setDevName(friend.getDeviceName());
                    device.setWeekdays(friend.getWeekdays());
                    device.setPeriods(friend.getPeriods());
                    device.setPowers(friend.getPowers());
                    // The isHsDevice flag from the server becomes the device's cloud type info.
                    device.setDeviceCloudTypeInfo(friend.getIsHsDevice());
                    devices.add(device);
                }
                mFriendsGetSharedDevice.onGetDevList(devices);
            }else {
                mFriendsGetSharedDevice.onFail(result);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            mFriendsGetSharedDevice.onFail(-1);
        }
    }

    /**
     * The upload client is built once, on first use, and shared afterwards. It has a 30 s connect
     * timeout and 60 s read and write timeouts for large transfers.
     */
    private OkHttpClient getUploadOkHttpClient() {
        if(uploadOkHttpClient == null){
            synchronized (this){
                if(uploadOkHttpClient == null){
                    uploadOkHttpClient =  new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return uploadOkHttpClient;
    }

    private DeviceResponseCallBack mShareDeviceGetInvitationCodeCallBack;

    private ResponseCallBack mShareDeviceAcceptInvitationCallBack;

    private GetFriendsCallBack mGetFriendsListCallBack;

    private GetFriendsListCallBack mFriendsDeviceSharedCallBack;

    private ResponseCallBack mFriendsShareTimeCallBack;

    private ResponseCallBack mFriendsSharePermissionCallBack;

    private GetDevListCallBack mFriendsGetSharedDevice;

    public interface BaseCallBack {
        void onFail(int result);
    }

    public interface LoginCallBack extends BaseCallBack {
        void onSuccess(QvRespHeader header, QvUser qvUser);
    }

    private LoginCallBack mLoginCallBack;
    private ReLoginCallBack mReLoginCallBack;

    public interface ReLoginCallBack extends BaseCallBack {
        void onSuccess(QvRespHeader header, QvUser qvUser);
    }

    private DevUnbindCallBack mDevUnbindCallBack;

    private NoLoginShareCreateCallBack mNoLoginShareCreateCallBack;

    private NoLoginShareAcceptCallBack mNoLoginShareAcceptCallBack;

    private NoLoginShareListBack mNoLoginShareListBack;

    private NoLoginShareGetLinkCallBack mNoLoginShareGetLinkCallBack;

    private ThirdJoinRegisterCallBack mThirdJoinRegisterCallBack;

    private GetSubDeviceListCallBack mGetSubDeviceListCallBack;

    private ShareAccessSwitchCallBack mShareAccessSwitchCallBack;

    private ShareAccessCloudIdAddCallBack mShareAccessCloudIdAddCallBack;
}
