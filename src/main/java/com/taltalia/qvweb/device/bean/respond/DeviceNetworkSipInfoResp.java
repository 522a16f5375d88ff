/*
 * Holds a device's SIP settings as a plain object tree. network wraps sip, which carries an enable
 * flag, index strings, one set of account fields and a list of user agents that repeat those
 * account fields. All classes are Serializable and have public fields with no mapping annotations,
 * so any binding by name relies on these exact mixed-case spellings.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;
import java.util.List;

public class DeviceNetworkSipInfoResp implements Serializable {

    public Network network;

    public static class Network implements Serializable {

        public Sip sip;
    }

    public static class Sip implements Serializable {

        public Integer enable;
        public String selected_index;
        public String DisplayName;
        public String ServerSipAddress;
        public Integer ServerSipPort;
        public String SipPassword;
        public String SipUserName;
        public String TransProtocol;
        public String index;
        /**
         * Null or empty when no user agents were supplied; each entry has its own index string.
         */
        public List<UserAgent> user_agent;
    }

    public static class UserAgent implements Serializable {

        public String DisplayName;
        public String ServerSipAddress;
        public Integer ServerSipPort;
        public String SipPassword;
        public String SipUserName;
        public String TransProtocol;
        public String index;
    }
}
