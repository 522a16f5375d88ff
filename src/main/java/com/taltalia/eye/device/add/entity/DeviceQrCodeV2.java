package com.taltalia.eye.device.add.entity;

/**
 * Description : V2 设备二维码（JSON）：u 设备 ID，c 识别码，m 型号，a 热点名，d 设备特性标志
 */
public class DeviceQrCodeV2 {

    private String u;
    private String c;
    private String m;
    private String a;
    private String d;

    public String getU() {
        return u;
    }

    public String getC() {
        return c;
    }

    public String getM() {
        return m;
    }

    public String getA() {
        return a;
    }

    public String getD() {
        return d;
    }

    /**
     * The first flag of d: "d" is an IPC and "e" a UVR, the VSU kinds.
     */
    public boolean isVsuDevice() {
        return d != null && (d.startsWith("d") || d.startsWith("e"));
    }

    /**
     * A missing first flag or one outside "b".."i" is a plain IoT device.
     */
    public boolean isIotDevice() {
        return d == null || d.isEmpty() || d.charAt(0) < 'b' || d.charAt(0) > 'i';
    }

    @Override
    public String toString() {
        return "DeviceQrCodeV2{u='" + u + "', m='" + m + "', a='" + a + "', d='" + d + "'}";
    }
}
