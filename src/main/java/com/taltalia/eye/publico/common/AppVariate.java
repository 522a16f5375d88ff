/*
 * Static, process-wide state that the screens read and write directly: navigation and login flags,
 * the current user, screen and play-window sizes, and storage folders. init fills the folder paths
 * from the app's private storage and creates the folders, and it reads the screen size. The
 * per-user media folders are built on demand from mediaRoot and getUserIdAll, and each lookup
 * creates the folder. Values live only in static fields, so a new process starts from the defaults
 * below.
 */
package com.taltalia.eye.publico.common;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.qvlib.base.QvBaseApp;

import java.io.File;
import java.util.Map;

/**
 * State of the running app shared between screens: the signed-in user, navigation flags, screen
 * sizes and the folders files are kept in. Nothing here survives a restart.
 */
public class AppVariate {

    // Fragment tags of the main screen's functions.
    public static final String fragmentTagPreview = "tag_preview";
    public static final String fragmentTagPlayback = "tag_playback";
    public static final String fragmentTagDeviceList = "tag_device_list";
    public static final String fragmentTagDeviceFavorite = "tag_device_favorite";
    public static final String fragmentTagDeviceMultiple = "tag_device_multiple";
    public static final String fragmentTagShareList = "tag_share_list";
    public static final String fragmentTagAlarmList = "tag_alarm_list";
    public static final String fragmentTagNotifyList = "tag_notify_list";
    public static final String fragmentTagAlbum = "tag_album";
    public static final String fragmentTagConfig = "tag_config";
    public static final String fragmentTagDeviceTransfer = "tag_device_transfer";
    /** "tag_null" while no device alarm search screen exists. */
    public static String fragmentTagDeviceAlarmSearchList = "tag_null";

    public static boolean IS_OPEN_SDK_LOG = false;
    public static boolean IS_SUPPORT_LOGIN_AGAIN = false;
    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0;

    // Start and login.
    public static boolean isFirstStart = true;
    public static boolean isFirstToStart = true;
    public static boolean isInStart = false;
    /** Set by a fresh login; the main screen consumes it. */
    public static boolean loginSuccess = false;
    public static boolean isShowGoogleVerity = false;
    public static String lastGetNoticeTime;
    /**
     * 0 until something assigns a refresh time.
     */
    public static long alarmInfoLastRefreshTime = 0;

    // Bluetooth unlock.
    public static boolean isBluetoothUnlock = false;
    public static boolean isBluetoothStateOff = false;

    // Navigation between screens.
    public static boolean isPadMode = false;
    public static boolean isClickPush = false;
    public static boolean isSelectDevice = false;
    public static boolean isCollectToPreview = false;
    public static boolean isFirstLoadPreview = true;
    public static boolean isInPreviewOrPlaybackModule = false;
    public static boolean isPreviewJumpPlayback = false;
    public static boolean isPlaybackJumpPreview = false;
    public static boolean isPlaybackJumpPreviewShowOneWindow = false;
    public static boolean isAlarmToPreview = false;
    public static boolean isAlarmToPlayBack = false;
    public static boolean isAlarmDeviceToPreview = false;
    public static boolean isAlarmDeviceToPlayback = false;
    public static boolean isBackKeyOrMenuToPreview = false;
    public static boolean isFromAlarmOrDeviceFrg = false;
    public static boolean isFromHelpFrag = false;
    public static boolean isPcNeedStop = false;
    public static int previewWindow = 0;

    // Calls and talk.
    public static boolean curIsCalling = false;
    /** Uid of the indoor station in a call, null when none. */
    public static String isIndoorCalling;
    public static boolean isIpsTalk = false;
    public static boolean isIpsDeviceFrg = false;
    public static String isIpsDeviceCid;

    /** Device reached on the local network, for screens opened from LAN search. */
    public static Device lanDevice;
    /** Device and user a share is being set up for. */
    public static ShareInfo shareInfo;

    // Folders.
    public static String deviceThumbnailDir;
    public static String channelThumbnailDir;
    public static String recordCachePath;
    public static String remoteVideoDownloadCachePath;
    public static String qrCodeCachePath;
    public static String presetPath;

    /**
     * Null until setUser or getUser runs; getUserIdAll reads this field directly and never creates
     * a User.
     */
    private static User user;
    /**
     * Separate from the public loginSuccess flag; setting one never changes the other.
     */
    private static boolean isLoginSuccess = false;
    /** 0: account login, other values: visitor / local modes. */
    private static int authMode = 0;
    /**
     * The preview tag is the default until a screen sets another.
     */
    private static String currentFragmentTag = fragmentTagPreview;
    /**
     * Filled by init and overwritten by the setters; 0 before either runs.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * 0 until a player screen sets the size.
     */
    private static int playWindowWidth;
    private static int playWindowHeight;
    private static Group shareChannelGroup;
    /**
     * The getter and setter pass the map object through as it is.
     */
    private static Map<Integer, QvPlayerCore> qvPlayerCoreMap;
    private static String chooseCalendarStr;

    /**
     * Sets up the folders under the app's private storage and the screen size.
     */
    public static void init() {
        Context context = QvBaseApp.getInstance();
        // Without the application instance, the folder paths stay null and the screen size stays
        // 0.
        if (context == null) {
            return;
        }
        // For example, a files dir of <files> gives deviceThumbnailDir <files>/device_thumbnail/,
        // and the same pattern applies to the others.
        String files = context.getFilesDir().getAbsolutePath() + File.separator;
        deviceThumbnailDir = files + "device_thumbnail" + File.separator;
        channelThumbnailDir = files + "channel_thumbnail" + File.separator;
        recordCachePath = files + "record" + File.separator;
        presetPath = files + "preset" + File.separator;
        String cache = context.getCacheDir().getAbsolutePath() + File.separator;
        // These two sit in the cache dir, which Android may clear when storage runs low.
        remoteVideoDownloadCachePath = cache + "download" + File.separator + "video" + File.separator;
        qrCodeCachePath = cache + "qrcode" + File.separator;
        for (String dir : new String[]{deviceThumbnailDir, channelThumbnailDir, recordCachePath, presetPath,
                remoteVideoDownloadCachePath, qrCodeCachePath}) {
            // The mkdirs result is ignored, so folders that already exist are fine.
            new File(dir).mkdirs();
        }
        // The pixel sizes are those at the time of init; they change later only through the
        // setters.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    private static String mediaRoot() {
        Context context = QvBaseApp.getInstance();
        // App-specific external storage is used when available. Without an app instance the
        // process working directory "." is used, which also keeps base non-null for the check
        // below.
        File base = context == null ? new File(".") : context.getExternalFilesDir(null);
        if (base == null) {
            // getExternalFilesDir returns null when external storage is unavailable, so internal
            // files are used instead.
            base = context.getFilesDir();
        }
        return base.getAbsolutePath() + File.separator;
    }

    private static String dir(String path) {
        // Each call creates the folder if needed, so callers always receive a path they can write
        // into.
        new File(path).mkdirs();
        return path;
    }

    /** Folder of pictures and videos saved by the user. */
    public static String getAlbumPath() {
        // For example, user id 42 gives <root>album/42/, and a user with no id gives
        // <root>album/local/.
        return dir(mediaRoot() + "album" + File.separator + getUserIdAll() + File.separator);
    }

    public static String getVideoPath() {
        return dir(mediaRoot() + "video" + File.separator + getUserIdAll() + File.separator);
    }

    public static String getThumbnailPath() {
        return dir(mediaRoot() + "thumbnail" + File.separator + getUserIdAll() + File.separator);
    }

    /** Folder of alarm pictures downloaded for one device. */
    public static String getDownloadPicPath(String cid) {
        // These folders are per device, not per user: every user shares alarm_pic/<cid>/.
        return dir(mediaRoot() + "alarm_pic" + File.separator + cid + File.separator);
    }

    public static User getUser() {
        // Callers never get null; the empty User is stored and returned until setUser replaces it.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public static void setUser(User u) {
        // Setting null lets the next getUser create a fresh empty User.
        user = u;
    }

    /**
     * Key of the current user for per-user data: the user id, or "local" without one.
     */
    public static String getUserIdAll() {
        String id = user == null ? null : user.getId();
        // A user whose id is empty also maps to "local", the same as having no user.
        return TextUtils.isEmpty(id) ? "local" : id;
    }

    public static boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public static void setIsLoginSuccess(boolean success) {
        isLoginSuccess = success;
    }

    public static int getAuthMode() {
        return authMode;
    }

    public static void setAuthMode(int mode) {
        authMode = mode;
    }

    /** Logged in with an account (auth mode 0). */
    public static boolean isUserLoginMode() {
        return authMode == 0;
    }

    /** Using the app without an account (visitor mode). */
    public static boolean isNoLoginMode() {
        return authMode != 0;
    }

    public static String getCurrentFragmentTag() {
        return currentFragmentTag;
    }

    public static void setCurrentFragmentTag(String tag) {
        currentFragmentTag = tag;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int height) {
        screenHeight = height;
    }

    public static int getPlayWindowWidth() {
        return playWindowWidth;
    }

    public static void setPlayWindowWidth(int width) {
        playWindowWidth = width;
    }

    public static int getPlayWindowHeight() {
        return playWindowHeight;
    }

    public static void setPlayWindowHeight(int height) {
        playWindowHeight = height;
    }

    public static Group getShareChannelGroup() {
        return shareChannelGroup;
    }

    public static void setShareChannelGroup(Group group) {
        shareChannelGroup = group;
    }

    public static Map<Integer, QvPlayerCore> getQvPlayerCoreMap() {
        return qvPlayerCoreMap;
    }

    public static void setQvPlayerCoreMap(Map<Integer, QvPlayerCore> map) {
        qvPlayerCoreMap = map;
    }

    public static String getChooseCalendarStr() {
        return chooseCalendarStr;
    }

    public static void setChooseCalendarStr(String str) {
        chooseCalendarStr = str;
    }
}
