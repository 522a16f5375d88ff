/*
 * Declares the account-side operations: multi-factor settings, registration and password reset,
 * login and logout, binding, naming and unbinding devices, device groups, homes and invitations,
 * share requests, sub-device queries, LAN discovery, and share-access entries added by IP or cloud
 * id. Most methods return void and deliver results through a LoadListener or SimpleLoadListener.
 * getDeviceList, getDeviceListWithCloudDoorbell and getLanOnlineDeviceInfo(int, Callback) return a
 * QvObservable, getDeviceOnlineStatusDirect returns an int, and isLoginSuccess returns a boolean.
 * The three set...Listener methods register QvOpenSDK listener interfaces for events rather than
 * making a single request.
 */
package com.taltalia.openapi.api;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessCloudIdAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessIpAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceAddAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceDelAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceUpdateAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetTwoFactorAuthenticationCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.InviteUserToHomeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.ShareDeviceInfo;
import com.taltalia.qvweb.userauth.bean.json.request.UpdateTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.UpgradeGuestAccountContent;
import com.taltalia.qvweb.userauth.bean.json.response.AccountTwoVerifyDataResp;
import com.taltalia.qvweb.userauth.bean.json.response.CheckUserRegisteredResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetDeviceAreaListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetHomeDataByIdResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetHomeListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetTwoFactorAuthenticationCodeResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;
import com.taltalia.qvweb.userauth.bean.json.response.MultiAccessAccountResp;
import com.taltalia.qvweb.userauth.bean.json.response.OrganizationListResp;
import com.taltalia.qvweb.userauth.bean.json.response.ShareHistoryListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

/**
 * Any implementing class must supply every method declared below. Adding a method without a
 * default body forces each implementation to change.
 */
public interface QvApiInterface {

    //API分类接口-用户类
    //**********************************************************************
    //                                 accountGoogleMfaState
    //**********************************************************************
    /**
     * 开启/关闭 Google Mfa服务
     * @param state 状态
     */
    void googleMfaChangeState(int state, LoadListener<GoogleMfaChangeStateResp> loading);

    /**
     * 设置Google Mfa信息
     */
    void setGoogleMfaInfo(SetGoogleMfaInfoContent dto, SimpleLoadListener listener);

    /**
     * 修改二次验证绑定类型
     */
    void updateTwoFactorAuthenticationInfo(UpdateTwoFactorAuthenticationInfoContent dto, LoadListener<GoogleMfaCodeResp> loading);

    //**********************************************************************
    //                                 bindUser
    //**********************************************************************
    /**
     * 获取设备列表
     */
    QvObservable getDeviceList(LoadListener<List<QvDevice>> loading);

    /**
     * 获取设备与家宽设备和云门铃设备的绑定列表
     */
    QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> loading);

    /**
     * app获取设备绑定以后它的在线状态
     * @param deviceId  设备id
     */
    void getDeviceOnlineStatus(String deviceId, SimpleLoadListener listener);

    /**
     * app获取设备是否在线，直接返回不用回调
     */
    int getDeviceOnlineStatusDirect(String deviceId);

    /**
     * app请求添加设备信息
     * @param serial 设备Id
     * @param userName 用户名
     * @param password 密码
     * @param type 操作码
     */
    void bindDevice(String serial, String userName, String password, String type, LoadListener<QvDevice> loading);

    /**
     * app请求添加设备信息
     * @param serial 设备Id
     * @param userName 用户名
     * @param password 密码
     * @param type 操作码
     */
    void bindDevice(String serial, String userName, String password, String type, Integer customerId, Integer customerAtB, String uuid, LoadListener<QvDevice> loading);
    /**
     * app请求更改设备名称
     * @param deviceID 设备Id
     * @param deviceName 设备名称
     */
    void deviceModifyName(String deviceID, String deviceName, boolean isAttachment, Integer uartAddr, SimpleLoadListener listener);

    /**
     * app解绑设备
     * @param dev 要解绑的设备对象，传入其他属性可设为null
     * @param hasToDeleteAll 是否级联解绑？true，级联；false，不级联
     */
    void unbindDevice(QvDevice dev, boolean hasToDeleteAll, SimpleLoadListener listener);

    /**
     * 获取设备的绑定状态
     */
    void getDeviceBindStatus(String serial, int type, LoadListener<QvDeviceBindInfo> listener);


    /**
     * 通过邮箱注册新账号
     * @param registerType 注册账号类型
     * @param userName 用户名
     * @param password 密码
     * @param verifyCode 验证码
     * @param lang 语言
     */
    void accountRegisterByEmail(int registerType, String userName, String password, String verifyCode, String lang, SimpleLoadListener listener);

    /**
     * Same as the email registration above plus a boxed sourceVid, so null is accepted. The extra
     * argument gives it a different arity, so calls never clash with the shorter overload.
     */
    void accountRegisterByEmail(int registerType, String userName, String password, String verifyCode, String lang, Integer sourceVid, SimpleLoadListener listenter);

    /**
     * APP 通过手机号注册
     * @param preNum   手机号
     * @param password 密码
     * @param verifyCode 验证码
     */
    void accountRegisterByPhoneNum(String preNum, String password, String verifyCode, SimpleLoadListener listener);

    /**
     * Phone registration with the added Integer sourceVid. As with the email pair, the argument
     * count alone picks the overload.
     */
    void accountRegisterByPhoneNum(String preNum, String password, String verifyCode, Integer sourceVid, SimpleLoadListener listender);

    /**
     * 发送注册验证码
     */
    void accountRegisterSend(String phoneNum, String lang, SimpleLoadListener listener);


    //**********************************************************************
    //                                 accountReset
    //**********************************************************************

    /**
     * 通过邮箱发送重置密码验证码
     * @param userName 用户名
     */
    void resetPasswordSendByEmail(String userName, SimpleLoadListener listener);

    /**
     * 根据邮箱或者手机号发送验证码到用户的邮箱或者手机
     * @param resetType  重置类型
     * @param userName   用户名
     */
    void resetPasswordBySendCode(int resetType, String userName, SimpleLoadListener listener);

    /**
     * 发送验证码验证
     * @param resetType 重置类型
     * @param userName 用户名
     * @param verifyCode 验证码
     * @param msg 密码
     */
    void resetPasswordBySendCodeVerify(int resetType, String userName, String verifyCode, String msg, SimpleLoadListener listener);

    //**********************************************************************
    //                                 accountUnregister
    //**********************************************************************

    /**
     * 删除账号
     * @param verifyCode  验证码
     */
    void accountUnregister(String verifyCode, SimpleLoadListener listener);

    /**
     * 删除账号
     * @param verifyCode 验证码
     * @param bCheckType 检测类型
     * @param unregisterType 类型
     */
    void accountUnregister(String verifyCode, Integer bCheckType, Integer unregisterType, SimpleLoadListener listener);

    /**
     * 发送用户注销的验证码
     */
    void accountUnregisterSend(String lang, SimpleLoadListener listener);

    //**********************************************************************
    //                                 multiAccessAccount
    //**********************************************************************

    /**
     * 删除多重接入用户
     * @param username 用户名
     */
    void kickoutMultiAccessAccount(String username, List<Integer> sessionIds, int remain, SimpleLoadListener listener);

    //**********************************************************************
    //                                 user
    //**********************************************************************

    /**
     * 设置账号昵称
     * @param nickName 昵称
     */
    void accountModifyNickName(String nickName, SimpleLoadListener listener);

    /**
     * 设置账号密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    void accountModifyPassword(String oldPassword, String newPassword, SimpleLoadListener listener);

    /**
     * 设置用户头像
     * @param fileUrl 文件url
     */
    void accountUploadAvatarFileUrl(String fileUrl, SimpleLoadListener listener);

    /**
     * 用户登出
     */
    void userLogout(SimpleLoadListener listener);

    /**
     * Has the same SimpleLoadListener-only signature as userLogout. Nothing declared in this
     * interface distinguishes the two.
     */
    void loginOUt(SimpleLoadListener listener);

    /**
     * Answers synchronously as a boolean instead of through a listener. The login methods, by
     * contrast, deliver a QvUser via LoadListener.
     */
    boolean isLoginSuccess();
    //**********************************************************************
    //                                 deviceArea
    //**********************************************************************
    /**
     * 添加设备组
     */
    void addDeviceArea(DeviceAddAreaReqContent dto, SimpleLoadListener listener);

    /**
     * 删除设备组
     */
    void delDeviceArea(DeviceDelAreaReqContent dto, SimpleLoadListener listener);

    /**
     * 获取设备组
     * @param serialNumberList 设备 id
     */
    void getDeviceAreaList(List<String> serialNumberList, LoadListener<List<GetDeviceAreaListResp.Area>> listener);

    /**
     * 修改设备组
     */
    void updateDeviceArea(DeviceUpdateAreaReqContent dto, SimpleLoadListener listener);


    //**********************************************************************
    //                                 shareDevice
    //**********************************************************************
    /**
     * app向摄像机主动添加分享账户
     */
    void setMultiShareDeviceInfoContent(List<ShareDeviceInfo> shareDevices, SimpleLoadListener listener);

    /**
     * 发送分享请求
     */
    void sendShareRequest(String serial, String account, int type, SimpleLoadListener listener);

    /**
     * 获取请求分享的历史记录
     * @param serial 设备Id
     */
    void getHistoryList(String serial, LoadListener<ShareHistoryListResp> listener);

    /**
     * 删除请求分享的历史记录
     */
    void setDeleteHistoryRecord(List<Integer> idList, String serial, SimpleLoadListener listener);

    /**
     * 设置同意的请求列表
     */
    void isApplyShare(IsAcceptShareRepContent dto, List<IsAcceptShareRepContent.ItemsBean> allowJoinDevList, SimpleLoadListener listener);

    /**
     * 获取请求分享的设备列表
     */
    void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener);

    //**********************************************************************
    //                                 homeMember
    //**********************************************************************
    /**
     * 移除家庭成员
     * @param homeId  家庭id
     * @param userId  用户id
     */
    void removeHomeMember(String homeId, Integer userId, SimpleLoadListener listener);

    //**********************************************************************
    //                                 userHome
    //**********************************************************************
    /**
     * 创建家庭
     * @param name  家庭名称
     * @param location  家庭地址
     */
    void createHome(String name, String location, SimpleLoadListener listener);

    /**
     * 编辑家庭
     * @param homeId  家庭id
     * @param name  家庭名称
     * @param location  家庭地址
     */
    void updateHomeData(String homeId, String name, String location, Integer isDefault, SimpleLoadListener listener);

    /**
     * 删除家庭
     */
    void deleteHome(String homeId, SimpleLoadListener listener);

    /**
     * 家庭列表 分页
     * @param page  页码
     * @param size  每页数量
     */
    void getHomeList(Integer page, Integer size, LoadListener<GetHomeListResp> listener);

    /**
     * 通过id获取家庭
     */
    void getHomeDataById(String homeId, Integer page, Integer size, LoadListener<GetHomeDataByIdResp> listener);

    /**
     * 移动设备到家庭
     */
    void moveDeviceToHome(String homeId, List<String> deviceIds, SimpleLoadListener listener);

    /**
     * 获取原智联设备（IPS）列表
     * @param serialNumberList  设备序列号列表
     */
    void getIpsDeviceList(List<String> serialNumberList, LoadListener<List<QvIpsDeviceInfo>> listener);

    /**
     *绑定原智联设备（IPS）到云平台
     * @param req 绑定请求
     */
    void linkIpsDevice(LinkDeviceReqContent req, SimpleLoadListener listener);
    /**
     * 发送邀请
     */
    void inviteUserToHome(String homeId, Integer memberId, String userName, String userId, String account, List<InviteUserToHomeReqContent.DeviceItem> authDevices, SimpleLoadListener listener);

    /**
     * 用户回应邀请
     */
    void respondHomeInvitation(String homeId, String logId, SimpleLoadListener listener);

    /**
     * 离开家庭
     */
    void leaveHome(String homeId, SimpleLoadListener listener);

    // 重置二次验证谷歌验证码
    void setResetGoogleMfaCode(String account, String userName, LoadListener<GoogleMfaCodeResp> loading);

    /**
     * Takes the same account and userName as setResetGoogleMfaCode. This one reports only success
     * or failure, while the set variant delivers a GoogleMfaCodeResp.
     */
    void getResetGoogleMfaCode(String account, String userName, SimpleLoadListener loading);


    /**
     * 获取设备的一次性动态密码
     * @param dev 设备
     */
    void getDeviceDynamicPwd(String dev, SimpleLoadListener listener);

    /**
     * 获取设备的一次性动态密码(自定义过期时间)
     * @param dev 设备
     * @param daysToExpire 生成密码多少天后过期
     */
    void getDeviceDynamicPwd(String dev, int daysToExpire, SimpleLoadListener listener);

    /**
     * 账号登录
     */
    void userLogin(String usr, String pwd, int loginType, LoadListener<QvUser> loading);

    /**
     * 账号登录(TwoStep)
     */
    void userMfaLogin(String usr, String pwd, int loginType, int mfaCode, LoadListener<QvUser> loading);
    //**********************************************************************
    //airPlugAuthorize
    //**********************************************************************

    /**
     * 根据 AccountCode 和 ThirdAccessToken，向平台申请一个新的权限
     */
    void thirdCreateToken(String accountCode, String accessToken, String thirdAccessToken, LoadListener<String> loading);

    //**********************************************************************
    //licenseBind
    //**********************************************************************
    void bindHsDevice(QvDevice device, SimpleLoadListener listener);

    /**
     * Shares bindHsDevice's signature and takes the whole QvDevice, so the device object carries
     * every field the update needs.
     */
    void updateHsDevice(QvDevice device, SimpleLoadListener listener);

    /**
     * Unbinds a list of devices in one request with a single SimpleLoadListener for the whole
     * list, so there is no per-device outcome.
     */
    void unbindShareDeviceList(List<QvDevice> deviceList, SimpleLoadListener listener);

    /**
     * 设置接收license解绑事件回调.
     * @param listener 回调接口
     */
    void setOnLicenseUnbindListener(QvOpenSDK.OnCloudDoorbellInfoChangeListener listener);

    //**********************************************************************
    //userAuth
    //**********************************************************************

    /**
     * 设置接收设备信息改变事件回调
     *
     * @param listener 回调接口
     */
    void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener);

    /**
     * 根据手机号或邮箱检查用户是否注册
     * @param account 手机号或邮箱
     */
    void checkUserRegistered(String account, LoadListener<CheckUserRegisteredResp> loading);

    /**
     * 申请访客账号
     * @param userId 用户id
     */
    void visitorRegisterAccount(String userId, LoadListener<ApplyVisitorAccountResp> loading);

    /**
     * 用户登录(访客账号)
     * @param account 账号
     * @param password 密码
     */
    void authorizeTokenLogin(String account, String password, LoadListener<QvUser> loading);

    /**
     * 升级访客账号，绑定手机
     * @param dto 升级参数
     */
    void upgradeGuestAccount(UpgradeGuestAccountContent dto, LoadListener<String> loading);


    /**
     * 获取双重验证的各种要素，用于加强登录验证
     */
    void getTwoVerifyAccountData(LoadListener<AccountTwoVerifyDataResp> loading);

    /**
     * 获取二次验证验证码
     * @param dto 获取二次验证参数dto
     */
    void getTwoFactorAuthenticationCode(GetTwoFactorAuthenticationCodeContent dto, LoadListener<GetTwoFactorAuthenticationCodeResp> loading);

    /**
     * 设置二次验证
     */
    void setTwoFactorAuthenticationInfo(SetTwoFactorAuthenticationInfoContent dto, SimpleLoadListener loading);

    /**
     * Needs no input besides the listener. The result arrives as one OrganizationListResp.
     */
    void getOrganizationList(LoadListener<OrganizationListResp> loading);

    /**
     * Pages with primitive int pageNo and pageSize, so neither can be null. getHomeList, by
     * contrast, uses boxed Integer paging arguments.
     */
    void getMultiAccessAccountList(int pageNo, int pageSize, LoadListener<MultiAccessAccountResp> loading);

    /**
     * The entries are the SubDevice type nested in QvDeviceAttachmentInfo, the same type
     * getSubDeviceList delivers. Fetched sub-devices can therefore be passed back with altered
     * visibility.
     */
    void setSubDeviceVisibility(String serialNumber, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener loading);

    /**
     * 子设备分页查询接口
     * @param serialNumberList 设备序列号列表
     * @param loading 回调，子设备分页查询结果列表
     */
    void getSubDeviceList(List<String> serialNumberList, LoadListener<List<QvDeviceAttachmentInfo>> loading);

    /**
     * 子设备分页查询接口
     * @param serialNumberList 主设备序列号列表
     * @param channelList 通道列表
     * @param loading 回调，子设备分页查询结果列表
     */
    void getSubDeviceList(List<String> serialNumberList, List<Integer> channelList, LoadListener<List<QvDeviceAttachmentInfo>> loading);


    /**
     * 获取局域网在线设备
     * @param loading 回调，在线设备数据列表
     */
    void getLanOnlineDevice(LoadListener<List<QvDevice>> loading);

    /**
     * 获取局域网在线设备（包含设备名及IP等）
     * @param source 数据源
     * @return 用于停止获取局域网在线设备的对象
     */
    QvObservable getLanOnlineDeviceInfo(int source, Callback<QvLanSearchInfo> deviceCallback);

    /**
     * Unlike the Callback-based overload, which returns a QvObservable, this form delivers the
     * matches as one list through a LoadListener. Because filter is a Set, repeated strings count
     * once.
     */
    void getItemLanOnlineDeviceInfo(int source, Set<String> filter, LoadListener<List<QvLanSearchInfo>> callback);

    /**
     * Takes neither source nor filter and delivers the whole list at once, with no QvObservable
     * handle returned.
     */
    void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> callback);

    /**
     * Reads the share-access switch for one serial number as a ShareAccessSwitchContent.
     */
    void getShareAccessSwitchInfo(String serialNumber, LoadListener<ShareAccessSwitchContent> loading);
    /**
     * Writes the same switch as a plain int status. The content object from the getter is not
     * accepted here.
     */
    void setShareAccessSwitchInfo(String serialNumber, int status, SimpleLoadListener loading);

    /**
     * ip is a String and port an int, and the created entry comes back as
     * ShareAccessIpAddDeviceContent.
     */
    void iPAddShareAccessDevice(String ip, int port, String deviceName, String account, String password, LoadListener<ShareAccessIpAddDeviceContent> loading);

    /**
     * The port is a String here, while iPAddShareAccessDevice takes it as an int, so callers
     * convert between the two. The entry is named by both id and serialNumber.
     */
    void modifyIpAddShareAccessDevice(String id, String name, int status, String ip, String port, String serialNumber, SimpleLoadListener loading);

    /**
     * Removes an IP-added entry by serialNumber, not by the id that modifyIpAddShareAccessDevice
     * also takes.
     */
    void deleteIpAddShareAccessDevice(String serialNumber, SimpleLoadListener loading);

    /**
     * Here status is a String, whereas modifyIpAddShareAccessDevice and setShareAccessSwitchInfo
     * take an int status.
     */
    void cloudIdAddShareAccessDevice(String name, String status, String cloudId, String serialNumber, LoadListener<ShareAccessCloudIdAddDeviceContent> loading);

    /**
     * Keys the entry by cloudId. Unlike the IP counterpart, there is no name argument, and both
     * status and port are Strings.
     */
    void modifyCloudIdAddShareAccessDevice(String cloudId, String ip, String status, String port, SimpleLoadListener loading);

    /**
     * Deletes a cloud-id entry by its cloudId alone.
     */
    void deleteCloudIdAddShareAccessDevice(String cloudId, SimpleLoadListener loading);

    /**
     * Has the same shape as setShareAccessSwitchInfo: a serial number and an int status, with only
     * success or failure reported.
     */
    void setReportAlarmSwitch(String serialNumber, int status, SimpleLoadListener loading);

    // 已注销检查接口监听回调
    void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener);
}
