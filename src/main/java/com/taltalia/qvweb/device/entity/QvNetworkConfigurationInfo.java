/*
 * Collects the settings of one network interface: a name, a DHCP flag, address, mask, gateway and
 * two DNS strings, and HTTP, HTTPS and RTSP port numbers. Every value is stored exactly as set.
 * The addresses are plain strings that are never parsed, and the ports are ints that are never
 * range-checked.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvNetworkConfigurationInfo implements Serializable {

    private String name;
    /**
     * The flag sits beside the static address fields, and the class keeps both regardless, so
     * nothing here clears or ignores ipAddress when dhcp is true.
     */
    private boolean dhcp;
    private String ipAddress;
    private String subnetMask;
    private String gateway;
    private String dns;
    private String secondaryDns;
    /**
     * The port fields read 0 on a new instance until their setters are called, so a reader cannot
     * tell an unset port from one set to 0.
     */
    private int httpPort;
    private int httpsPort;
    private int rtspPort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getSecondaryDns() {
        return secondaryDns;
    }

    public void setSecondaryDns(String secondaryDns) {
        this.secondaryDns = secondaryDns;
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

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public int getRtspPort() {
        return rtspPort;
    }

    public void setRtspPort(int rtspPort) {
        this.rtspPort = rtspPort;
    }

}
