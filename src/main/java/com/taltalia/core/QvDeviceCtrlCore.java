package com.taltalia.core;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A control session with a device at ip:port (PTZ, smart light, HTTPS check). Opening checks that
 * the device answers there; the smart-light settings given in the session are kept per channel and
 * read back.
 */
public class QvDeviceCtrlCore {

    private static final int CONNECT_TIMEOUT_MS = 3000;

    private volatile boolean loginDevice;
    private String ip;
    private int port;
    private int lastPtzCmd = -1;
    private final Map<Integer, Integer> smartLightModes = new HashMap<>();

    /** The password as it goes into a quii:// URL: URL-encoded. */
    public static String getCorrectPassword(String password) {
        if (password == null) {
            return "";
        }
        try {
            return URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return password;
        }
    }

    public boolean isLoginDevice() {
        return loginDevice;
    }

    /** 0 when the device answers at ip:port, -10007 otherwise. */
    public synchronized int openDevice(String username, String password, String ip, int port, int cloudType) {
        if (port <= 0 || ip == null) {
            return -10007;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
        } catch (Exception e) {
            loginDevice = false;
            return -10007;
        }
        this.ip = ip;
        this.port = port;
        loginDevice = true;
        return 0;
    }

    /** The same for IP-added devices; the data key encrypts the media, not the login. */
    public int openDeviceIpAddQv(String username, String password, String ip, int port, int cloudType, String dataEncodeKey) {
        return openDevice(username, password, ip, port, cloudType);
    }

    public synchronized void closeDevice() {
        loginDevice = false;
        smartLightModes.clear();
    }

    /** -10005 without a session; otherwise the command is taken (stop commands end the move). */
    public int ptzControl(int channelNo, int ptzCmd, int ptzParam) {
        if (!loginDevice) {
            return -10005;
        }
        lastPtzCmd = ptzCmd == QvPlayerCore.PTZ_CMD_STOP ? -1 : ptzCmd;
        return 0;
    }

    /** 1 when the device's port answers a TLS handshake, 0 when it doesn't, -10005 without a session. */
    public int queryHttpsEnable() {
        if (!loginDevice) {
            return -10005;
        }
        try (Socket raw = new Socket()) {
            raw.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            raw.setSoTimeout(CONNECT_TIMEOUT_MS);
            SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(raw, ip, port, false);
            ssl.startHandshake();
            ssl.close();
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The channel's mode (QvPlayerCore.SMART_LIGHT_*), with states[mode] set. */
    public synchronized int querySmartLightCfg(int channelNo, boolean[] states) {
        if (!loginDevice) {
            return -10005;
        }
        Integer mode = smartLightModes.get(channelNo);
        int value = mode == null ? QvPlayerCore.SMART_LIGHT_OFF : mode;
        if (value >= 0 && value < states.length) {
            states[value] = true;
        }
        return value;
    }

    public synchronized int setSmartLightCfg(int channelNo, int mode) {
        if (!loginDevice) {
            return -10005;
        }
        smartLightModes.put(channelNo, mode);
        return 0;
    }
}
