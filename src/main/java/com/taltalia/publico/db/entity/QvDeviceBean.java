/*
 * Converts between a QvDevice and a flat stored row: the copying constructors take connection,
 * credential, ability and port fields from a device, and toQvDevice builds a fresh device back
 * from them. The round trip keeps umid, addType, name, address, ports, credentials, category and
 * channel count. id and uid are reached only through their own accessors. Every rebuilt device
 * comes back in local mode, with its CGI port taken from httpPort.
 */
package com.taltalia.publico.db.entity;

import com.taltalia.publico.db.QvBaseDBBean;
import com.taltalia.publico.entity.QvDevice;

/**
 * A device kept on the phone (added by address or used without an account), stored by
 * QvDeviceBean_Table in `tb_qv_device`. uid holds "true" when the device is reached through the
 * cloud as well, ipAddUid the cloud id found for an address-added device.
 */
public class QvDeviceBean extends QvBaseDBBean {
    /**
     * Boxed Integer, so it stays null on a bean made by either constructor, since neither assigns
     * it.
     */
    private Integer id;
    private String umid;
    private int addType;
    private String name;
    private String ip;
    private int port;
    private String username;
    private String password;
    private String authCode;
    private String dataEncodeKey;
    private String abilityInfo;
    private int deviceCategory;
    private int channelNum;
    /**
     * Neither constructor nor toQvDevice reads or writes this; only setUid and getUid touch it.
     */
    private String uid;
    private String ipAddUid;
    private int httpPort;
    private int httpsPort;

    public QvDeviceBean() {
    }

    /**
     * Copies each field from the device except id and uid, which keep their defaults.
     */
    public QvDeviceBean(QvDevice device) {
        umid = device.getUmid();
        addType = device.getAddType();
        name = device.getName();
        ip = device.getIp();
        port = device.getPort();
        username = device.getUsername();
        password = device.getPassword();
        authCode = device.getAuthCode();
        dataEncodeKey = device.getDataEncodeKey();
        // The device's transparent base data is stored under the abilityInfo name, and toQvDevice
        // writes it back through setTransparentBasedata.
        abilityInfo = device.getTransparentBasedata();
        deviceCategory = device.getDeviceCategory();
        channelNum = device.getChannelNum();
        ipAddUid = device.getIpAddUid();
        httpPort = device.getHttpPort();
        httpsPort = device.getHttpsPort();
    }

    /** A row of the given type: 0 an IP-added device, 1..3 a device kept while signed out. */
    public QvDeviceBean(QvDevice device, int type) {
        // Copying first and assigning afterwards makes the given type win over
        // device.getAddType(), e.g. a device reporting 0 stored with type 2 gets addType 2.
        this(device);
        addType = type;
    }

    /** The device this row describes, in local mode. */
    public QvDevice toQvDevice() {
        // Builds a new QvDevice on each call, so changes to the returned device do not reach this
        // bean.
        QvDevice device = new QvDevice(umid);
        device.setAddType(addType);
        device.setName(name);
        device.setIp(ip);
        device.setPort(port);
        device.setUsername(username);
        device.setPassword(password);
        device.setAuthCode(authCode);
        device.setDataEncodeKey(dataEncodeKey);
        device.setTransparentBasedata(abilityInfo);
        device.setDeviceCategory(deviceCategory);
        device.setChannelNum(channelNum);
        device.setIpAddUid(ipAddUid);
        device.setHttpPort(httpPort);
        device.setHttpsPort(httpsPort);
        // The CGI port is derived from httpPort, not httpsPort: a row with httpPort 80 and
        // httpsPort 443 yields a device whose CGI port is 80.
        device.setCgiPort(httpPort);
        // Set regardless of addType, so every device rebuilt from a stored row is in local mode.
        device.setLocalMode(true);
        return device;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUmid() {
        return umid;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public String getAbilityInfo() {
        return abilityInfo;
    }

    public void setAbilityInfo(String abilityInfo) {
        this.abilityInfo = abilityInfo;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Round-trips unchanged through the copying constructor and toQvDevice, unlike uid.
     */
    public String getIpAddUid() {
        return ipAddUid;
    }

    public void setIpAddUid(String ipAddUid) {
        this.ipAddUid = ipAddUid;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    /**
     * Stored and restored with the device, but toQvDevice does not use it to pick the CGI port.
     */
    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }
}
