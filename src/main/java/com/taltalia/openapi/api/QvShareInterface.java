/*
 * Declares device-sharing operations: adding, cancelling, auditing and listing direct shares,
 * invitation codes for whole devices or chosen sub-devices, friend requests and friend-to-friend
 * device sharing, and share codes for users without a binding. Every method returns void and
 * reports through a LoadListener or SimpleLoadListener. Many friend operations identify the friend
 * by a name plus shareTimeNum string pair. The sub-device methods take List<? extends
 * QvDeviceAttachmentInfo.SubDevice>, so lists of any SubDevice subtype are accepted without
 * copying into a List<SubDevice>.
 */
package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.ShareAreaDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;

import java.util.List;
import java.util.Map;

//API分类接口-分享类
public interface QvShareInterface {

    /**
     * 设备添加分享用户
     */
    void deviceAddShare(QvDevice dev, List<QvUser> addUserList, SimpleLoadListener listener);

    /**
     * 设备取消分享用户
     */
    void deviceCancelShare(QvDevice dev, List<QvUser> addUserList, SimpleLoadListener listener);

    /**
     * 设备审核分享用户
     */
    void deviceAuditShare(QvDevice dev, String shareApplyId, int auditResult, SimpleLoadListener listener);

    /**
     * 获取设备分享用户
     */
    void getDeviceShared(QvDevice dev, LoadListener<List<QvUser>> listener);

    /****************************************************
     分享设备：邀请接受分享
     *****************************************************/

    /**
     * 设备生成邀请码(新分享接口)
     */
    void shareDeviceGetInvitationCode(QvDevice dev, LoadListener<QvShareInviteInfo> listener);

    /**
     * 设备生成邀请码(新分享接口,带有子设备列表)
     */
    void subDevicesGenerateShareInvite(QvDevice dev, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevices,
                                       LoadListener<QvShareInviteInfo> listener);

    /**
     * 获取全部所有子设备分享接收人列表列表
     * @param page 当前页码
     * @param pageSize 每页数量
     */
    void getAllDeviceShareToV2(int page, int pageSize, LoadListener<AllDeviceShareToV2Resp> loading);

    /**
     * 间连接口对子设备进行添加分享
     */
    void subDevicesAddShare(QvDevice dev, QvUser user, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevices,
                                   SimpleLoadListener listener);

    /**
     * 用户根据授权码接受分享
     */
    void shareDeviceAcceptInvitationCode(QvDevice dev, String logId, String cloudId, String shareType, SimpleLoadListener listener);

    /**
     * 接受子设备分享邀请
     */
    void subDevicesAcceptShareInvite(String name, String phoneNum, String message, String logId, SimpleLoadListener listener);

    /**
     * 根据共享类型发送菜单添加共享用户
     */
    void shareAreaDevices(QvDevice dev, QvUser user, List<ShareAreaDevicesReqContent.Area> shareAreaList, SimpleLoadListener listener);

    /**
     * 子用户申请分享需要接收模式，允许主用户选择是否允许子用户分享
     */
    void defaultSharePermissionModify(QvDevice dev, String sharePermissionId, SimpleLoadListener listener);

    /**
     * 子用户申请分享需要接收模式，允许主用户选择子用户分享时间
     */
    void defaultShareTimeModify(QvDevice dev, String sShareTimeNum, String eShareTimeNum, SimpleLoadListener listener);

    /**
     * 获取设备默认分享权限和分享时间
     */
    void getDefaultSharePermissionAndTime(QvDevice dev, LoadListener<QvDevice> listener);

    /**
     * Delivers users as QvUser, the type getAllDeviceShareTo(QvDevice, QvUser, ...) accepts. Its
     * doc says that user comes from the new-friends list, so an entry from here can be passed on
     * directly.
     */
    void getNewFriendsList(LoadListener<List<QvUser>> listener);

    /**
     *  获取某个用户下的设备，以及该设备分享给的用户列表
     */
    void getAllDeviceShareTo(LoadListener<Map<String, List<QvUser>>> listener);

    /**
     * 获取某设备否被某用户共享，这个用户从新朋友申请列表中
     */
    void getAllDeviceShareTo(QvDevice device, QvUser user, LoadListener<Map<String, List<QvUser>>> listener);

    /**
     *  获取用户好友列表
     */
    void getFriendsList(LoadListener<QvFriendsInfo> listener);

    /**
     * 查询用户
     */
    void friendsSearch(String contacts, LoadListener<QvUser> listener);

    /**
     * 增加好友请求
     */
    void friendsAdd(String name, String contacts, String shareTimeNum, String remark, SimpleLoadListener listener);

    /**
     * 好友请求授权
     */
    void friendsAuth(String state, int userId, SimpleLoadListener listener);

    /**
     * 相互共享给好友摄像机设备列表
     */
    void friendsAddSharedDevices(String name, String shareTimeNum, List<QvDevice> addList, int sharePhoneNums, SimpleLoadListener listener);

    /**
     * 取消相互共享给好友摄像机设备列表
     */
    void friendsCancelSharedDeviceList(String shareTimeNum, String name, List<QvDevice> delList, SimpleLoadListener listener);

    /**
     * 好友取消单个设备分享
     */
    void friendsCancelSharedDevices(String name, String shareTimeNum, List<String> delList, SimpleLoadListener listener);

    /**
     * 获取好友分享摄像机设备列表
     */
    void friendsGetSharedDevices(String userName, String userName_S, LoadListener <List<QvDevice>> listener);

    /**
     * 去除好友与还有自己与好友相互共享设备
     */
    void friendsDelete(String name, String shareTimeNum, SimpleLoadListener listener);

    /**
     * 修改好友权限
     */
    void friendsSharePermissionModify(String name, String shareTimeNum, QvDevice dev, String sharePermissionId, SimpleLoadListener listener);

    /**
     * 修改好友分享时间
     */
    void friendsShareTimeModify(String name, String shareTimeNum, QvDevice dev, String sShareTimeNum, String eShareTimeNum, SimpleLoadListener listener);

    /**
     * 修改好友备注名
     */
    void friendsMemoNameEdit(String name, String shareTimeNum, String memoName, SimpleLoadListener listener);

    /**
     * 修改好友备注名并修改增加好友
     */
    void friendsMemoNameEditAndAdd(String name, String shareTimeNum, String memoName, SimpleLoadListener listener);

    /****************************************************
     无绑定：接受分享
     *****************************************************/

    /**
     * 无绑定用户生成分享链接
     */
    void noLoginShareGetLink(LoadListener<String> listener);

    /**
     * 无绑定用户根据授权码接受分享设备
     */
    void noLoginShareInvitationAccept(String code, Integer type, String userId, String phoneNum, String logId, LoadListener<QvDevice> listener);

    /**
     * 获取某个设备关联的无绑定分享授权码
     */
    void noLoginShareInvitationList(QvDevice dev, LoadListener<List<QvDeviceShareInfo>> listener);

    /**
     * 设备生成无绑定分享授权码
     */
    void noLoginShareCreateGroup(QvDevice dev, String shareId, String shareMemo, String extend3, LoadListener<QvDeviceShareInfo> listener);

    /**
     * 修改无绑定用户授权码是否生效
     */
    void noLoginShareInvitationUpdate(String shareId, String shareTime, String shareTimeNum, SimpleLoadListener listener);

    /**
     * 删除无绑定用户授权码
     */
    void noLoginShareInvitationDelete(String shareTime, SimpleLoadListener listener);
}
