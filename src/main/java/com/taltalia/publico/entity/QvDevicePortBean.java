package com.taltalia.publico.entity;

/**
 * A port that reaches a device, and whether it speaks TLS. A port of 0 or less is a status code
 * (see NetworkPortUtil.parseGetPortRet).
 */
public class QvDevicePortBean {
    private int port;
    private boolean tls;

    public QvDevicePortBean(int port) {
        this(port, false);
    }

    public QvDevicePortBean(int port, boolean tls) {
        this.port = port;
        this.tls = tls;
    }

    public int getPort() {
        return port;
    }

    public boolean getTls() {
        return tls;
    }
}
