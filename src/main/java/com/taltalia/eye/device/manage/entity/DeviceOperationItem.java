/*
 * Holds one entry of a device operation list: an operation code paired with a drawable and a
 * string resource, plus a mutable state and click position.
 */
package com.taltalia.eye.device.manage.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class DeviceOperationItem {

    /**
     * Codes run from 0 to 12 with no gaps, but the constructor and setOperation take any int, so
     * nothing ties the operation field to this set.
     */
    public final static int DEVICE_OPERATION_PREVIEW = 0;
    public final static int DEVICE_OPERATION_SHARE = 1;
    public final static int DEVICE_OPERATION_CONFIGURATION = 2;
    public final static int DEVICE_OPERATION_DETAIL = 3;
    public final static int DEVICE_OPERATION_DELETE = 4;
    public final static int DEVICE_OPERATION_SETTING = 5;
    public final static int DEVICE_OPERATION_TOP = 6;
    public final static int DEVICE_OPERATION_MESSAGE_REMINDER = 7;
    public final static int DEVICE_OPERATION_IP_SPEAK_TALK = 8;
    public final static int DEVICE_OPERATION_IP_SPEAK_BROADCAST = 9;
    public final static int DEVICE_OPERATION_CONFIG_NETWORK = 10;
    public final static int DEVICE_OPERATION_SWITCH_SFA = 11;
    public final static int DEVICE_OPERATION_OR_CODE_UNLOCK = 12;

    private int operation;
    private int resId;
    private int strId;
    /**
     * Stays -1 until setState is called; no shown code gives other values a meaning.
     */
    private int state = -1;
    private int position = 0; //点击的那个位置

    /**
     * Stores the three values as given with no checks; state and position keep their initial -1
     * and 0.
     */
    public DeviceOperationItem(int operation, @DrawableRes int resId, @StringRes int strId) {
        this.operation = operation;
        this.resId = resId;
        this.strId = strId;
    }

    public int getOperation() {
        return operation;
    }

    public int getPosition() {
        return position;
    }

    public int getResId() {
        return resId;
    }

    public int getState() {
        return state;
    }

    public int getStrId() {
        return strId;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStrId(int strId) {
        this.strId = strId;
    }
}
