/*
 * Holds one device configuration entry and passes it between Android components as a Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them. Adding or
 * moving a field therefore means changing both together, or every later field is read from the
 * wrong position. Support options are packed into the long configSupport and read or changed by
 * index through QvDataUtil; the remaining fields have plain accessors.
 */
package com.taltalia.eye.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.qvlib.util.QvDataUtil;

public class DeviceConfigInfo implements Parcelable {
    public static final int DEVICE_CATEGORY_VDP = -100;
    public static final String NAME = "device_config_info";
    public static final int ADD_TYPE_UNKNOWN = 0;
    public static final int ADD_TYPE_AP = 1;
    public static final int ADD_TYPE_VOICE = 2;
    public static final int ADD_TYPE_QR = 3;
    public static final int ADD_TYPE_BLUETOOTH = 4;
    public static final int ADD_TYPE_NULL = 20;

    private int model;
    private int category;
    private String type;
    private String alias;
    private String url;
    private long configSupport;
    private int configDefault = 0;
    /**
     * Stored as a string and starts as "1". It travels through the parcel but is left out of
     * toString.
     */
    private String isSupport5G = "1";

    /**
     * Setting configSupport to 0 matches what a long field starts with, so both constructors begin
     * with the same empty configSupport.
     */
    public DeviceConfigInfo(){
        this.configSupport = 0;
    }

    /**
     * Takes neither configSupport nor isSupport5G, so these keep 0 and "1".
     */
    public DeviceConfigInfo(int model, int category, String type, String alias, String url, int configDefault){
        this.model = model;
        this.category = category;
        this.type = type;
        this.alias = alias;
        this.url = url;
        this.configDefault = configDefault;
    }

    /**
     * Reads model, category, type, alias, url, configSupport, configDefault and isSupport5G in
     * that order, which is the order writeToParcel uses.
     */
    protected DeviceConfigInfo(Parcel in) {
        model = in.readInt();
        category = in.readInt();
        type = in.readString();
        alias = in.readString();
        url = in.readString();
        configSupport = in.readLong();
        configDefault = in.readInt();
        isSupport5G = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild an instance
     * and newArray to create typed arrays.
     */
    public static final Creator<DeviceConfigInfo> CREATOR = new Creator<DeviceConfigInfo>() {
        @Override
        public DeviceConfigInfo createFromParcel(Parcel in) {
            return new DeviceConfigInfo(in);
        }

        @Override
        public DeviceConfigInfo[] newArray(int size) {
            return new DeviceConfigInfo[size];
        }
    };

    public String getAlias() {
        return alias;
    }

    public int getCategory() {
        return category;
    }

    public int getConfigDefault() {
        return configDefault;
    }

    public long getConfigSupport() {
        return configSupport;
    }

    public int getModel() {
        return model;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setConfigDefault(int configDefault) {
        this.configDefault = configDefault;
    }

    public void setConfigSupport(long configSupport) {
        this.configSupport = configSupport;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSupport5G(String isSupport5G) {
        this.isSupport5G = isSupport5G;
    }

    public String isSupport5G() {
        return isSupport5G;
    }

    /**
     * Reads the flag at index from configSupport through QvDataUtil; callers decide what each
     * index means.
     */
    public boolean getSupport(int index){
        return QvDataUtil.getLongState(configSupport, index);
    }

    /**
     * A long is passed by value, so the changed value returned by QvDataUtil must be stored back
     * into configSupport for the change to stick.
     */
    public void setSupport(int index , boolean support){
        configSupport = QvDataUtil.setLongState(configSupport, index, support);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DeviceConfigInfo{" +
                "model=" + model +
                ", category=" + category +
                ", type='" + type + '\'' +
                ", alias='" + alias + '\'' +
                ", url='" + url + '\'' +
                ", configSupport=" + configSupport +
                ", configDefault=" + configDefault +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(model);
        dest.writeInt(category);
        dest.writeString(type);
        dest.writeString(alias);
        dest.writeString(url);
        dest.writeLong(configSupport);
        dest.writeInt(configDefault);
        dest.writeString(isSupport5G);
    }
}
