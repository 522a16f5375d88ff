/*
 * Holds a device's network settings (addresses, DNS servers, MAC, name, HTTP, HTTPS and RTSP
 * ports, DHCP flags) in private fields, each read and written through its own plain getter and
 * setter with no checks or conversion.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvNetworkConfigInfo {

    private String dns;
    private String dualNetworkCardStr;
    /**
     * gatWay and gateway are two separate fields with no link between them, so a value written
     * through setGatWay is not seen by getGateway, which stays null until set on its own.
     */
    private String gatWay;
    private String gateway;
    /**
     * ip and ipaddress are likewise independent; a caller must read the same one it or the sender
     * wrote.
     */
    private String ip;
    private String ipaddress;
    private String mac;
    private String name;
    /**
     * Ports default to 0 until set, and the setters store any int as given, with no range check.
     */
    private int netWorkHttpPort;
    private int netWorkHttpsPort;
    private int netWorkRTSPPort;
    private String secondarydns;
    private String subMask;
    /**
     * dHCPMode and dhcp are two separate flags, both false until set; setDHCPMode leaves isDhcp
     * unchanged and setDhcp leaves isDHCPMode unchanged.
     */
    private boolean dHCPMode;
    private boolean dhcp;

    public String getDns() {
        return dns;
    }

    public String getDualNetworkCardStr() {
        return dualNetworkCardStr;
    }

    public String getGatWay() {
        return gatWay;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIp() {
        return ip;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getNetWorkHttpPort() {
        return netWorkHttpPort;
    }

    public int getNetWorkHttpsPort() {
        return netWorkHttpsPort;
    }

    public int getNetWorkRTSPPort() {
        return netWorkRTSPPort;
    }

    public String getSecondarydns() {
        return secondarydns;
    }

    public String getSubMask() {
        return subMask;
    }

    public boolean isDHCPMode() {
        return dHCPMode;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDHCPMode(boolean dHCPMode) {
        this.dHCPMode = dHCPMode;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setDualNetworkCardStr(String dualNetworkCardStr) {
        this.dualNetworkCardStr = dualNetworkCardStr;
    }

    public void setGatWay(String gatWay) {
        this.gatWay = gatWay;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetWorkHttpPort(int netWorkHttpPort) {
        this.netWorkHttpPort = netWorkHttpPort;
    }

    public void setNetWorkHttpsPort(int netWorkHttpsPort) {
        this.netWorkHttpsPort = netWorkHttpsPort;
    }

    public void setNetWorkRTSPPort(int netWorkRTSPPort) {
        this.netWorkRTSPPort = netWorkRTSPPort;
    }

    public void setSecondarydns(String secondarydns) {
        this.secondarydns = secondarydns;
    }

    public void setSubMask(String subMask) {
        this.subMask = subMask;
    }
}
