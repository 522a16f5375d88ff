/*
 * Collects fixed strings and integer codes for account, device, friend, sharing and device-area
 * requests. Most command values are complete <command> elements. Some are wrapped in literal
 * double quotes, and the area commands are bare names, so each value already has the framing that
 * matches its own group. The WAY_ and ACCOUNT_ constants hold sign-in, registration and
 * password-reset modes as short strings and small integers. Every member is a static final
 * compile-time constant, so referencing classes inline the values and must be recompiled when a
 * value here changes.
 */
package com.taltalia.qvweb.userauth.bean;

/**
 * All members are static, so no instance is needed to read any of them.
 */
public class UserAuthConst {

    /**
     * Each value in this group is the whole XML-style element with its open and close tags, so it
     * can be placed as-is without adding tags; this one carries the command name login.
     */
    public static final String COMMAND_LOGIN = "<command>login</command>";
    public static final String COMMAND_AUTHORIZE_TOKEN_LOGIN = "<command>auth-login</command>";
    public static final String COMMAND_BIND_DEV = "<command>device-bind</command>";
    public static final String COMMAND_DEVICE_BIND_HS = "<command>device-bind-hs</command>";
    public static final String COMMAND_DEVICE_INFO_UPDATE_HS = "<command>device-info-update-hs</command>";
    public static final String COMMAND_UNBIND_DEV = "<command>device-unbind</command>";
    public static final String COMMAND_QUERY_DEV_BINDING_STATUS = "<command>device-bind-check</command>";
    public static final String COMMAND_GET_DEV_LIST = "<command>get-device-list</command>";
    /**
     * apply-password-reset is a separate command from reset-password further down, and the two
     * constants are not interchangeable.
     */
    public static final String COMMAND_RESET_USER_PWD = "<command>apply-password-reset</command>";
    public static final String COMMAND_GET_DEV_DYNAMIC_PWD = "<command>get-device-token</command>";
    public static final String COMMAND_PASSWORD_MODIFY = "<command>edit-password</command>";
    public static final String COMMAND_ACCOUNT_REGISTER = "<command>account-register</command>";
    public static final String COMMAND_EDIT_ACCOUNT_INFO = "<command>edit-account-info</command>";
    public static final String COMMAND_SEND_REGISHTER_AUTH_CODE = "<command>send-register-code</command>";
    public static final String COMMAND_SEND_LOGIN_AUTH_CODE = "<command>send-login-code</command>";
    public static final String COMMAND_EDIT_DEVICE_NAME = "<command>edit-device-name</command>";
    public static final String COMMAND_RESET_PASSWORD = "<command>reset-password</command>";
    /**
     * The element name dev-bind-register differs from the constant's name, so search by the value
     * when tracing the wire command.
     */
    public static final String COMMAND_USER_FREE_REGISTER = "<command>dev-bind-register</command>";
    public static final String COMMAND_FRIEND_SEARCH = "<command>friend-search</command>";
    public static final String COMMAND_FRIEND_APPLY = "<command>friend-apply</command>";
    public static final String COMMAND_GET_FRIEND_APPLY_LIST = "<command>get-friend-apply-list</command>";
    public static final String COMMAND_GET_FRIEND_LIST = "<command>get-friend-list</command>";
    public static final String COMMAND_FRIEND_AUDIT = "<command>friend-audit</command>";
    public static final String COMMAND_AUDIT_FRIEND_SHARE = "<command>share-device-audit</command>";
    public static final String COMMAND_EDIT_CHANNEL_NAME = "<command>edit-channel-name</command>";
    public static final String COMMAND_ADD_FRIEND_SHARE = "<command>add-friend-share</command>";
    public static final String COMMAND_FRIEND_DEL = "<command>friend-del</command>";
    public static final String COMMAND_CANCEL_FRIEND_SHARE = "<command>cancel-friend-share</command>";
    public static final String COMMAND_GET_FRIENDS_SHARE_TO = "<command>get-friends-share-to</command>";
    public static final String COMMAND_ADD_DEVICE_SHARE = "<command>add-device-share</command>";
    public static final String COMMAND_CANCEL_DEVICE_SHARE = "<command>cancel-device-share</command>";
    public static final String COMMAND_EDIT_SHARE_TIME = "<command>edit-share-time</command>";
    public static final String COMMAND_EDIT_SHARE_POWER = "<command>edit-share-power</command>";
    public static final String COMMAND_EDIT_DEFAULT_SHARE_TIME = "<command>edit-default-share-time</command>";
    public static final String COMMAND_EDIT_DEFAULT_SHARE_POWER = "<command>edit-default-share-power</command>";
    public static final String COMMAND_EDIT_FRIEND_MEMO = "<command>edit-friend-memo</command>";
    public static final String COMMAND_ALL_DEVICE_SHARE_TO = "<command>get-all-devices-share-to</command>";
    /**
     * This differs from the constant above only by the -v2 suffix inside the element.
     */
    public static final String COMMAND_ALL_DEVICE_SHARE_TOV2 = "<command>get-all-devices-share-to-v2</command>";
    /**
     * These values include literal double quotes, as a JSON string value would, so they can go
     * into a JSON body without adding quotes.
     */
    public static final String COMMAND_GET_SUB_DEVICE = "\"get-subdev-list\"";
    public static final String COMMAND_SET_SUB_DEVICE_VISIBILITY = "\"set-subdev-visibility\"";
    /**
     * The four area commands carry neither tags nor quotes, so any wrapping or quoting must be
     * added where they are used.
     */
    public static final String COMMAND_ADD_DEVICE_AREA = "add-device-area";
    public static final String COMMAND_UPDATE_DEVICE_AREA = "update-device-area";
    public static final String COMMAND_DEL_DEVICE_AREA = "del-device-area";
    public static final String COMMAND_GET_AREA_LIST = "get-device-area-list";
    public static final String COMMAND_GET_ADDON_LIST = "<command>get-addon-list</command>";
    public static final String COMMAND_GET_DEVICE_SHARED = "<command>get-devices-shared</command>";
    public static final String COMMAND_EDIT_DEVICE_MEMO = "<command>edit-device-memo</command>";
    /**
     * This holds the same string as COMMAND_SHARE_ACCESS_CLOUD_ID_ADD below, so an equality test
     * on the value cannot tell the two apart.
     */
    public static final String COMMAND_SHARE_ACCESS_IP_ADD = "\"device-add-by-id\"";
    public static final String COMMAND_SHARE_ACCESS_SWITCH_SET = "\"share-access-switch-set\"";
    public static final String COMMAND_SHARE_ACCESS_SWITCH_GET = "\"share-access-switch-get\"";
    public static final String COMMAND_SHARE_ACCESS_CLOUD_ID_ADD = "\"device-add-by-id\"";
    public static final String COMMAND_THIRD_JOIN_REGISTER = "<command>join-register</command>";
    public static final String COMMAND_GET_DEVICE_SHARE_CONFIG= "<command>get-device-share-config</command>";
    public static final String COMMAND_ACCEPT_SHARE_INVITATION = "<command>accept-share-invitation</command>";
    public static final String COMMAND_GENERATE_SHARE_INVITATION = "<command>generate-share-invitation</command>";
    /**
     * In the no-login group the element names differ from the constant names; for example, the
     * list command sends get-share-group-list.
     */
    public static final String COMMAND_NO_LOGIN_SHARE_INVITATION_ACCEPT = "<command>accept-nologin-share-invitation</command>";
    public static final String COMMAND_NO_LOGIN_SHARE_INVITATION_GENERATE = "<command>generate-nologin-share-invitation</command>";
    public static final String COMMAND_NO_LOGIN_SHARE_INVITATION_LIST = "<command>get-share-group-list</command>";
    public static final String COMMAND_NO_LOGIN_SHARE_INVITATION_DELETE = "<command>delete-share-group</command>";
    public static final String COMMAND_NO_LOGIN_SHARE_INVITATION_UPDATE = "<command>update-share-group-config</command>";
    public static final String COMMAND_NO_LOGIN_SHARE_UNBIND = "<command>unbind-share-device</command>";
    public static final String COMMAND_NO_LOGIN_SHARE_GET_LINK = "<command>get-share-link</command>";
    public static final String COMMAND_EXIT_DEVICE_SHARE = "<command>exit-device-share</command>";

    /**
     * Mode names are lower-case; WAY_EMAIL has the same value, email, as
     * ACCOUNT_REGISTER_WAY_EMAIL_CONTENT.
     */
    public static final String WAY_EMAIL = "email";
    public static final String WAY_LINK_EMAIL = "link-email";
    public static final String WAY_AUTH_EMAIL = "auth-email";
    public static final String WAY_AUTH_MOBILE = "auth-mobile";
    /**
     * Holds link-email, the same value as WAY_LINK_EMAIL, so choosing WAY_AUTO sends exactly what
     * WAY_LINK_EMAIL would.
     */
    public static final String WAY_AUTO = "link-email";


    /**
     * These are text forms of the registration way. They match the integer codes below by name
     * only, and this class has no mapping between the two.
     */
    public static final String ACCOUNT_REGISTER_WAY_MOBILE_CONTENT = "mobile";
    public static final String ACCOUNT_REGISTER_WAY_EMAIL_CONTENT = "email";


    /**
     * Registration way codes are: email 0, mobile 1, email verification code 2.
     */
    public static final int ACCOUNT_REGISTER_WAY_MOBILE = 1;
    public static final int ACCOUNT_REGISTER_WAY_EMAIL = 0;
    public static final int ACCOUNT_REGISTER_WAY_EMAIL_VERIFY_CODE = 2;

    /**
     * Reset-password codes are numbered on their own: here 0 means mobile, while 0 means email in
     * the registration codes above, so a code only makes sense together with its group.
     */
    public static final int ACCOUNT_RESET_PASSWORD_WAY_MOBILE = 0;
    public static final int ACCOUNT_RESET_PASSWORD_WAY_EMAIL_VERIFY_CODE = 1;


}
