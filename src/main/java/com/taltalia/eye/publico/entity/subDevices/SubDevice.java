package com.taltalia.eye.publico.entity.subDevices;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.io.Serializable;

/**
 * A sub device of a device: its stored row (a SubDeviceBean) and the device it belongs to. The
 * device is not serialized; whoever restores a sub device attaches it again.
 */
public abstract class SubDevice implements Serializable {

    protected SubDeviceBean bean;
    protected transient Device device;

    protected SubDevice(SubDeviceBean bean) {
        this.bean = bean == null ? new SubDeviceBean() : bean;
    }

    public SubDeviceBean getBean() {
        return bean;
    }

    public void setBean(SubDeviceBean bean) {
        this.bean = bean == null ? new SubDeviceBean() : bean;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
        if (device != null && TextUtils.isEmpty(bean.getUid())) {
            bean.setUid(device.getCid());
        }
    }

    /**
     * The uid of the device this sub device belongs to.
     */
    public String getCid() {
        if (!TextUtils.isEmpty(bean.getUid())) {
            return bean.getUid();
        }
        return device != null ? device.getCid() : "";
    }

    public String getUid() {
        return getCid();
    }

    public int getId() {
        return bean.getId();
    }

    public void setId(int id) {
        bean.setId(id);
    }

    public String getCode() {
        return bean.getCode() == null ? "" : bean.getCode();
    }

    public void setCode(String code) {
        bean.setCode(code);
    }

    public String getParentCode() {
        return bean.getParentCode();
    }

    public String getName() {
        return bean.getName() == null ? "" : bean.getName();
    }

    public void setName(String name) {
        bean.setName(name);
    }

    public int getType() {
        return bean.getType();
    }

    public void setType(int type) {
        bean.setType(type);
    }

    public int getSubType() {
        return bean.getSubType();
    }

    public void setSubType(int subType) {
        bean.setSubType(subType);
    }

    public boolean isEnable() {
        return bean.isEnable();
    }

    public void setEnable(boolean enable) {
        bean.setEnable(enable);
    }

    public boolean isVisibility() {
        return bean.isVisibility();
    }

    public void setVisibility(boolean visibility) {
        bean.setVisibility(visibility);
    }

    public int getSource() {
        return bean.getSource();
    }

    public void setSource(int source) {
        bean.setSource(source);
    }

    public String getPassword() {
        return bean.getPassword();
    }

    public void setPassword(String password) {
        bean.setPassword(password);
    }

    /**
     * Share powers of this sub device, comma separated; never null.
     */
    public String getPowers() {
        return bean.getPowers() == null ? "" : bean.getPowers();
    }

    public void setPowers(String powers) {
        bean.setPowers(powers);
    }

    public String getWeekdays() {
        return bean.getWeekdays() == null ? "" : bean.getWeekdays();
    }

    public void setWeekdays(String weekdays) {
        bean.setWeekdays(weekdays);
    }

    public String getPeriods() {
        return bean.getPeriods() == null ? "" : bean.getPeriods();
    }

    public void setPeriods(String periods) {
        bean.setPeriods(periods);
    }

    /**
     * The channel that stands for the device itself: a channel entry without a code of its own
     * (the single channel of a device that reports no sub devices).
     */
    public boolean isRootDevice() {
        return getType() == 0 && TextUtils.isEmpty(bean.getCode());
    }

    /**
     * Stores this sub device under its device (device number, uid and the current auth mode).
     */
    public boolean save() {
        fillOwner();
        return bean.save();
    }

    /**
     * Writes changes of a stored sub device; one not stored yet is saved.
     */
    public boolean update() {
        fillOwner();
        if (bean.getNo() == null) {
            return bean.save();
        }
        return bean.update();
    }

    public boolean delete() {
        return bean.getNo() != null && bean.delete();
    }

    private void fillOwner() {
        if (device != null) {
            if (bean.getDeviceNo() == null) {
                bean.setDeviceNo(device.getNo());
            }
            if (TextUtils.isEmpty(bean.getUid())) {
                bean.setUid(device.getCid());
            }
        }
        if (bean.getNo() == null) {
            bean.setAuthMode(AppVariate.getAuthMode());
        }
    }

    public void setShareConfigParam(com.taltalia.eye.share.entity.ShareConfigParam param) {
        bean.setPowers(param.getPowers());
        bean.setWeekdays(param.getWeekdays());
        bean.setPeriods(param.getPeriods());
    }

    /**
     * The cloud SDK's form of this sub device, as sent with share and visibility requests.
     */
    public QvDeviceAttachmentInfo.SubDevice toQvSubDevice() {
        final int type = getType();
        QvDeviceAttachmentInfo.SubDevice subDevice = new QvDeviceAttachmentInfo.SubDevice() {
            @Override
            protected int getSubDeviceType() {
                return type;
            }
        };
        subDevice.setId(getId());
        subDevice.setCode(bean.getCode());
        subDevice.setName(bean.getName());
        subDevice.setSubType(getSubType());
        subDevice.setEnable(isEnable());
        subDevice.setVisibility(isVisibility());
        subDevice.setPowers(bean.getPowers());
        subDevice.setWeekdays(bean.getWeekdays());
        subDevice.setPeriods(bean.getPeriods());
        return subDevice;
    }
}
