package com.taltalia.eye.share.helper;

import androidx.annotation.ColorRes;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Device;

/**
 * Share state texts and colours (0 waiting, 1 accepted, 2 rejected) and whether a device may be
 * shared on.
 */
public class ShareHelper {
    public static final int SHARE_STATUS_WAIT = 0;
    public static final int SHARE_STATUS_ACCEPTED = 1;
    public static final int SHARE_STATUS_REJECTED = 2;

    /** Colour of the state of a share this account sent. */
    @ColorRes
    public static int getShareStatusColor(int status) {
        switch (status) {
            case SHARE_STATUS_ACCEPTED:
                return R.color.dm_share_status_accepted;
            case SHARE_STATUS_REJECTED:
                return R.color.dm_share_status_rejected;
            default:
                return R.color.dm_share_status_wait;
        }
    }

    public static String getShareStatusStr(int status) {
        switch (status) {
            case SHARE_STATUS_ACCEPTED:
                return App.Companion.getInstances().getString(R.string.dm_share_status_accepted);
            case SHARE_STATUS_REJECTED:
                return App.Companion.getInstances().getString(R.string.dm_share_status_rejected);
            default:
                return App.Companion.getInstances().getString(R.string.dm_share_status_wait);
        }
    }

    /** Colour of the state of a share this account received. */
    @ColorRes
    public static int getSharedStatusColor(int status) {
        return getShareStatusColor(status);
    }

    public static String getSharedStatusStr(int status) {
        switch (status) {
            case SHARE_STATUS_ACCEPTED:
                return App.Companion.getInstances().getString(R.string.dm_shared_status_accepted);
            case SHARE_STATUS_REJECTED:
                return App.Companion.getInstances().getString(R.string.dm_shared_status_rejected);
            default:
                return App.Companion.getInstances().getString(R.string.dm_shared_status_wait);
        }
    }

    /** Only the account's own devices may be shared on. */
    public static boolean isCanShare(Device device) {
        return device != null && !device.isShareDevice() && !device.isShareAccessCloudIdDevice() && !device.isHsCloudDevice();
    }
}
