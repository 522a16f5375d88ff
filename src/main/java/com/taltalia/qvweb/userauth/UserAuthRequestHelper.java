package com.taltalia.qvweb.userauth;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.entity.QvUser;

import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;
import java.util.List;

/**
 * XML request envelopes of the auth service (the commands answered as XML on the down channel):
 * {@code <envelope><header>flag, version, command, seq, session, client</header><content>..</content></envelope>}.
 */
public class UserAuthRequestHelper {
    private static final Persister PERSISTER = new Persister();

    private UserAuthRequestHelper() {
    }

    /** Builds the envelope for a command; content is a ready XML fragment (may be empty). */
    public static String build(String command, String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<envelope>"
                + "<header>"
                + el("flag", UserAuthJsonRequestHelper.FLAG)
                + el("version", UserAuthJsonRequestHelper.VERSION)
                + el("command", command)
                + el("seq", 0)
                + el("session", SDKVariates.SESSION_ID)
                + "<client>"
                + el("client-id", SDKVariates.ALARM_CLIENT_ID)
                + el("client-type", SDKVariates.CLIENT_TYPE)
                + el("oem-id", SDKVariates.OEM_ID)
                + el("app-id", SDKVariates.APP_ID)
                + "</client>"
                + "</header>"
                + "<content>" + (content == null ? "" : content) + "</content>"
                + "</envelope>";
    }

    /** One element; a null value gives nothing. */
    public static String el(String name, Object value) {
        if (value == null) {
            return "";
        }
        return "<" + name + ">" + escape(String.valueOf(value)) + "</" + name + ">";
    }

    /** An element holding a list of items, each wrapped in itemName. */
    public static String list(String name, String itemName, List<?> values) {
        StringBuilder sb = new StringBuilder("<").append(name).append(">");
        if (values != null) {
            for (Object v : values) {
                sb.append(el(itemName, v));
            }
        }
        return sb.append("</").append(name).append(">").toString();
    }

    /** A Simple XML bean written as a fragment (its own root element). */
    public static String bean(Object bean) {
        if (bean == null) {
            return "";
        }
        try {
            StringWriter writer = new StringWriter();
            PERSISTER.write(bean, writer);
            return writer.toString();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot write " + bean.getClass().getSimpleName(), e);
        }
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    // ---- commands with more than a couple of fields ----

    public static String userLogin(QvUser user) {
        return build("login", el("account", user.getAccount())
                + el("password", user.getPwd())
                + el("type", user.getType())
                + el("auth-code", user.getAuthCode()));
    }

    public static String authorizeTokenLogin(QvUser user) {
        return build("auth-login", el("account", user.getAccount())
                + el("token", user.getToken())
                + el("type", user.getType()));
    }

    public static String accountRegister(QvUser user, int activeWay) {
        return build("account-register", el("account", user.getAccount())
                + el("password", user.getPwd())
                + el("nick", user.getNick())
                + el("email", user.getEmail())
                + el("mobile", user.getMobile())
                + el("auth-code", user.getAuthCode())
                + el("active-way", activeWay));
    }

    /** Asks the server for a new visitor account that logs in with this (hashed) password. */
    public static String applyVisitorAccount(String password) {
        return build("apply-visitor-account", el("password", password));
    }

    /** Page of the account's device list. */
    public static String getDevList(int directShare, int acceptSubShare, int pageCount, int pageIndex) {
        return build("get-device-list", el("direct-share", directShare)
                + el("accept-sub-share", acceptSubShare)
                + el("page-count", pageCount)
                + el("page-index", pageIndex));
    }

    public static String device(String command, QvDevice device) {
        return build(command, deviceFields(device));
    }

    public static String deviceFields(QvDevice device) {
        return el("duid", device.getUmid())
                + el("device-name", device.getDevName())
                + el("auth-code", device.getAuthCode())
                + el("username", device.getUsername())
                + el("password", device.getPassword())
                + el("ip", device.getIp())
                + el("port", device.getPort());
    }
}
