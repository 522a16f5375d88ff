/*
 * Carries the input for adding one device. The base class holds the uid and name, and each nested
 * subclass adds what one way of adding needs: a direct address with ports and login, a
 * share-access id with login, an HS cloud device with auth code and ability data, or a cloud
 * device with auth and reset codes. Every field is final and set once in a constructor, so an
 * instance never changes after it is built.
 */
package com.taltalia.publico.entity;

/**
 * What is needed to add a device: its id and name and, per kind of device, how to reach it.
 */
public class QvDeviceAddParam {
    /**
     * Final, so the id and name fixed at construction are what every subclass reports.
     */
    private final String uid;
    private final String name;

    /**
     * Protected, so outside this package an instance comes only from a subclass. Both values are
     * stored as given, null included.
     */
    protected QvDeviceAddParam(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    /** A device reached directly by its address, with its own user and password. */
    public static class Ip extends QvDeviceAddParam {
        private final String username;
        private final String password;
        private final int streamPort;
        private final int httpPort;
        private final int httpsPort;
        private final int channelNum;
        private final boolean encryptData;
        private final int deviceModel;
        private final int deviceCategory;
        /**
         * False unless the twelve-argument constructor is used with true.
         */
        private final boolean demoDevice;

        public Ip(String uid, String name, String username, String password, int streamPort, int httpPort, int httpsPort,
                  int channelNum, boolean encryptData, int deviceModel, int deviceCategory) {
            // Delegates with demoDevice set to false, so only the longer constructor can mark a
            // demo device.
            this(uid, name, username, password, streamPort, httpPort, httpsPort, channelNum, encryptData, deviceModel, deviceCategory, false);
        }

        public Ip(String uid, String name, String username, String password, int streamPort, int httpPort, int httpsPort,
                  int channelNum, boolean encryptData, int deviceModel, int deviceCategory, boolean demoDevice) {
            // Every argument is stored as given; no port, channel count or string is checked here.
            super(uid, name);
            this.username = username;
            this.password = password;
            this.streamPort = streamPort;
            this.httpPort = httpPort;
            this.httpsPort = httpsPort;
            this.channelNum = channelNum;
            this.encryptData = encryptData;
            this.deviceModel = deviceModel;
            this.deviceCategory = deviceCategory;
            this.demoDevice = demoDevice;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public int getHttpsPort() {
            return httpsPort;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public boolean isEncryptData() {
            return encryptData;
        }

        public int getDeviceModel() {
            return deviceModel;
        }

        public int getDeviceCategory() {
            return deviceCategory;
        }

        public boolean isDemoDevice() {
            return demoDevice;
        }
    }

    /** A device shared through a share-access id, signed in with the user and password given. */
    public static class IdShareAccess extends QvDeviceAddParam {
        private final String username;
        private final String password;

        public IdShareAccess(String uid, String name, String username, String password) {
            // Both credentials are stored as given, without any check.
            super(uid, name);
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }

    /** A cloud device of the HS kind, bound with its user, password and ability data. */
    public static class CloudHs extends QvDeviceAddParam {
        private final String username;
        private final String password;
        private final String authCode;
        private final int channelNum;
        private final String transparentData;

        public CloudHs(String uid, String name, String username, String password, String authCode, int channelNum, String transparentData) {
            // Stores all seven values unchecked; the channel count is taken as passed, even 0 or
            // negative.
            super(uid, name);
            this.username = username;
            this.password = password;
            this.authCode = authCode;
            this.channelNum = channelNum;
            this.transparentData = transparentData;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getAuthCode() {
            return authCode;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public String getTransparentData() {
            return transparentData;
        }
    }

    /** A cloud device bound with its auth code (and reset code when another account holds it). */
    public static class Cloud extends QvDeviceAddParam {
        private final String authCode;
        private final String resetCode;
        private final boolean autoClosePush;

        public Cloud(String uid, String name, String authCode, String resetCode, boolean autoClosePush) {
            // resetCode may be whatever the caller passes; this class does not check or require
            // it.
            super(uid, name);
            this.authCode = authCode;
            this.resetCode = resetCode;
            this.autoClosePush = autoClosePush;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getResetCode() {
            return resetCode;
        }

        public boolean isAutoClosePush() {
            return autoClosePush;
        }
    }
}
