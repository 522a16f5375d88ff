/*
 * Maps numeric SDK result codes to localized tip strings, whether the code is passed directly or
 * carried as the message text of a Throwable, and supplies a few fixed success and notice strings.
 * Every string is resolved through the context from SdkBaseUtil.getAppContext, so each getter
 * depends on that context. The int lookup is a single switch that picks a string resource id,
 * falls back to a generic failure text, and logs the code with the chosen message. logout ends the
 * session through UserHelper and then opens the login screen.
 */
package com.taltalia.eye.sdk.qv.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.qvlib.util.LogUtil;

public class QvSdkErrorUtil {

    /**
     * All methods reach the application context through this single point to call getString.
     */
    private static Context getAppContext(){
        return SdkBaseUtil.getAppContext();
    }

    /**
     * Returns null when the Throwable or its message is null, or when the message is not a plain
     * integer; otherwise it delegates to getSdkResult(int). For example, a message of "-28" parses
     * to -28 and yields the network-unavailable text, while "error -28" fails to parse and yields
     * null.
     */
    public static String getSdkResult(Throwable e){
        String sdkResult = null;

        if (e != null && e.getMessage() != null){
            Integer code = null;
            try {
                // Integer.parseInt throws NumberFormatException for non-numeric text, surrounding
                // spaces or values outside int range; the catch swallows it and code stays null.
                code = Integer.parseInt(e.getMessage());
            } catch (Exception ignored) {
            }

            if (code != null) sdkResult = getSdkResult(code);
        }

        return sdkResult;
    }

    /**
     * Never returns null: a code with no case, such as 12345, leaves the resource id null and gets
     * the same generic failure text as -1.
     */
    @NonNull
    public static String getSdkResult(int code) {
        // Boxed Integer so that null can mark the case where no label matched once the switch is
        // done.
        Integer errorTipStringId = null;
        String msg;
        // Cases that list several labels before one assignment share that string; each assignment
        // ends with break so no later case overwrites it.
        switch (code){
            case -33:
                errorTipStringId = R.string.K9505_IPprohibitivelist;
                break;
            case -32:
                errorTipStringId = R.string.K9618_Lock_LockNote;
                break;
            case -28://SPP_NETWORK_DISCONNECT_ERROR
                errorTipStringId = R.string.key_network_unavailable;
                break;
            case -46://没有设置录像时间段
                errorTipStringId = R.string.sdk_err_share_no_period;
                break;
            case -45://这个错误导致没权限去查询某个设备，也没权限对某个设备进行dp
                errorTipStringId = R.string.key_download_nopermission;
                break;
            // -29, -4 and -10028 all map to the password error text.
            case -29:
            case -4://设备用户名密码错误
            case -10028://DPIDENTIFY_ERROR
                errorTipStringId = R.string.key_sdk_password_error;
                break;
            case -2://网络不通
                errorTipStringId = R.string.general_query_timeout;
                break;
            case -1://失败(未知错误)
                errorTipStringId = R.string.key_ret_fail;
                break;
            case -10:
                errorTipStringId = R.string.taltalia_key_sdk_command_unsupport;
                break;
            case -10004://RET_ILLEGALINPUT
                errorTipStringId = R.string.key_ret_illegal_input;
                break;
            case -10005://RET_NOLOGIN
                errorTipStringId = R.string.key_ret_no_login;
                break;
            case -10006://RET_NODEVICE
                errorTipStringId = R.string.key_ret_no_device;
                break;
            case -10007://RET_CONNCTFAIL
                errorTipStringId = R.string.key_ret_connect_device_fail;
                break;
            case -10008://RET_DEVOFFLINE
                errorTipStringId = R.string.key_device_offline;
                break;

            // -10011 and -10012 give the same connect-timeout text that 100100001 uses further
            // down.
            case -10011://qv/open 消息中为空(未找到设备)
            case -10012://请求超时
                errorTipStringId = R.string.key_connect_timeout;
                break;
            case -10030://None existence of SD card
                errorTipStringId = R.string.key_no_sd_card;
                break;

            // 1019 and -999 share the connect-service-failure text.
            case 1019://无法连接服务器
                errorTipStringId = R.string.key_ret_connect_service_fail;
                break;

            // Code 0 maps to a success text rather than an error, so callers also get a message
            // for success.
            case 0://成功
                errorTipStringId = R.string.taltalia_key_savesuccessfully;
                break;

            case 100000000://用户注册-用户名格式错误
                errorTipStringId = R.string.key_sdk_invalid_username;
                break;
            case 100000001://用户注册-email格式错误
                errorTipStringId = R.string.taltalia_key_availablemailbox;
                break;
            case 100000002://用户注册-手机号格式错误
                errorTipStringId = R.string.key_sdk_invaild_phone;
                break;
            case 100000003://用户注册-密码格式错误
                errorTipStringId = R.string.key_ret_auth_invalid_password;
                break;
            case 100000004://昵称格式错误
                errorTipStringId = R.string.key_ret_auth_invalid_nickname;
                break;
            case 100000005://地址格式错误
                errorTipStringId = R.string.key_ret_auth_invalid_address;
                break;

            case 100101001://账号未激活
                errorTipStringId = R.string.account_not_activated;
                break;

            case 100101002://账号被冻结
                errorTipStringId = R.string.sdk_account_locking;
                break;

            case 100101005:
                errorTipStringId = R.string.K9476_MFA_Close;
                break;
            case 100101100://用户名/邮箱已存在
                errorTipStringId = R.string.user_exist;
                break;
            case 100101101://邮箱已被使用
                errorTipStringId = R.string.key_sdk_email_be_used;
                break;
            case 100101102://手机号已被使用
                errorTipStringId = R.string.key_sdk_phone_number_be_used;
                break;
            case 100101112://验证码错误
            case 100101116://验证码错误
                errorTipStringId = R.string.sdk_auth_code_error;
                break;
            case 100101113://邮箱和验证码不一致
                errorTipStringId = R.string.key_sdk_auth_code_unlikeness_phone_number_error;
                break;
            case 100101115://不支持找回密码方式
                errorTipStringId = R.string.sdk_err_active_way_no_support;
                break;
            case 100101117://设备不存在
                errorTipStringId = R.string.key_sdk_device_no_exist;
                break;
            case 100101119://OEM不匹配 三方账号场景
                errorTipStringId = R.string.key_sdk_auth_mismatch_oem_error;
                break;
            case 100101120: //短信发送频繁
                errorTipStringId = R.string.key_sdk_auth_send_sms_frequently;
                break;
            case 100101121://未知加密方式
                errorTipStringId = R.string.sdk_auth_unknown_enc_way;
                break;
            case 100101122://不支持的OEM方式
                errorTipStringId = R.string.sdk_auth_unsupported_oem;
                break;
            case 100101132: //为了安全切换手机号需要向当前绑定手机号获取验证码
                errorTipStringId = R.string.K9479_GetCode;
                break;

            case 100101136://设备不存在
                errorTipStringId = R.string.key_sdk_device_no_exist;
                break;
            case 100101152:
                errorTipStringId = R.string.key_share_device_exist;//"[该设备已共享给此用户]";
                break;
            case 100101166:
                errorTipStringId = R.string.key_rejected_visitor_add;//"[被拒绝访问]";
                break;
            case 100108000://三方服务器错误
                errorTipStringId = R.string.key_sdk_third_error;
                break;


            case 100100001:
                errorTipStringId = R.string.key_connect_timeout;
                break;
            case 100100002:
                errorTipStringId = R.string.sdk_account_no_exist;
                break;
            case 100100003:
                errorTipStringId = R.string.K10214_LoginFailNote;
                break;

            // 401, 100152003 and, further down, -10010 all produce the device-code error text;
            // 100101117, 100101136 and 100152004 likewise share the device-not-exist text.
            case 401://APP_STS_ERRISSRVKEYERROR这个也认为是设备码错误
            case 100152003://设备码不正确
                errorTipStringId = R.string.key_sdk_device_code_error;
                break;
            case -10033://设备没录像
                errorTipStringId = R.string.key_no_record;
                break;
            case -10010://设备码不正确
                errorTipStringId = R.string.key_sdk_device_code_error;
                break;
            case -10009://账户不存在
                errorTipStringId = R.string.sdk_account_no_exist;
                break;
            case 100152004://该设备不存在
                errorTipStringId = R.string.key_sdk_device_no_exist;
                break;
            case 100152002://设备已经绑定
                errorTipStringId = R.string.key_device_bound;
                break;
            case 100152005://设备未上线
                errorTipStringId = R.string.key_device_never_online;
                break;
            case 100151013://设备已共享
                errorTipStringId = R.string.sdk_err_dev_already_share;
                break;
            case 100151001://接收失败
            case 100151007://账号和设备码不匹配
                errorTipStringId = R.string.key_share_accept_fail_hint;//"接收失败";
                break;
            case 100152007://设备已被使用
                errorTipStringId = R.string.key_share_accept_used_hint;//"设备已被使用";
                break;
            case -10015://申请超时
                errorTipStringId = R.string.sdk_err_connect_server_timeout;
                break;
            case -999://系统内部错误
                errorTipStringId = R.string.key_ret_connect_service_fail;
                break;

            case -997:
                errorTipStringId = R.string.key_general_network_unavailable;
                break;
        }
        // The fallback for unmatched codes uses key_ret_fail, the same resource as case -1.
        if (errorTipStringId == null)
            msg = getAppContext().getString(R.string.key_ret_fail);
        else
            msg = getAppContext().getString(errorTipStringId);
        // Logs every lookup, including the fallback, with the numeric code and the resolved text.
        LogUtil.d("getCode = " + code + ", msg = " + msg);
        return msg;
    }


    /**
     * Each of these fixed-text getters resolves its single resource from the app context on every
     * call.
     */
    @NonNull
    public static String getOperationSuccessResult() {
        return getAppContext().getString(R.string.key_successful_operation);//"操作成功";
    }

    @NonNull
    public static String getDeleteSuccessResult() {
        return getAppContext().getString(R.string.key_thumbnail_delete_success);
    }

    @NonNull
    public static String getSendSuccessResult() {
        return getAppContext().getString(R.string.K9475_MFA_SendSuccess);
    }

    @NonNull
    public static String getNoSupportModifyResult() {
        return getAppContext().getString(R.string.K9478_NotSupport);
    }

    /**
     * The login route is opened from the callback passed to UserHelper's logout, so it runs only
     * if and when that callback is invoked; the callback ignores its code argument.
     */
    public static void logout() {
        UserHelper.getInstance().logout(code -> RouterCenter.INSTANCE.navigationActivity(getAppContext(), "/account/login"));
    }
}
