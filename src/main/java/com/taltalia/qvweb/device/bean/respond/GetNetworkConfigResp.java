/*
 * Binds an XML network-configuration reply through the Simple XML framework into a tree of beans:
 * envelope, body, content, network, then an optional base section holding a lanlist of lan
 * entries. Network carries the top-level address, DHCP flag, mask, gateway and DNS servers, while
 * Base repeats the DNS pair and adds the RTSP, HTTP and HTTPS ports beside the per-interface list.
 * Every element is optional and extra elements are ignored, so missing strings come back null,
 * missing numbers 0 and missing primitive booleans false. Callers walk the getters down from
 * getBody and must handle a null at each object level.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetNetworkConfigResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * Left at 0 when the reply has no error element.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "network", required = false)
        private Network network;

        public Network getNetwork() {
            return network;
        }

        public void setNetwork(Network network) {
            this.network = network;
        }
    }

    @Root(name = "network", strict = false)
    public static class Network {

        /**
         * Address and mask values stay as raw text; nothing here checks their format.
         */
        @Element(name = "address", required = false)
        private String address;
        /**
         * A primitive boolean, so an omitted idhcp element reads as false, unlike the nullable
         * Boolean used for each lan entry.
         */
        @Element(name = "idhcp", required = false)
        private boolean idhcp;
        @Element(name = "submask", required = false)
        private String submask;
        @Element(name = "gateway", required = false)
        private String gateway;
        /**
         * Network and Base each map their own dns and secondarydns elements; the two pairs are
         * read separately and are not merged or compared.
         */
        @Element(name = "dns", required = false)
        private String dns;
        @Element(name = "secondarydns", required = false)
        private String secondarydns;
        @Element(name = "base", required = false)
        private Base base;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isIdhcp() {
            return idhcp;
        }

        public void setIdhcp(boolean idhcp) {
            this.idhcp = idhcp;
        }

        public String getSubmask() {
            return submask;
        }

        public void setSubmask(String submask) {
            this.submask = submask;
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

        public String getSecondarydns() {
            return secondarydns;
        }

        public void setSecondarydns(String secondarydns) {
            this.secondarydns = secondarydns;
        }

        public Base getBase() {
            return base;
        }

        public void setBase(Base base) {
            this.base = base;
        }
    }

    /**
     * Nested under network as the base element; its fields share some names with Network, but
     * Simple XML matches them only inside this element.
     */
    @Root(name = "base", strict = false)
    public static class Base {

        @Element(name = "lanlist", required = false)
        private Lanlist lanlist;
        @Element(name = "dns", required = false)
        private String dns;
        @Element(name = "secondarydns", required = false)
        private String secondarydns;
        /**
         * Ports default to 0 when their elements are absent, so a 0 here may simply mean the
         * element was missing.
         */
        @Element(name = "rtspport", required = false)
        private int rtspport;
        @Element(name = "httpport", required = false)
        private int httpport;
        @Element(name = "httpsport", required = false)
        private int httpsport;

        public Lanlist getLanlist() {
            return lanlist;
        }

        public void setLanlist(Lanlist lanlist) {
            this.lanlist = lanlist;
        }

        public String getDns() {
            return dns;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public String getSecondarydns() {
            return secondarydns;
        }

        public void setSecondarydns(String secondarydns) {
            this.secondarydns = secondarydns;
        }

        public int getRtspport() {
            return rtspport;
        }

        public void setRtspport(int rtspport) {
            this.rtspport = rtspport;
        }

        public int getHttpport() {
            return httpport;
        }

        public void setHttpport(int httpport) {
            this.httpport = httpport;
        }

        public int getHttpsport() {
            return httpsport;
        }

        public void setHttpsport(int httpsport) {
            this.httpsport = httpsport;
        }
    }

    /**
     * The lanlist element is a real wrapper in the XML, while the lan entries inside it are inline
     * with no further wrapper.
     */
    @Root(name = "lanlist", strict = false)
    public static class Lanlist {

        /**
         * Null rather than an empty list when lanlist contains no lan elements.
         */
        @ElementList(entry = "lan", inline = true, required = false)
        private List<Lan> lan;

        public List<Lan> getLan() {
            return lan;
        }

        public void setLan(List<Lan> lan) {
            this.lan = lan;
        }
    }

    @Root(name = "lan", strict = false)
    public static class Lan {

        /**
         * Each lan entry reads its own name element; entries with equal names are still kept as
         * separate list items.
         */
        @Element(name = "name", required = false)
        private String name;
        /**
         * Boxed so that a missing dhcp element leaves null, letting callers tell an absent flag
         * from an explicit false.
         */
        @Element(name = "dhcp", required = false)
        private Boolean dhcp;
        @Element(name = "ipaddress", required = false)
        private String ipaddress;
        @Element(name = "mac", required = false)
        private String mac;
        /**
         * Lan entries use ipaddress and subnetmask where Network uses address and submask, so each
         * pair must be read from its own class.
         */
        @Element(name = "subnetmask", required = false)
        private String subnetmask;
        @Element(name = "gateway", required = false)
        private String gateway;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getDhcp() {
            return dhcp;
        }

        public void setDhcp(Boolean dhcp) {
            this.dhcp = dhcp;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getSubnetmask() {
            return subnetmask;
        }

        public void setSubnetmask(String subnetmask) {
            this.subnetmask = subnetmask;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }
    }
}
