/*
 * Carries the details gathered while adding a device and moves them between Android components as
 * a Parcelable. These range from identity and auth codes to network address, ports, access-point
 * and target credentials, and optional config. Constructors fill only the fields each entry path
 * knows, leaving the rest null, 0 or false, while cloudType starts at 1. writeToParcel and the
 * Parcel constructor walk the nineteen fields in one shared order. Any field added must be written
 * and read at the same position in both.
 */
package com.taltalia.eye.device.add.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;

/**
 * Description : 设备添加信息（二维码 / 局域网搜索 / 手动输入）
 */
public class DeviceAddInfo implements Parcelable {

    /**
     * The primitive default 0 means the no-arg and (uid, authCode, name) constructors produce the
     * first listed code unless setAddType is called.
     */
    private int addType; // 0:um 二维码，1:旧格式二维码，2:V2 二维码，3:ID+识别码，5:ip 添加
    private String uid;
    private String name;
    private String authCode;
    private String resetCode;
    private String type; // 设备型号
    private String apName;
    private String apPassword;
    private String targetName;
    private String targetPassword;
    private String ip;
    private String devUsername;
    /**
     * Every constructor keeps this default except the Parcel one, which overwrites it with the
     * stored value; isHsDevice tests it.
     */
    private int cloudType = 1; // 1:ID 云设备，2:HS 云设备
    private int streamPort;
    private int httpsPort;
    private boolean vsuDevice;
    private boolean iotDevice;
    private DeviceConfigInfo deviceConfigInfo;
    /**
     * Boxed so null can mean not yet known, separate from true and false; writeValue and readValue
     * carry that null across the Parcel.
     */
    private Boolean supportWeakBind;

    public DeviceAddInfo() {
    }

    public DeviceAddInfo(int addType) {
        this.addType = addType;
    }

    public DeviceAddInfo(int addType, String uid) {
        this.addType = addType;
        this.uid = uid;
    }

    public DeviceAddInfo(int addType, String uid, String authCode) {
        this.addType = addType;
        this.uid = uid;
        this.authCode = authCode;
    }

    /**
     * Argument order is uid, authCode, name; swapping the last two still compiles because both are
     * String.
     */
    public DeviceAddInfo(String uid, String authCode, String name) {
        this.uid = uid;
        this.authCode = authCode;
        this.name = name;
    }

    /**
     * Copies uid, ip, port and name from the search result, so searchInfo must be non-null; the
     * port goes into streamPort while httpsPort stays 0.
     */
    public DeviceAddInfo(int addType, DeviceLanSearchInfo searchInfo, boolean iotDevice) {
        this.addType = addType;
        this.uid = searchInfo.getUid();
        this.ip = searchInfo.getIp();
        this.streamPort = searchInfo.getPort();
        this.name = searchInfo.getDeviceName();
        this.iotDevice = iotDevice;
    }

    /**
     * Reads in exactly the order writeToParcel writes; one step out of place shifts every later
     * value into the wrong field or type.
     */
    protected DeviceAddInfo(Parcel in) {
        addType = in.readInt();
        uid = in.readString();
        name = in.readString();
        authCode = in.readString();
        resetCode = in.readString();
        type = in.readString();
        apName = in.readString();
        apPassword = in.readString();
        targetName = in.readString();
        targetPassword = in.readString();
        ip = in.readString();
        devUsername = in.readString();
        cloudType = in.readInt();
        streamPort = in.readInt();
        httpsPort = in.readInt();
        // Booleans travel as single bytes, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        vsuDevice = in.readByte() != 0;
        iotDevice = in.readByte() != 0;
        // The class loader lets the nested Parcelable type be resolved; a null written by
        // writeParcelable comes back as null.
        deviceConfigInfo = in.readParcelable(DeviceConfigInfo.class.getClassLoader());
        supportWeakBind = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addType);
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(authCode);
        dest.writeString(resetCode);
        dest.writeString(type);
        dest.writeString(apName);
        dest.writeString(apPassword);
        dest.writeString(targetName);
        dest.writeString(targetPassword);
        dest.writeString(ip);
        dest.writeString(devUsername);
        dest.writeInt(cloudType);
        dest.writeInt(streamPort);
        dest.writeInt(httpsPort);
        // Mirror of the byte reads in the Parcel constructor.
        dest.writeByte((byte) (vsuDevice ? 1 : 0));
        dest.writeByte((byte) (iotDevice ? 1 : 0));
        dest.writeParcelable(deviceConfigInfo, flags);
        // writeValue rather than writeByte, so a null supportWeakBind survives the round trip.
        dest.writeValue(supportWeakBind);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<DeviceAddInfo> CREATOR = new Creator<DeviceAddInfo>() {
        @Override
        public DeviceAddInfo createFromParcel(Parcel in) {
            return new DeviceAddInfo(in);
        }

        @Override
        public DeviceAddInfo[] newArray(int size) {
            return new DeviceAddInfo[size];
        }
    };

    /**
     * True only for cloudType 2; the default 1, or any other value such as 0, gives false.
     */
    public boolean isHsDevice() {
        return cloudType == 2;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getResetCode() {
        return resetCode;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetPassword() {
        return targetPassword;
    }

    public void setTargetPassword(String targetPassword) {
        this.targetPassword = targetPassword;
    }

    public String getApName() {
        return apName;
    }

    public String getApPassword() {
        return apPassword;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * There is no setter, so outside the Parcel constructor this stays null.
     */
    public String getDevUsername() {
        return devUsername;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public boolean isVsuDevice() {
        return vsuDevice;
    }

    public void setVsuDevice(boolean vsuDevice) {
        this.vsuDevice = vsuDevice;
    }

    public boolean isIotDevice() {
        return iotDevice;
    }

    public void setIotDevice(boolean iotDevice) {
        this.iotDevice = iotDevice;
    }

    public Boolean getSupportWeakBind() {
        return supportWeakBind;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        this.supportWeakBind = supportWeakBind;
    }

    public DeviceConfigInfo getDeviceConfigInfo() {
        return deviceConfigInfo;
    }

    public void setDeviceConfigInfo(DeviceConfigInfo deviceConfigInfo) {
        this.deviceConfigInfo = deviceConfigInfo;
    }

    @Override
    public String toString() {
        // Leaves out authCode, resetCode, apPassword, targetName, targetPassword, devUsername,
        // both ports and supportWeakBind, so the output does not show those values.
        return "DeviceAddInfo{addType=" + addType + ", uid='" + uid + "', name='" + name + "', type='" + type
                + "', apName='" + apName + "', ip='" + ip + "', cloudType=" + cloudType + ", vsuDevice=" + vsuDevice
                + ", iotDevice=" + iotDevice + ", deviceConfigInfo=" + deviceConfigInfo + '}';
    }
}
