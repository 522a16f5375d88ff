/*
 * Describes SIP settings as a tree: the top object holds two flags and a list of Server entries.
 * Each Server holds its own flags, an int mode, one ServerConfig, a list of Sip entries and one
 * Dtmf. Every class here has a single all-arguments constructor and no no-argument constructor, so
 * code that builds these objects must supply each field at once; setters then replace fields one
 * at a time. Lists are stored and returned as the same references passed in, so a caller that
 * changes a returned list changes this object.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceSIPParamListInfo implements Serializable {

    private boolean multiple;
    private boolean codecall;
    private List<Server> servers;

    /**
     * Stores the arguments as given, with no checks and no copies, so a null servers list stays
     * null and getServers() then returns null to callers that iterate it.
     */
    public QvDeviceSIPParamListInfo(boolean multiple, boolean codecall, List<Server> servers) {
        this.multiple = multiple;
        this.codecall = codecall;
        this.servers = servers;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean isCodecall() {
        return codecall;
    }

    public void setCodecall(boolean codecall) {
        this.codecall = codecall;
    }

    public List<Server> getServers() {
        return servers;
    }

    public void setServers(List<Server> servers) {
        this.servers = servers;
    }

    public static class Server implements Serializable {

        private String id;
        private boolean enable;
        /**
         * A boxed Boolean, so unlike enable it can hold null as well as true or false. Unboxing a
         * null master into a boolean throws NullPointerException.
         */
        private Boolean master;
        /**
         * A plain int with no range check here, so any value passed to the constructor or setMode
         * is kept.
         */
        private int mode;
        private ServerConfig serverConfig;
        private List<Sip> sips;
        private Dtmf dtmf;

        /**
         * The argument order is id, enable, master, mode, serverConfig, sips, dtmf. Because master
         * autoboxes, swapping the two boolean literals still compiles.
         */
        public Server(String id, boolean enable, Boolean master, int mode, ServerConfig serverConfig, List<Sip> sips, Dtmf dtmf) {
            this.id = id;
            this.enable = enable;
            this.master = master;
            this.mode = mode;
            this.serverConfig = serverConfig;
            this.sips = sips;
            this.dtmf = dtmf;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public Boolean getMaster() {
            return master;
        }

        public void setMaster(Boolean master) {
            this.master = master;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public ServerConfig getServerConfig() {
            return serverConfig;
        }

        public void setServerConfig(ServerConfig serverConfig) {
            this.serverConfig = serverConfig;
        }

        public List<Sip> getSips() {
            return sips;
        }

        public void setSips(List<Sip> sips) {
            this.sips = sips;
        }

        public Dtmf getDtmf() {
            return dtmf;
        }

        public void setDtmf(Dtmf dtmf) {
            this.dtmf = dtmf;
        }

        /**
         * port and protocol are boxed Integers and may be null. Reading either into an int unboxes
         * it and throws NullPointerException when it is unset.
         */
        public static class ServerConfig implements Serializable {

            private String remark;
            private String ip;
            private Integer port;
            private Integer protocol;
            private String account;
            private String password;

            /**
             * Four of the six parameters are Strings (remark, ip, account, password), so passing
             * them in the wrong order still compiles. Keep the order remark, ip, port, protocol,
             * account, password.
             */
            public ServerConfig(String remark, String ip, Integer port, Integer protocol, String account, String password) {
                this.remark = remark;
                this.ip = ip;
                this.port = port;
                this.protocol = protocol;
                this.account = account;
                this.password = password;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public Integer getPort() {
                return port;
            }

            public void setPort(Integer port) {
                this.port = port;
            }

            public Integer getProtocol() {
                return protocol;
            }

            public void setProtocol(Integer protocol) {
                this.protocol = protocol;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

        }

        /**
         * Holds three Strings, name, account and ip, with no format check; the constructor takes
         * them in that order.
         */
        public static class Sip implements Serializable {

            private String name;
            private String account;
            private String ip;

            public Sip(String name, String account, String ip) {
                this.name = name;
                this.account = account;
                this.ip = ip;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

        }

        /**
         * Holds two Strings, lock1 and lock2, with no format check; the constructor takes lock1
         * first.
         */
        public static class Dtmf implements Serializable {

            private String lock1;
            private String lock2;

            public Dtmf(String lock1, String lock2) {
                this.lock1 = lock1;
                this.lock2 = lock2;
            }

            public String getLock1() {
                return lock1;
            }

            public void setLock1(String lock1) {
                this.lock1 = lock1;
            }

            public String getLock2() {
                return lock2;
            }

            public void setLock2(String lock2) {
                this.lock2 = lock2;
            }

        }
    }
}
