/*
 * Builds the request bodies for the account, device-sharing, home, transfer, two-factor and
 * share-access commands of a JSON request API. Each public factory fills a content bean from its
 * arguments and pairs it with a Header made by initHeader in an Envelope, which getRequestBody
 * wraps in a QvRequestBody. initHeader reads FLAG, VERSION and the SDKVariates client and session
 * values at the moment a request is built, so those values must be in place before the factory is
 * called. The only other shared state is one Gson instance.
 */
package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.bean.json.request.ShareAccessCloudIdContentRequest;
import com.taltalia.qvweb.device.bean.json.request.ShareAccessIpAddContentRequest;
import com.taltalia.qvweb.device.bean.json.request.ShareAccessIpDeleteContentRequest;
import com.taltalia.qvweb.device.bean.json.request.ShareAccessIpUpdateContentRequest;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.json.request.AcceptSubDevsShareInviteReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.AllDeviceShareToV2ReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.AuditTransferenceDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.BindDeviceV2Content;
import com.taltalia.qvweb.userauth.bean.json.request.CancelTransferenceDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.CheckUserRegisteredContent;
import com.taltalia.qvweb.userauth.bean.json.request.CreateHomeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeleteHomeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceAddAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceDelAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceUpdateAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.FriendsMemoNameEditAndAddContent;
import com.taltalia.qvweb.userauth.bean.json.request.GenerateSubDevsShareInviteReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SubDevsAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetAccountInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetHomeDataByIdReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetHomeListReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetMultiAccessAccountContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetResetGoogleMfaCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetSubDeviceListReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetTwoFactorAuthenticationCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.GoogleMfaStateReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.InviteUserToHomeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.request.KickoutMultiAccessAccountContent;
import com.taltalia.qvweb.userauth.bean.json.request.LeaveHomeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.MoveDeviceToHomeContent;
import com.taltalia.qvweb.userauth.bean.json.request.MultiShareDeviceInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.OrganizationListReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.RemoveHomeMemberReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.RespondHomeInvitationReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SendShareRequestContent;
import com.taltalia.qvweb.userauth.bean.json.request.SendUnregisterAccountCodeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetResetGoogleMfaCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetSubDeviceVisibilityReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.ShareAreaDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.ShareDeviceInfo;
import com.taltalia.qvweb.userauth.bean.json.request.ShareHistoryListContent;
import com.taltalia.qvweb.userauth.bean.json.request.ShareSubDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SubmitTransferenceDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.TransferenceDeviceListBeanContent;
import com.taltalia.qvweb.userauth.bean.json.request.TransferenceListBeanContent;
import com.taltalia.qvweb.userauth.bean.json.request.TransferenceUserListBeanContent;
import com.taltalia.qvweb.userauth.bean.json.request.UnregisterAccountReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.UpdateHomeDataReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.UpdateTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.UpgradeGuestAccountContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.Header;
import com.taltalia.qvweb.userauth.bean.request.ReportAlarmSwitchReqContent;
import com.taltalia.qvweb.userauth.bean.request.ShareAccessGetSwitchReqContent;
import com.taltalia.qvweb.userauth.bean.request.ShareAccessSetSwitchReqContent;

import java.util.ArrayList;
import java.util.List;

// 验证服务JSON请求报文帮助类
public class UserAuthJsonRequestHelper {
    /**
     * Passed as the first Header argument of every header built by initHeader, together with
     * VERSION and the command string.
     */
    public static final String FLAG = "tdkcloud";
    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    private static final String COMMAND_ACCEPT_SUB_DEVS_SHARE_INVITATION = "accept-subdevs-share-invitation";
    private static final String COMMAND_ADD_DEVICE_AREA = "add-device-area";
    private static final String COMMAND_BIND_DEVICE_V2 = "device-bind-v2";
    private static final String COMMAND_CHECK_USER_REGISTERED = "check-user-registered";
    private static final String COMMAND_CREATE_HOME = "create-home";
    private static final String COMMAND_DEL_DEVICE_AREA = "del-device-area";
    private static final String COMMAND_DELETE_HISTORY_RECORD = "delete-history-record";
    private static final String COMMAND_DELETE_HOME = "delete-home";
    private static final String COMMAND_FRIENDS_MEMO_NAME_EDIT_AND_ADD = "update-friend-memo";
    private static final String COMMAND_GENERATE_SUB_DEVS_SHARE_INVITATION = "generate-subdevs-share-invitation";
    private static final String COMMAND_ADD_SUB_DEVS_SHARE = "add-subdevs-share";
    private static final String COMMAND_GET_APPLY_LIST = "get-share-apply-list";
    private static final String COMMAND_GET_AREA_LIST = "get-device-area-list";
    private static final String COMMAND_GET_HISTORY_LIST = "get-history-list";
    private static final String COMMAND_GET_HOME_DATA_BY_ID = "get-home-data-by-id";
    private static final String COMMAND_GET_HOME_LIST = "get-home-list";
    private static final String COMMAND_GET_LINK_DEVICE = "get-link-device-list";
    private static final String COMMAND_GET_SUB_DEVICE = "get-subdev-list";
    private static final String COMMAND_INVITE_USER_TO_HOME = "invite-user-to-home";
    private static final String COMMAND_IS_APPLY = "share-audit";
    private static final String COMMAND_LEAVE_HOME = "leave-home";
    private static final String COMMAND_LINK_DEVICE = "link-device";
    private static final String COMMAND_MOVE_DEVICE_TO_HOME = "move-device-to-home";
    private static final String COMMAND_MULTI_SHARE_DEVICE_AUDIT = "multi-share-device-audit";
    private static final String COMMAND_REMOVE_HOME_MEMBER = "remove-home-member";
    private static final String COMMAND_REPORT_ALARM_SWITCH = "report-alarm-switch";
    private static final String COMMAND_RESPOND_HOME_INVITATION = "respond-home-invitation";
    private static final String COMMAND_SEND_UNREGISTER_ACCOUNT_CODE = "send-unregister-code";
    private static final String COMMAND_SET_SUB_DEVICE_VISIBILITY = "set-subdev-visibility";
    private static final String COMMAND_SHARE_ACCESS_SWITCH_GET = "share-access-switch-get";
    private static final String COMMAND_SHARE_AREA_DEVICES = "share-device-area";
    private static final String COMMAND_SHARE_REQUEST = "share-apply";
    private static final String COMMAND_SHARE_SUB_DEVICES = "share-subdevs";
    private static final String COMMAND_UNREGISTER_ACCOUNT = "account-unregister";
    private static final String COMMAND_UPDATE_DEVICE_AREA = "update-device-area";
    private static final String COMMAND_UPDATE_HOME_DATA = "update-home-data";
    private static final String COMMAND_UPGRADE_GUEST_ACCOUNT = "upgrade-guest-account";
    public static final String COMMAND_DEVICE_ADD_BY_URL = "device-add-by-url";
    public static final String COMMAND_DEVICE_ADD_BY_ID = "device-add-by-id";
    public static final String COMMAND_DEVICE_DELETE_BY_URL = "device-delete-by-url";
    public static final String COMMAND_DEVICE_DELETE_BY_ID = "device-delete-by-id";
    public static final String COMMAND_DEVICE_UPDATE_BY_URL = "device-update-by-url";
    public static final String COMMAND_DEVICE_UPDATE_BY_ID = "device-update-by-id";
    public static final String COMMAND_GET_ACCOUNT_DATA = "get-account-data";
    public static final String COMMAND_GET_ORGANIZATION_LIST = "get-organization-list";
    public static final String COMMAND_GET_TRANSFERENCE_LIST = "get-transference-list";
    public static final String COMMAND_GET_TRANSFERENCE_USER_LIST = "get-transference-user-list";
    public static final String COMMAND_GET_TRANSFERENCE_DEVICE_LIST = "get-transference-device-list";
    public static final String COMMAND_GET_MULTI_ACCESS_ACCOUNT_LIST = "get-multi-access-account-list";
    public static final String COMMAND_GET_TWO_FACTOR_AUTHENTICATION_CODE = "apply-two-factor-authentication-code";
    public static final String COMMAND_GET_RESET_GOOGLE_MFA_CODE = "apply-reset-mfa-code";
    public static final String COMMAND_SUBMIT_TRANSFERENCE_DEVICE = "transference-device";
    public static final String COMMAND_AUDIT_TRANSFERENCE_DEVICE = "audit-transference-device";
    public static final String COMMAND_CANCEL_TRANSFERENCE_DEVICE = "cancel-transference-device";
    public static final String COMMAND_ALL_DEVICE_SHARE_TO_V2 = "get-all-devices-share-to-v2";
    public static final String COMMAND_TWO_FACTOR_AUTHENTICATION = "two-factor-authentication";
    public static final String COMMAND_SET_TWO_FACTOR_AUTHENTICATION = "update-two-factor-authentication";
    public static final String COMMAND_SET_RESET_GOOGLE_MFA_CODE = "reset-mfa";
    public static final String COMMAND_SET_GOOGLE_MFA_INFO = "commit-mfa-data";
    public static final String COMMAND_SET_GOOGLE_MFA_STATE = "update-mfa";
    public static final String COMMAND_KICKOUT_MULTI_ACCESS_ACCOUNT = "kickout-multi-access-account";
    public static final String COMMAND_SHARE_ACCESS_SWITCH_SET = "share-access-switch-set";

    /**
     * Public and mutable. initHeader reads it each time a header is built, so a new value applies
     * only to requests created after the assignment, not to bodies built earlier.
     */
    public static String VERSION = "";
    /**
     * One Gson instance shared by all calls. Only getJsonString uses it, to turn a body into JSON
     * text.
     */
    private static Gson gson = new Gson();

    /**
     * 接受子设备分享邀请
     */
    public static QvRequestBody acceptSubDevsShareInvite(String shareCode, String timeoutSec, String accessType, String index) {
        // timeoutSec arrives as text and is parsed here. A null or non-numeric value throws
        // NumberFormatException before any envelope exists. For example, "3600" becomes the int
        // 3600 in the content.
        AcceptSubDevsShareInviteReqContent content = new AcceptSubDevsShareInviteReqContent(shareCode, Integer.parseInt(timeoutSec), accessType, index);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_ACCEPT_SUB_DEVS_SHARE_INVITATION), content));
    }

    /**
     * 添加设备区域
     */
    public static QvRequestBody addDeviceArea(DeviceAddAreaReqContent content) {
        // The caller builds the content, and this method only attaches the add-device-area header.
        // Any checking of the area data is up to the caller.
        return getRequestBody(new Envelope<>(initHeader(COMMAND_ADD_DEVICE_AREA), content));
    }

    /**
     * 换绑设备 过户审核请求
     */
    public static QvRequestBody auditTransferenceDevice(String audit, String transferenceCode, int fromUuId) {
        // Fields are copied one to one: audit and transferenceCode as given, and fromUuId into the
        // content's fromUuid field.
        AuditTransferenceDeviceContent content = new AuditTransferenceDeviceContent();
        content.setAudit(audit);
        content.setTransferenceCode(transferenceCode);
        content.setFromUuid(fromUuId);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_AUDIT_TRANSFERENCE_DEVICE), content));
    }

    /**
     * 取消换绑设备 取消过户请求
     */
    public static QvRequestBody cancelTransferenceDevice(int targetUuid, String transferenceCode) {
        CancelTransferenceDeviceContent content = new CancelTransferenceDeviceContent();
        content.setTargetUuid(targetUuid);
        content.setTransferenceCode(transferenceCode);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_CANCEL_TRANSFERENCE_DEVICE), content));
    }

    /**
     * 检查指定账号是否已经注册
     */
    public static QvRequestBody checkUserRegistered(String account) {
        // The account text is passed through unchanged. No trimming or format check happens here.
        CheckUserRegisteredContent content = new CheckUserRegisteredContent();
        content.setAccount(account);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_CHECK_USER_REGISTERED), content));
    }

    /**
     * 添加cloudId 分享访问设备
     */
    public static QvRequestBody cloudIdAddShareAccessDevice(String duid, String deviceName, String deviceAccount, String devicePw) {
        // Uses the by-id add command. modifyCloudIdShareAccessDevice fills the same four fields
        // and differs only in sending the by-id update command.
        Header header = initHeader(COMMAND_DEVICE_ADD_BY_ID);
        ShareAccessCloudIdContentRequest contentRequest = new ShareAccessCloudIdContentRequest();
        contentRequest.duid = duid;
        contentRequest.device_name = deviceName;
        contentRequest.device_user = deviceAccount;
        contentRequest.device_pwd = devicePw;
        return getRequestBody(new Envelope<>(header, contentRequest));
    }

    /**
     * 创建home
     */
    public static QvRequestBody createHome(String homeName, String homeLocation) {
        CreateHomeReqContent content = new CreateHomeReqContent();
        content.homeName = homeName;
        content.homeLocation = homeLocation;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_CREATE_HOME), content));
    }

    /**
     * 删除设备区域
     */
    public static QvRequestBody delDeviceArea(DeviceDelAreaReqContent content) {
        return getRequestBody(new Envelope<>(initHeader(COMMAND_DEL_DEVICE_AREA), content));
    }

    /**
     * 绑定设备
     */
    public static QvRequestBody bindDeviceV2(QvDevice device, String resetCode) {
        // Convenience overload. It forwards organization node, alarm detail and home id all as
        // null, so the full form sets all three to null.
        return bindDeviceV2(device, resetCode, null, null, null);
    }

    /**
     * Fills a bind request from the device and optional extras. The three boxed extras are copied
     * even when null, while resetCode is used only when it is non-empty.
     */
    public static QvRequestBody bindDeviceV2(QvDevice device, String resetCode, Integer organizationNodeId, Integer alarmDetail,String homeId) {
        BindDeviceV2Content content = new BindDeviceV2Content();
        // A typeOfPwdEncrypted of exactly 1 selects sha2-256. Any other value, such as 0 or 2, is
        // sent as plain.
        content.setEncway(device.getTypeOfPwdEncrypted() == 1 ? "sha2-256" : "plain");
        content.setDuid(device.getUmid());
        content.setDevicename(device.getDevName());
        content.setAuthcode(device.getAuthCode());
        // TextUtils.isEmpty is true for null and for a zero-length string, so only a non-empty
        // reset code sets bind type 1 and the reset code. When resetCode is null, neither setter
        // is called and both fields keep the content bean's own defaults.
        if (!TextUtils.isEmpty(resetCode)) {
            content.setBindtype(1);
            content.setResetcode(resetCode);
        }
        content.setOrganizationNodeId(organizationNodeId);
        content.setAlarmDetail(alarmDetail);
        content.setHomeId(homeId);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_BIND_DEVICE_V2), content));
    }

    /**
     * 删除云id 分享访问设备
     */
    public static QvRequestBody deleteCloudIdShareAccessDevice(String duid) {
        // Only the duid is set. The name, user and password fields of the shared cloud-id content
        // are left unset for a delete.
        Header header = initHeader(COMMAND_DEVICE_DELETE_BY_ID);
        ShareAccessCloudIdContentRequest contentRequest = new ShareAccessCloudIdContentRequest();
        contentRequest.duid = duid;
        return getRequestBody(new Envelope<>(header, contentRequest));
    }

    /**
     * 删除home
     */
    public static QvRequestBody deleteHome(String homeId) {
        DeleteHomeReqContent content = new DeleteHomeReqContent();
        content.homeId = homeId;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_DELETE_HOME), content));
    }

    /**
     * 删除ip 分享访问设备
     */
    public static QvRequestBody deleteIpShareAccessDevice(String id) {
        // The by-url delete sends only the id field, not the address and port that the add and
        // update calls carry.
        Header header = initHeader(COMMAND_DEVICE_DELETE_BY_URL);
        ShareAccessIpDeleteContentRequest contentRequest = new ShareAccessIpDeleteContentRequest();
        contentRequest.id = id;
        return getRequestBody(new Envelope<>(header, contentRequest));
    }

    /**
     * 编辑或添加好友备注名
     */
    public static QvRequestBody friendsMemoNameEditAndAdd(String uuid, String memo, String friendAccount) {
        // uuid is parsed to int here, and a null or non-numeric string throws
        // NumberFormatException. The memo and friend account go in unchanged.
        FriendsMemoNameEditAndAddContent content = new FriendsMemoNameEditAndAddContent(Integer.parseInt(uuid), memo, friendAccount);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_FRIENDS_MEMO_NAME_EDIT_AND_ADD), content));
    }

    /**
     * 生成子设备分享邀请
     */
    public static QvRequestBody generateSubDevsShareInvite(QvDevice device, List<? extends QvDeviceAttachmentInfo.SubDevice> slaveDeviceList) {
        // The main device's umid becomes duid and its device name becomes the memo.
        GenerateSubDevsShareInviteReqContent content = new GenerateSubDevsShareInviteReqContent();
        content.setDuid(device.getUmid());
        content.setMemo(device.getDevName());
        List<GenerateSubDevsShareInviteReqContent.Item> items = new ArrayList<>();
        // One item per sub-device, in list order. A null list throws NullPointerException here,
        // while an empty list yields an empty items list.
        for (QvDeviceAttachmentInfo.SubDevice subDevice : slaveDeviceList) {
            GenerateSubDevsShareInviteReqContent.Item item = new GenerateSubDevsShareInviteReqContent.Item();
            item.setSubcode(subDevice.getCode());
            item.setPowers(subDevice.getPowers());
            item.setWeekdays(subDevice.getWeekdays());
            item.setPeriods(subDevice.getPeriods());
            items.add(item);
        }
        content.setItems(items);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GENERATE_SUB_DEVS_SHARE_INVITATION), content));
    }

    /**
     * 给用户分享设备的子设备（通道或配件），各带权限和时间
     */
    public static QvRequestBody subDevicesAddShare(String duid, QvUser user, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevices) {
        // Unlike shareSubDevices, the user id is copied into accountId as given, without parsing,
        // and the account name is set as well.
        SubDevsAddShareReqContent content = new SubDevsAddShareReqContent();
        content.duid = duid;
        content.accountId = user.getId();
        content.account = user.getAccount();
        content.subdevList = new ArrayList<>();
        // Each sub-device adds its id as channel, plus its code, name, powers, weekdays and
        // periods. A null subDevices list throws NullPointerException.
        for (QvDeviceAttachmentInfo.SubDevice subDevice : subDevices) {
            SubDevsAddShareReqContent.Subdev item = new SubDevsAddShareReqContent.Subdev();
            item.channel = subDevice.getId();
            item.subcode = subDevice.getCode();
            item.name = subDevice.getName();
            item.powers = subDevice.getPowers();
            item.weekdays = subDevice.getWeekdays();
            item.periods = subDevice.getPeriods();
            content.subdevList.add(item);
        }
        return getRequestBody(new Envelope<>(initHeader(COMMAND_ADD_SUB_DEVS_SHARE), content));
    }

    /**
     * 获取所有设备的共享列表 V2
     * 分页大小固定为250
     */
    public static QvRequestBody getAllDeviceShareToV2(int organizationNodeId, int pageIndex) {
        Header header = initHeader(COMMAND_ALL_DEVICE_SHARE_TO_V2);
        AllDeviceShareToV2ReqContent content = new AllDeviceShareToV2ReqContent();
        // The page size is fixed at 250, so a caller moves through a longer list only by changing
        // pageIndex. Records beyond the first 250 need another call with a different index.
        content.pageCount = 250;
        content.pageIndex = pageIndex;
        // The share-type filter is always "all"; no parameter narrows it.
        content.filterShareType = "all";
        content.organizationNodeId = organizationNodeId;
        // A null compat setting from SDKVariates is sent as 0; otherwise its value is unboxed and
        // used. The getter is called twice, once for the null check and once for the value.
        content.filterDevFromType = SDKVariates.getCompatDeviceInfo() == null ? 0 : SDKVariates.getCompatDeviceInfo();
        return getRequestBody(new Envelope<>(header, content));
    }

    /**
     * 获取设备区域列表
     */
    public static QvRequestBody getDeviceAreaList(List<String> deviceIdList) {
        DeviceAreaReqContent content = new DeviceAreaReqContent(deviceIdList);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_AREA_LIST), content));
    }

    /**
     * 获取历史 列表
     */
    public static QvRequestBody getHistoryList(String type) {
        // Only type is set here. setDeleteHistoryRecord reuses the same content class and adds a
        // uuid list.
        ShareHistoryListContent content = new ShareHistoryListContent();
        content.setType(type);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_HISTORY_LIST), content));
    }

    /**
     * 获取home数据
     */
    public static QvRequestBody getHomeDataById(String homeId, Integer devicePageCount, Integer devicePageIndex) {
        // Page count and page index are boxed, so null may be passed and is stored as is.
        GetHomeDataByIdReqContent content = new GetHomeDataByIdReqContent();
        content.homeId = homeId;
        content.devicePageCount = devicePageCount;
        content.devicePageIndex = devicePageIndex;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_HOME_DATA_BY_ID), content));
    }

    /**
     * 获取home列表
     */
    public static QvRequestBody getHomeList(Integer pageCount, Integer pageIndex) {
        GetHomeListReqContent content = new GetHomeListReqContent();
        content.pageCount = pageCount;
        content.pageIndex = pageIndex;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_HOME_LIST), content));
    }

    /**
     * 获取IPS设备列表
     */
    public static QvRequestBody getIpsDeviceList(List<String> deviceIdList) {
        // Uses the link-device list command with sub-device list content. Both the
        // accept-sub-share flag and the type list are forced to null, whereas getSubDeviceList may
        // set them.
        GetSubDeviceListReqContent content = new GetSubDeviceListReqContent();
        content.setDeviceid(deviceIdList);
        content.setAcceptSubShare(null);
        content.setDeviceTypeList(null);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_LINK_DEVICE), content));
    }

    /**
     * Every public factory here except the Envelope overload goes through this method, and the
     * second constructor argument is always 1 for the bodies this class builds.
     */
    private static QvRequestBody getRequestBody(Envelope<?> request) {
        return new QvRequestBody(request, 1);
    }

    /**
     * 获取共享 申请 列表
     */
    public static QvRequestBody getShareApplyList() {
        // The request content is the Content inner class of a response bean, created empty. The
        // envelope therefore carries a freshly constructed, unfilled content object next to the
        // header.
        GetShareApplyDeviceListResp.Content content = new GetShareApplyDeviceListResp.Content();
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_APPLY_LIST), content));
    }

    /**
     * 仅包含命令头、不带内容的请求
     */
    private static QvRequestBody getSimpleRequest(String cmdStr) {
        // Builds an envelope whose content is null, for commands that need only the header.
        return getRequestBody(new Envelope<>(initHeader(cmdStr), null));
    }

    /**
     * 获取子设备列表
     */
    public static QvRequestBody getSubDeviceList(List<String> deviceIdList) {
        // Passes acceptSubShare 0, which the three-argument form turns into null for both the flag
        // and the type list.
        return getSubDeviceList(deviceIdList, 0);
    }

    /**
     * 获取子设备列表（设备共享）
     */
    public static QvRequestBody getSubDeviceList(List<String> deviceIdList, int acceptSubShare) {
        // Passes a null type list. With acceptSubShare 1 the request then carries flag 1 and a
        // null type list.
        return getSubDeviceList(deviceIdList, acceptSubShare, null);
    }

    /**
     * 获取子设备列表
     */
    public static QvRequestBody getSubDeviceList(List<String> deviceIdList, int acceptSubShare, List<Integer> typeList) {
        GetSubDeviceListReqContent content = new GetSubDeviceListReqContent();
        content.setDeviceid(deviceIdList);
        // The flag and type list are set only when acceptSubShare equals 1. For example, (ids, 1,
        // [2,5]) sets flag 1 and list [2,5]. Both (ids, 0, [2,5]) and (ids, 2, [2,5]) set both to
        // null, so the type list is dropped.
        content.setAcceptSubShare(acceptSubShare == 1 ? acceptSubShare : null);
        content.setDeviceTypeList(acceptSubShare == 1 ? typeList : null);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_SUB_DEVICE), content));
    }

    /**
     * Takes content built by the caller and sends it under the
     * apply-two-factor-authentication-code command.
     */
    public static QvRequestBody getTwoFactorAuthenticationCode( GetTwoFactorAuthenticationCodeContent content) {
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_TWO_FACTOR_AUTHENTICATION_CODE), content));
    }

    /**
     * Sends a new, unfilled account-info content under get-account-data. Only the header's session
     * and client values vary between calls.
     */
    public static QvRequestBody getTwoVerifyAccountData() {
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_ACCOUNT_DATA), new GetAccountInfoContent()));
    }

    /**
     * Restamps an existing envelope in place. The session is read again from
     * SDKVariates.SESSION_ID, and seq is set to requestCode, replacing the 0 that initHeader
     * stored. The same object is returned, not a copy, and it is not wrapped in a QvRequestBody.
     */
    public static Envelope getRequestBody(Envelope<?> request, int requestCode) {
        request.getHeader().setSession(SDKVariates.SESSION_ID);
        request.getHeader().setSeq(requestCode);
        return request;
    }

    /**
     * 邀请用户注册进入一个home
     */
    public static QvRequestBody inviteUserToHome(String homeId, Integer uuid, String userPrivilege, String periodOfTime, String alarmSource, List<InviteUserToHomeReqContent.DeviceItem> deviceIdList) {
        // Argument names and content fields do not match by name: userPrivilege is stored as
        // powers, periodOfTime as weekdays, and alarmSource as periods. The device item list is
        // assigned by reference.
        InviteUserToHomeReqContent content = new InviteUserToHomeReqContent();
        content.homeId = homeId;
        content.uuid = uuid;
        content.powers = userPrivilege;
        content.weekdays = periodOfTime;
        content.periods = alarmSource;
        content.deviceList = deviceIdList;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_INVITE_USER_TO_HOME), content));
    }

    /**
     * Changes the caller's content by setting its items to the given list before wrapping it. The
     * caller's object keeps that list afterwards.
     */
    public static QvRequestBody isApplyShare(IsAcceptShareRepContent conent, List<IsAcceptShareRepContent.ItemsBean> item) {
        conent.setItems(item);
        QvRequestBody request = getRequestBody(new Envelope<>(initHeader(COMMAND_IS_APPLY), conent));
        return request;
    }

    /**
     * Serializes any body with the shared Gson instance, which takes field names from the bean
     * classes.
     */
    private static String getJsonString(Object body) {
        return gson.toJson(body);
    }

    /**
     * 离开home
     */
    public static QvRequestBody leaveHome(String homeId) {
        LeaveHomeReqContent content = new LeaveHomeReqContent();
        content.homeId = homeId;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_LEAVE_HOME), content));
    }

    /**
     * 关联IPS设备
     */
    public static QvRequestBody linkIpsDevice(LinkDeviceReqContent content) {
        return getRequestBody(new Envelope<>(initHeader(COMMAND_LINK_DEVICE), content));
    }

    /**
     * 修改添加cloudId 分享访问设备
     */
    public static QvRequestBody modifyCloudIdShareAccessDevice(String duid, String deviceName, String deviceAccount, String devicePw) {
        Header header = initHeader(COMMAND_DEVICE_UPDATE_BY_ID);
        ShareAccessCloudIdContentRequest contentRequest = new ShareAccessCloudIdContentRequest();
        contentRequest.duid = duid;
        contentRequest.device_name = deviceName;
        contentRequest.device_user = deviceAccount;
        contentRequest.device_pwd = devicePw;
        return getRequestBody(new Envelope<>(header, contentRequest));
    }

    /**
     * 修改添加ip 分享访问设备
     */
    public static QvRequestBody modifyIpShareAccessDevice(String id, String deviceAddr, int devicePort, String deviceName
            , String deviceAccount, String devicePw) {
        Header header = initHeader(COMMAND_DEVICE_UPDATE_BY_URL);
        ShareAccessIpUpdateContentRequest contentRequest = new ShareAccessIpUpdateContentRequest();
        contentRequest.id = id;
        contentRequest.device_domain = deviceAddr;
        contentRequest.device_port = devicePort;
        contentRequest.device_name = deviceName;
        contentRequest.device_user = deviceAccount;
        contentRequest.device_pwd = devicePw;
        return getRequestBody(new Envelope<>(header, contentRequest));
    }

    /**
     * 将设备移动到home
     */
    public static QvRequestBody moveDeviceToHome(String homeId, List<String> deviceIdList) {
        // The device id list goes in through setList unchanged. No deduplication or empty check
        // happens here.
        MoveDeviceToHomeContent content = new MoveDeviceToHomeContent();
        content.setHomeId(homeId);
        content.setList(deviceIdList);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_MOVE_DEVICE_TO_HOME), content));
    }

    /**
     * 从home中移除成员
     */
    public static QvRequestBody removeHomeMember(String homeId, Integer uuid) {
        RemoveHomeMemberReqContent content = new RemoveHomeMemberReqContent();
        content.homeId = homeId;
        content.uuid = uuid;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_REMOVE_HOME_MEMBER), content));
    }

    /**
     * 报告主动上传报警开关状态
     */
    public static QvRequestBody setReportAlarmSwitch(String duid, int state) {
        // state is passed through as an int with no range check.
        ReportAlarmSwitchReqContent content = new ReportAlarmSwitchReqContent();
        content.duid = duid;
        content.state = state;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_REPORT_ALARM_SWITCH), content));
    }

    /**
     * 响应家庭邀请
     */
    public static QvRequestBody respondHomeInvitation(String homeId, String operation) {
        // operation is stored in the content's action field.
        RespondHomeInvitationReqContent content = new RespondHomeInvitationReqContent();
        content.homeId = homeId;
        content.action = operation;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_RESPOND_HOME_INVITATION), content));
    }

    /**
     * 共享 请求发送
     */
    public static QvRequestBody sendShareCode(String duid, String code, int state) {
        SendShareRequestContent contentRequest = new SendShareRequestContent(duid, code, state);
        QvRequestBody request = getRequestBody(new Envelope<>(initHeader(COMMAND_SHARE_REQUEST), contentRequest));
        return request;
    }

    /**
     * 发送注销账号 验证码
     */
    public static QvRequestBody sendUnregisterAccountCode(String account) {
        SendUnregisterAccountCodeReqContent content = new SendUnregisterAccountCodeReqContent(account);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SEND_UNREGISTER_ACCOUNT_CODE), content));
    }

    /**
     * 删除历史 记录
     */
    public static QvRequestBody setDeleteHistoryRecord(List<Integer> uuids, String type) {
        // Sends the uuid list together with the same type field that getHistoryList uses, under
        // the delete-history-record command.
        ShareHistoryListContent content = new ShareHistoryListContent();
        content.setList(uuids);
        content.setType(type);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_DELETE_HISTORY_RECORD), content));
    }

    /**
     * 设置子设备可见性
     */
    public static QvRequestBody setSubDeviceVisibility(String majorDeviceId, List<QvDeviceAttachmentInfo.SubDevice> SubDeviceList) {
        SetSubDeviceVisibilityReqContent content = new SetSubDeviceVisibilityReqContent();
        content.setDuid(majorDeviceId);
        List<SetSubDeviceVisibilityReqContent.ItemsBean> list = new ArrayList<>();
        // A null list is accepted and produces an empty items list rather than an exception,
        // unlike the sharing methods that loop over their lists without a check.
        if (null != SubDeviceList) {
            for (QvDeviceAttachmentInfo.SubDevice subDevice : SubDeviceList) {
                SetSubDeviceVisibilityReqContent.ItemsBean itemsBean = new SetSubDeviceVisibilityReqContent.ItemsBean();
                // A Boolean visibility maps to 1 or 0, and null counts as hidden: true gives 1,
                // while both false and null give 0.
                itemsBean.setVisible(subDevice.getVisibility() != null && subDevice.getVisibility() ? 1 : 0);
                itemsBean.setParentsubcode(subDevice.getParentCode());
                itemsBean.setSubcode(subDevice.getCode());
                list.add(itemsBean);
            }
        }
        content.setItems(list);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SET_SUB_DEVICE_VISIBILITY), content));
    }

    /**
     * 共享区域设备
     */
    public static QvRequestBody shareAreaDevices(QvDevice majorDeviceId, QvUser targetUserAccount, List<ShareAreaDevicesReqContent.Area> areaList) {
        ShareAreaDevicesReqContent content = new ShareAreaDevicesReqContent();
        content.setDuid(majorDeviceId.getUmid());
        content.setMemo(majorDeviceId.getDevName());//设备备注名
        // The target user's id must be numeric text, because Integer.parseInt throws
        // NumberFormatException for a null or non-numeric id. The main device supplies duid and
        // memo, and the area list goes in as given.
        content.setUuid(Integer.parseInt(targetUserAccount.getId()));
        content.setArea(areaList);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SHARE_AREA_DEVICES), content));
    }

    /**
     * 共享子设备
     */
    public static QvRequestBody shareSubDevices(QvDevice majorDeviceId, QvUser targetUserAccount, List<? extends QvDeviceAttachmentInfo.SubDevice> slaveDeviceList) {
        ShareSubDevicesReqContent content = new ShareSubDevicesReqContent();
        content.setDuid(majorDeviceId.getUmid());
        content.setMemo(majorDeviceId.getDevName());//设备备注名
        // The same numeric-id rule as in shareAreaDevices applies: a non-numeric user id throws
        // before the content is complete.
        content.setUuid(Integer.parseInt(targetUserAccount.getId()));
        List<ShareSubDevicesReqContent.Items> items = new ArrayList<>();
        // Sub-device names become submemo. These items omit the channel id that subDevicesAddShare
        // sends. A null list throws NullPointerException.
        for (QvDeviceAttachmentInfo.SubDevice subDevice : slaveDeviceList) {
            ShareSubDevicesReqContent.Items itemsBean = new ShareSubDevicesReqContent.Items();
            itemsBean.setSubcode(subDevice.getCode());
            itemsBean.setSubmemo(subDevice.getName());//子设备备注名
            itemsBean.setPowers(subDevice.getPowers());
            itemsBean.setWeekdays(subDevice.getWeekdays());
            itemsBean.setPeriods(subDevice.getPeriods());
            items.add(itemsBean);
        }
        content.setItems(items);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SHARE_SUB_DEVICES), content));
    }

    /**
     * 多设备分享请求及其设备权限设置
     */
    public static QvRequestBody setMultiShareDeviceInfoContent(List<ShareDeviceInfo> shareDeviceInfos) {
        MultiShareDeviceInfoContent content = new MultiShareDeviceInfoContent(shareDeviceInfos);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_MULTI_SHARE_DEVICE_AUDIT), content));
    }

    /**
     * 更新设备区域
     */
    public static QvRequestBody updateDeviceArea(DeviceUpdateAreaReqContent content) {
        return getRequestBody(new Envelope<>(initHeader(COMMAND_UPDATE_DEVICE_AREA), content));
    }

    /**
     * 更新home数据
     */
    public static QvRequestBody updateHomeData(String homeId, String homeName, String homeLocation, Integer isDefault) {
        // isDefault is boxed and may be null. All four values are set as given.
        UpdateHomeDataReqContent content = new UpdateHomeDataReqContent();
        content.homeId = homeId;
        content.homeName = homeName;
        content.homeLocation = homeLocation;
        content.isDefault = isDefault;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_UPDATE_HOME_DATA), content));
    }

    /**
     * Builds a fresh header for each request. The client block reads the alarm client id, client
     * type, OEM id and app id from SDKVariates, turning type and app id into text by string
     * concatenation. The header gets FLAG, the current VERSION, the command, a seq of 0, the
     * session id read now, and an empty string argument.
     */
    private static Header initHeader(String cmdStr) {
        Header.Client client = new Header.Client(SDKVariates.ALARM_CLIENT_ID, SDKVariates.CLIENT_TYPE + "",
                SDKVariates.OEM_ID, SDKVariates.APP_ID + "");
        return new Header(FLAG, VERSION, cmdStr, 0, SDKVariates.SESSION_ID, "", client);
    }

    /**
     * 升级guest 账号
     */
    public static QvRequestBody upgradeGuestAccount(UpgradeGuestAccountContent content) {
        return getRequestBody(new Envelope<>(initHeader(COMMAND_UPGRADE_GUEST_ACCOUNT), content));
    }

    /**
     * 注销账号
     */
    public static QvRequestBody unregisterAccount(String code) {
        return unregisterAccount(code, null, null);
    }

    /**
     * 注销账号，未指定的选项默认为1
     */
    public static QvRequestBody unregisterAccount(String code, Integer firstOption, Integer secondOption) {
        // Each null option defaults to 1. For example, (code, 2, null) sets 2 and 1, and the
        // one-argument overload sets 1 and 1.
        UnregisterAccountReqContent content = new UnregisterAccountReqContent(code,
                firstOption != null ? firstOption : 1, secondOption != null ? secondOption : 1);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_UNREGISTER_ACCOUNT), content));
    }

    /**
     * 添加IP 分享访问设备
     */
    public static QvRequestBody iPAddShareAccessDevice(String deviceAddr, int devicePort, String deviceName, String deviceAccount, String devicePw) {
        Header header = initHeader(COMMAND_DEVICE_ADD_BY_URL);
        ShareAccessIpAddContentRequest contentRequest = new ShareAccessIpAddContentRequest();
        contentRequest.device_domain = deviceAddr;
        // This add carries no id, only address, port, name and credentials. The port is a plain
        // int with no range check here.
        contentRequest.device_port = devicePort;
        contentRequest.device_name = deviceName;
        contentRequest.device_user = deviceAccount;
        contentRequest.device_pwd = devicePw;
        return getRequestBody(new Envelope<>(header, contentRequest));
    }

    /**
     * 获取组织列表
     */
    public static QvRequestBody getOrganizationList() {
        Header header = initHeader(COMMAND_GET_ORGANIZATION_LIST);
        OrganizationListReqContent content = new OrganizationListReqContent();
        return getRequestBody(new Envelope<>(header, content));
    }

    /**
     * 获取过户列表信息
     */
    public static QvRequestBody getTransferenceList(int action, int uuidCursor, int autoOfferCode) {
        TransferenceListBeanContent content = new TransferenceListBeanContent();
        // Argument and field names differ: action becomes mode, uuidCursor becomes transferIndex,
        // and autoOfferCode becomes receptionIndex.
        content.mode = action;
        content.transferIndex = uuidCursor;
        content.receptionIndex = autoOfferCode;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_TRANSFERENCE_LIST), content));
    }

    /**
     * 获取过户用户信息
     */
    public static QvRequestBody getTransferenceUserList() {
        // Sends an empty user-list content, so only the header varies between calls.
        TransferenceUserListBeanContent content = new TransferenceUserListBeanContent();
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_TRANSFERENCE_USER_LIST), content));
    }

    /**
     * 获取过户设备列表
     */
    public static QvRequestBody getTransferenceDeviceList(int transferenceUuid, int uuidCursor, String autoOfferCode) {
        TransferenceDeviceListBeanContent content = new TransferenceDeviceListBeanContent();
        // Here transferenceUuid becomes friendUuid, uuidCursor becomes type, and autoOfferCode
        // becomes code; only code is text.
        content.friendUuid = transferenceUuid;
        content.type = uuidCursor;
        content.code = autoOfferCode;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_TRANSFERENCE_DEVICE_LIST), content));
    }

    /**
     * 换绑设备 提交过户
     */
    public static QvRequestBody submitTransferenceDevice(int targetUuid, String targetAccount, List<String> duids) {
        // The target is given by both uuid and account. The duid list is assigned as given.
        SubmitTransferenceDeviceContent content = new SubmitTransferenceDeviceContent();
        content.setTargetUuid(targetUuid);
        content.setTargetAccount(targetAccount);
        content.setDuids(duids);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SUBMIT_TRANSFERENCE_DEVICE), content));
    }

    /**
     * 获取多访问账号信息
     */
    public static QvRequestBody getMultiAccessAccountList(int pageCount, int pageIndex) {
        GetMultiAccessAccountContent content = new GetMultiAccessAccountContent(pageCount,pageIndex);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_MULTI_ACCESS_ACCOUNT_LIST), content));
    }

    /**
     * 设置两次验证信息
     */
    public static QvRequestBody setTwoFactorAuthenticationInfo(SetTwoFactorAuthenticationInfoContent content) {
        // This method uses the two-factor-authentication command.
        // updateTwoFactorAuthenticationInfo below uses the command held in
        // COMMAND_SET_TWO_FACTOR_AUTHENTICATION, so constant names and method names do not pair up
        // by wording.
        return getRequestBody(new Envelope<>(initHeader(COMMAND_TWO_FACTOR_AUTHENTICATION), content));
    }

    /**
     * 更新两次验证信息
     */
    public static QvRequestBody updateTwoFactorAuthenticationInfo(UpdateTwoFactorAuthenticationInfoContent content) {
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SET_TWO_FACTOR_AUTHENTICATION), content));
    }

    /**
     * 提交重置谷歌mfa code
     */
    public static QvRequestBody setResetGoogleMfaCode(String verifyCode, String newVerifyCode) {
        // The current code and the new code go to the constructor in that order, under the
        // reset-mfa command.
        SetResetGoogleMfaCodeContent content = new SetResetGoogleMfaCodeContent(verifyCode, newVerifyCode);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SET_RESET_GOOGLE_MFA_CODE), content));
    }

    /**
     * 更新谷歌mfa状态
     */
    public static QvRequestBody googleMfaChangeState(int state) {
        GoogleMfaStateReqContent content = new GoogleMfaStateReqContent(state);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SET_GOOGLE_MFA_STATE), content));
    }

    /**
     * 提交谷歌mfa信息
     */
    public static QvRequestBody setGoogleMfaInfo(SetGoogleMfaInfoContent content) {
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SET_GOOGLE_MFA_INFO), content));
    }

    /**
     * 踢出多访问账号
     */
    public static QvRequestBody kickoutMultiAccessAccount(String langCode, List<Integer> uuidList, int range) {
        // The language code, uuid list and range go to the constructor unchanged; range is not
        // checked here.
        KickoutMultiAccessAccountContent content = new KickoutMultiAccessAccountContent(langCode, uuidList, range);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_KICKOUT_MULTI_ACCESS_ACCOUNT), content));
    }

    public static QvRequestBody getResetGoogleMfaCode(String langCode, String actionName) {
        // Asks for a reset code under apply-reset-mfa-code. Codes are submitted through
        // setResetGoogleMfaCode, which uses the reset-mfa command.
        GetResetGoogleMfaCodeContent content = new GetResetGoogleMfaCodeContent(langCode, actionName);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_RESET_GOOGLE_MFA_CODE), content));
    }

    /**
     * 设置共享访问开关
     */
    public static QvRequestBody setShareAccessSwitch(String duid, int state) {
        ShareAccessSetSwitchReqContent content = new ShareAccessSetSwitchReqContent();
        // The set and get share-access switch requests both carry the duid, but only the set
        // request carries state, again with no range check.
        content.duid = duid;
        content.state = state;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SHARE_ACCESS_SWITCH_SET), content));
    }

    /**
     * 获取共享访问开关
     */
    public static QvRequestBody getShareAccessSwitch(String duid) {
        ShareAccessGetSwitchReqContent content = new ShareAccessGetSwitchReqContent();
        content.duid = duid;
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SHARE_ACCESS_SWITCH_GET), content));
    }

}
