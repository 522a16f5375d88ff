package com.taltalia.eye.share.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.qvlib.util.LogUtil;

/**
 * Description : 设备分享信息的接收：从启动链接或剪贴板读取分享信息并打开接受分享界面
 */
public class DeviceShareManager {

    private static volatile DeviceShareManager instance;
    private Context context;
    private DeviceShareInfo linkShareInfo; // 通过分享链接启动时带入的分享信息

    public static DeviceShareManager getInstance() {
        if (instance == null) {
            synchronized (DeviceShareManager.class) {
                if (instance == null) {
                    instance = new DeviceShareManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Keeps the share carried by the launch link; the next clipboard check handles it first.
     */
    public void checkShareInfo(String dataString) {
        if (!TextUtils.isEmpty(dataString)) {
            DeviceShareInfo info = DeviceHelper.getShareInfo(dataString);
            if (info != null) {
                linkShareInfo = info;
            }
        }
    }

    /**
     * Opens the accept-share screen for a share from the launch link or the clipboard. The request
     * code goes along in the intent so the result comes back to the caller.
     */
    public void checkShareInfo(Context activity, int requestCode) {
        DeviceShareInfo info = linkShareInfo;
        linkShareInfo = null;
        if (info == null) {
            info = DeviceHelper.getShareInfo(readClipboard(activity));
        }
        if (info == null) {
            return;
        }
        LogUtil.i("device share info: " + info);
        Intent intent = new Intent();
        intent.putExtra("device_share_info", info);
        intent.putExtra("request_code", requestCode);
        RouterService.DeviceManage(service -> service.acceptDeviceShare(activity, intent));
    }

    /**
     * Removes a share link from the clipboard. Clipboard access can be refused while the window
     * has no focus, so a refused attempt is retried up to retryTimes more times, one second apart.
     */
    public void clearClipboard(int retryTimes) {
        ClipboardManager cm = getClipboard(context);
        if (cm == null) {
            return;
        }
        try {
            if (DeviceHelper.getShareInfo(readClipboard(context)) != null) {
                cm.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } catch (SecurityException e) {
            if (retryTimes > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> clearClipboard(retryTimes - 1), 1000);
            }
        }
    }

    private String readClipboard(Context ctx) {
        ClipboardManager cm = getClipboard(ctx);
        if (cm == null || !cm.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(ctx);
        return text == null ? null : text.toString();
    }

    private ClipboardManager getClipboard(Context ctx) {
        Context c = ctx != null ? ctx : context;
        return c == null ? null : (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
