/*
 * Parses the auth service's XML answer to a get-device-list request into QvDevice objects using
 * the platform DOM parser. getDeviceList checks the header result first, then walks the device
 * elements under content and builds each one with readDevice. The child, text and toInt helpers
 * turn missing elements into null and missing or non-numeric values into a per-field default, so
 * absent fields never throw. The caller's list and set are only appended to, never cleared.
 */
package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.ShareAccess;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads XML answers of the auth service.
 */
public class QvAuthXmlParsing {

    /**
     * No instances; every method is static.
     */
    private QvAuthXmlParsing() {
    }

    /**
     * Reads a get-device-list answer:
     * {@code <envelope><header><result/></header><content><total-page/><devices><device>..</device></devices></content></envelope>}.
     * The devices are added to deviceList; the uids of devices shared to this account from other
     * accounts (from-share not 0) are added to cloudShareDeviceUid.
     *
     * @return the number of pages, or a negative code: the server's result (negated when
     * positive) or -1 for an answer that cannot be read.
     */
    public static int getDeviceList(String xml, List<QvDevice> deviceList, Set<String> cloudShareDeviceUid) {
        if (TextUtils.isEmpty(xml)) {
            return -1;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
            Element root = doc.getDocumentElement();
            Element header = child(root, "header");
            // A missing header or result element gives -1, so such an answer is reported as
            // unreadable. A result of 3 returns -3, and a result of -5 is returned as is.
            int result = toInt(text(header, "result"), -1);
            if (result != 0) {
                return result < 0 ? result : -result;
            }
            Element content = child(root, "content");
            // An answer without content reports 0 pages and adds no devices.
            if (content == null) {
                return 0;
            }
            // A missing or non-numeric total-page counts as a single page.
            int totalPage = toInt(text(content, "total-page"), 1);
            Element devices = child(content, "devices");
            if (devices != null) {
                NodeList nodes = devices.getChildNodes();
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    // Only direct device children are read; whitespace text nodes between them are
                    // skipped.
                    if (node instanceof Element && "device".equals(node.getNodeName())) {
                        QvDevice device = readDevice((Element) node);
                        deviceList.add(device);
                        // A missing from-share reads as 0, so the device is not recorded as
                        // shared. A device without a duid adds a null uid to the set.
                        if (device.getFromShare() != 0) {
                            cloudShareDeviceUid.add(device.getUmid());
                        }
                    }
                }
            }
            return totalPage;
        } catch (Exception e) {
            return -1;
        }
    }

    private static QvDevice readDevice(Element e) {
        QvDevice device = new QvDevice();
        device.setUmid(text(e, "duid"));
        device.setDevName(text(e, "device-name"));
        device.setAuthCode(text(e, "auth-code"));
        device.setDefaultOutAuthcode(text(e, "default-out-auth-code"));
        device.setUsername(text(e, "username"));
        device.setPassword(text(e, "password"));
        device.setModel(text(e, "model"));
        // A missing channel-num is read as one channel.
        device.setChannelNum(toInt(text(e, "channel-num"), 1));
        device.setType(toInt(text(e, "type"), 0));
        device.setCloudType(toInt(text(e, "cloud-type"), 0));
        device.setFromShare(toInt(text(e, "from-share"), 0));
        device.setShareState(toInt(text(e, "share-state"), 0));
        device.setShareMode(text(e, "share-type"));
        device.setAccountId(text(e, "owner-id"));
        device.setPowers(text(e, "powers"));
        device.setWeekdays(text(e, "weekdays"));
        device.setPeriods(text(e, "periods"));
        device.setTransparentBasedata(text(e, "transparent-basedata"));
        // ShareAccess is set only when the element exists, so the device's share access is
        // otherwise left as QvDevice has it.
        Element access = child(e, "share-access");
        if (access != null) {
            ShareAccess shareAccess = new ShareAccess();
            shareAccess.shareAccessEnable = toInt(text(access, "enable"), 0);
            shareAccess.shareAccessSwitch = toInt(text(access, "switch"), 0);
            shareAccess.shareAccessAlarm = toInt(text(access, "alarm"), 0);
            device.setShareAccess(shareAccess);
        }
        return device;
    }

    /**
     * Returns the first direct child with that name; deeper descendants are not searched.
     */
    private static Element child(Element parent, String name) {
        if (parent == null) {
            return null;
        }
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && name.equals(node.getNodeName())) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        // getTextContent joins the text of all descendants of the element.
        return e == null ? null : e.getTextContent();
    }

    private static int toInt(String s, int def) {
        if (TextUtils.isEmpty(s)) {
            return def;
        }
        try {
            // Surrounding whitespace is trimmed, so " 12 " gives 12, while "12a" falls back to
            // def.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
