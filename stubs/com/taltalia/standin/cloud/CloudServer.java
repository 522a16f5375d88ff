// Stand-in for the cloud server (accounts, device binding, shares, alarm messages), in memory on loopback.
package com.taltalia.standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taltalia.standin.device.DeviceStandIn;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class CloudServer {
    public static final int DEFAULT_PORT = 18080;
    /** Where the service-location query places the MQTT broker (service type 2); tests start one there. */
    public static final int BROKER_PORT = 18883;
    public static final int OK = 0;
    public static final int ERR_NO_LOGIN = -10005;
    public static final int ERR_ACCOUNT_NOT_EXIST = 100100002;
    public static final int ERR_LOGIN_FAIL = 100100003;
    public static final int ERR_ACCOUNT_EXISTS = 100101100;
    public static final int ERR_PHONE_USED = 100101102;
    public static final int ERR_AUTH_CODE = 100101112;
    public static final int ERR_NEED_MFA = 100101004;
    public static final int ERR_ALREADY_SHARED = 100101152;
    public static final int ERR_DEVICE_BOUND = 100152002;
    public static final int ERR_DEVICE_PASSWORD = 100152003;
    public static final int ERR_DEVICE_NOT_EXIST = 100152004;
    private static final long POLL_MS = 25000;
    private static final Gson GSON = new Gson();

    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Set<String> shareAccessDevices = new HashSet<>();
    private final Map<String, Set<String>> accessAccounts = new LinkedHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<Map<String, Object>> alarms = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private final Set<String> logDemands = new HashSet<>();
    private final Map<String, String> serviceUrls = new HashMap<>(Map.of("2", "mqtt://127.0.0.1:" + BROKER_PORT + "/"));
    private final List<Map<String, Object>> transfers = new ArrayList<>();
    private final Map<String, String[]> invitations = new HashMap<>();
    private final Map<String, Object> settings = new HashMap<>();
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private int port;

    static class Account {
        String id, account, password, nick = "", email = "", mobile = "", avatar = "", token = "";
        boolean visitor, mfaPassed;
        int verifyWay, verifyTime = 604800;
        String totpKey = "";
        final Set<String> friends = new HashSet<>();
        final Map<String, String> memos = new HashMap<>();
        final Map<String, String> applies = new LinkedHashMap<>();
    }

    static class Device {
        String duid, owner, name = "", authCode = "", defaultOutAuthCode = "", username = "", password = "", ip = "", port = "", model = "",
                memo = "", token = "", powers = "", weekdays = "", periods = "";
        int channelNum = 1, type, cloudType, shareAccess;
        final Map<String, String> channelNames = new LinkedHashMap<>();
        final Map<String, String> accessNames = new HashMap<>();
        String ability = "";
        final JsonObject shadow = new JsonObject();
        final List<String> links = new ArrayList<>();
        JsonArray subDevices = new JsonArray();
    }

    static class Share {
        String duid, owner, target, powers = "", weekdays = "", periods = "", type = "whole";
        int state;
        final List<Map<String, Object>> subdevs = new ArrayList<>();
    }

    static class Channel {
        final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
        volatile boolean answered;
        volatile String account;
    }

    static class Items {
        final String item;
        final List<Map<String, Object>> list;

        Items(String item, List<Map<String, Object>> list) {
            this.item = item;
            this.list = list;
        }
    }

    static class Raw {
        final String xml;

        Raw(String xml) {
            this.xml = xml;
        }
    }

    /** A request: its command, session and content, from an XML or a JSON envelope. */
    static class Req {
        String command = "", session = "";
        Element xml;
        JsonObject json;
        boolean isJson;

        String s(String name) {
            List<String> all = all(name);
            return all.isEmpty() ? null : all.get(0);
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        List<String> all(String name) {
            List<String> out = new ArrayList<>();
            if (xml != null) {
                NodeList nodes = xml.getElementsByTagName(name);
                for (int k = 0; k < nodes.getLength(); k++) {
                    out.add(nodes.item(k).getTextContent().trim());
                }
            } else if (json != null) {
                collect(json, name, out);
            }
            return out;
        }

        private static void collect(JsonElement e, String name, List<String> out) {
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    if (en.getKey().equals(name) && en.getValue().isJsonPrimitive()) {
                        out.add(en.getValue().getAsString());
                    } else if (en.getKey().equals(name) && en.getValue().isJsonArray()) {
                        for (JsonElement a : en.getValue().getAsJsonArray()) {
                            if (a.isJsonPrimitive()) {
                                out.add(a.getAsString());
                            } else {
                                collect(a, name, out);
                            }
                        }
                    } else {
                        collect(en.getValue(), name, out);
                    }
                }
            } else if (e.isJsonArray()) {
                for (JsonElement a : e.getAsJsonArray()) {
                    collect(a, name, out);
                }
            }
        }

        /** The item objects under a list element (XML children of the first element named list). */
        List<Req> items(String list) {
            List<Req> out = new ArrayList<>();
            if (xml != null) {
                NodeList nodes = xml.getElementsByTagName(list);
                if (nodes.getLength() > 0) {
                    for (Node n = nodes.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (n instanceof Element) {
                            Req r = new Req();
                            r.xml = (Element) n;
                            out.add(r);
                        }
                    }
                }
            } else if (json != null && json.get(list) != null && json.get(list).isJsonArray()) {
                for (JsonElement a : json.getAsJsonArray(list)) {
                    if (a.isJsonObject()) {
                        Req r = new Req();
                        r.json = a.getAsJsonObject();
                        out.add(r);
                    }
                }
            }
            return out;
        }
    }

    // ---------------- lifecycle ----------------

    public void start() throws IOException {
        start(DEFAULT_PORT);
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return port;
    }

    // ---------------- test access ----------------

    /** The last verification code issued to an account, e-mail address or phone number. */
    public synchronized String lastCode(String target) {
        return codes.get(target);
    }

    public synchronized String addAccount(String account, String password) {
        return newAccount(account, password, false).id;
    }

    /** Binds a device to an account, as the app's bind command does. */
    public synchronized void addDevice(String account, String duid, String name, int channelNum, String username, String password) {
        Device d = new Device();
        d.duid = duid;
        d.owner = find(account).id;
        d.name = name;
        d.channelNum = channelNum;
        d.username = username;
        d.password = password;
        d.token = newToken(9);
        devices.put(duid, d);
    }

    /** Keeps a bound device's auth code and its factory one (default-out-auth-code), as the device registers them. */
    public synchronized void setAuthCode(String duid, String authCode, String defaultOutAuthCode) {
        devices.get(duid).authCode = authCode;
        devices.get(duid).defaultOutAuthCode = defaultOutAuthCode;
    }

    /** Sets the model string a bound device reports (for example IPC-...). */
    public synchronized void setModel(String duid, String model) {
        devices.get(duid).model = model;
    }

    /** Keeps the ability string a bound device reports when it registers with the cloud. */
    public synchronized void reportAbility(String duid, String ability) {
        devices.get(duid).ability = ability;
    }

    /** Keeps the sub-device list a bound device reports (its sub-devlist JSON array: channels, locks, switches). */
    public synchronized void reportSubDevices(String duid, String subDevList) {
        devices.get(duid).subDevices = JsonParser.parseString(subDevList).getAsJsonArray();
    }

    /** get-subdev-list: for each device asked for that the account owns or was shared, the sub-devices it reported. */
    private String subDeviceList(Account me, Req req) {
        JsonArray content = new JsonArray();
        for (String id : req.all("deviceid")) {
            Device d = devices.get(id);
            if (d != null && (d.owner.equals(me.id) || visible(me, d) != null)) {
                JsonObject o = new JsonObject();
                o.addProperty("duid", d.duid);
                o.add("sub-devlist", d.subDevices.deepCopy());
                content.add(o);
            }
        }
        JsonObject o = JsonParser.parseString(reply(req, OK, null)).getAsJsonObject();
        o.add("content", content);
        return GSON.toJson(o);
    }

    /** Keeps the state a bound device reports for its shadow (its Device_state JSON), merged key by key. */
    public synchronized void reportShadow(String duid, String deviceState) {
        JsonObject shadow = devices.get(duid).shadow;
        JsonParser.parseString(deviceState).getAsJsonObject().entrySet().forEach(e -> shadow.add(e.getKey(), e.getValue()));
    }

    /** The shadow status of a bound device, as the open API's device/status answers it. */
    private synchronized String deviceStatus(String body) {
        String duid = JsonParser.parseString(body).getAsJsonObject().get("thingId").getAsString();
        Device d = devices.get(duid);
        JsonObject o = new JsonObject();
        o.addProperty("code", d == null ? ERR_DEVICE_NOT_EXIST : OK);
        o.addProperty("msg", d == null ? "device not exist" : "ok");
        if (d != null) {
            JsonObject fields = new JsonObject();
            if (d.shadow.size() > 0) {
                fields.add("Device_state", d.shadow.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("thingId", duid);
            data.add("fields", fields);
            o.add("data", data);
        }
        return o.toString();
    }

    /** Marks a device (bound or not) as one that supports share access (sign-up-free adding). */
    public synchronized void supportShareAccess(String duid) {
        shareAccessDevices.add(duid);
    }

    /** The share-access switch a bound device's owner set (1 on, 0 off), or -1 if none is bound. */
    public synchronized int shareAccess(String duid) {
        Device d = devices.get(duid);
        return d == null ? -1 : d.shareAccess;
    }

    /** Sets a bound device's share-access switch, as its owner does in the app. */
    public synchronized void setShareAccess(String duid, int state) {
        devices.get(duid).shareAccess = state;
    }

    /** Lets an account reach a device sign-up-free, as its add by id with the switch on does. */
    public synchronized void addAccessAccount(String duid, String account) {
        accessAccounts.computeIfAbsent(duid, k -> new LinkedHashSet<>()).add(find(account).id);
    }

    /** The accounts that reach a device sign-up-free. */
    public synchronized List<String> accessAccounts(String duid) {
        List<String> out = new ArrayList<>();
        for (String id : accessAccounts.getOrDefault(duid, Set.of())) {
            out.add(byId(id).account);
        }
        return out;
    }

    /** The name of a bound device, or null if none is bound under that id. */
    public synchronized String deviceName(String duid) {
        Device d = devices.get(duid);
        return d == null ? null : d.name;
    }

    /** The accounts a device is shared to. */
    public synchronized List<String> sharedTo(String duid) {
        List<String> out = new ArrayList<>();
        for (Share s : shares) {
            Account a = byId(s.target);
            if (s.duid.equals(duid) && a != null) {
                out.add(a.account);
            }
        }
        return out;
    }

    /** Shares a bound device to an account (waiting for it to accept) and makes the two friends, as a share from the app does. */
    public synchronized void addShare(String duid, String account, String powers) {
        Device d = devices.get(duid);
        Account owner = byId(d.owner), to = find(account);
        Share s = new Share();
        s.duid = duid;
        s.owner = owner.id;
        s.target = to.id;
        s.powers = powers;
        shares.add(s);
        owner.friends.add(to.id);
        to.friends.add(owner.id);
    }

    /** An invitation code for the device, as the owner's app gets it from generate-share-invitation for a share link. */
    public synchronized String invite(String duid) {
        String code = newToken(6);
        invitations.put(code, new String[]{duid, devices.get(duid).owner});
        return code;
    }

    /** The owner stops sharing the device with the account, as the owner's cancel in the app does. */
    public synchronized void cancelShare(String duid, String account) {
        String id = find(account).id;
        shares.removeIf(s -> s.duid.equals(duid) && s.target.equals(id));
    }

    /** A share of a device to an account: its powers, weekdays, periods, state (0 waiting, 1 accepted), type and number of shared channels; null if none. */
    public synchronized Map<String, Object> share(String duid, String account) {
        Account a = find(account);
        for (Share s : shares) {
            if (a != null && s.duid.equals(duid) && s.target.equals(a.id)) {
                return map("powers", s.powers, "weekdays", s.weekdays, "periods", s.periods, "state", s.state, "type", s.type,
                        "channels", s.subdevs.size());
            }
        }
        return null;
    }

    /** Turns on the account's second check (1 authenticator, 2 e-mailed code); returns the authenticator key. */
    public synchronized String setTwoFactor(String account, int way) {
        Account a = find(account);
        a.verifyWay = way;
        a.mfaPassed = false;
        a.totpKey = way == 1 ? base32(newBytes(10)) : "";
        return a.totpKey;
    }

    /** The code an authenticator app shows now for the key (RFC 6238: HMAC-SHA1, 30 s steps, 6 digits). */
    public static String totp(String key) {
        return totp(key, System.currentTimeMillis() / 30000);
    }

    private static String totp(String key, long step) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(unbase32(key), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1000000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static String base32(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, buf = 0, bits = 0; i < data.length; i++) {
            buf = (buf << 8) | (data[i] & 0xff);
            for (bits += 8; bits >= 5; bits -= 5) {
                sb.append(B32.charAt((buf >> (bits - 5)) & 31));
            }
        }
        return sb.toString();
    }

    private static byte[] unbase32(String s) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buf = 0, bits = 0;
        for (char c : s.toUpperCase().toCharArray()) {
            buf = (buf << 5) | B32.indexOf(c);
            if ((bits += 5) >= 8) {
                out.write((buf >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    /** Adds an alarm of a bound device; the owner and the accounts it is shared to see it. */
    public synchronized long addAlarm(String duid, int channel, String event, String info) {
        Map<String, Object> a = new LinkedHashMap<>();
        long id = ids.incrementAndGet();
        a.put("id", id);
        a.put("alarmid", String.valueOf(id));
        a.put("devid", duid);
        a.put("homeid", "");
        a.put("chno", channel);
        Device d = devices.get(duid);
        a.put("chname", d == null ? "" : d.channelNames.getOrDefault(String.valueOf(channel), ""));
        a.put("event", event);
        a.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        a.put("alarmstate", 1);
        a.put("alarminfo", info == null ? "" : info);
        a.put("msgstate", 0);
        a.put("msgsavetype", 0);
        a.put("answered", 0);
        a.put("devtype", d == null ? 0 : d.type);
        a.put("eventmode", 0);
        alarms.add(0, a);
        return id;
    }

    /** Adds a door station's call (a door bell, event mode 1) of a bound device. */
    public synchronized long addCall(String duid, int channel) {
        long id = addAlarm(duid, channel, "7", "");
        alarms.get(0).put("eventmode", 1);
        return id;
    }

    /** Binds a device to an account, as the app's device-bind does. */
    public synchronized void addDevice(String account, String duid, String name) {
        Device d = new Device();
        d.duid = duid;
        d.owner = find(account).id;
        d.name = name;
        d.token = newToken(9);
        devices.put(duid, d);
    }

    /** The fields kept for an alarm, or null once it is deleted. */
    public synchronized Map<String, Object> keptAlarm(long id) {
        for (Map<String, Object> a : alarms) {
            if (Long.valueOf(id).equals(a.get("id"))) {
                return new LinkedHashMap<>(a);
            }
        }
        return null;
    }

    /** Keeps a device transfer of an account: type 1 made to it, 2 made by it. */
    public synchronized void addTransfer(String account, int type) {
        transfers.add(map("account", find(account).id, "type", type, "index", ids.incrementAndGet()));
    }

    /** Publishes an app notice; the open API's notice list and detail serve it. */
    public synchronized void addNotice(String id, String title, String content) {
        notices.add(map("client_notice_id", id, "title", title, "intro", title, "level", 1, "status", 1,
                "publish_time", System.currentTimeMillis(), "end_time", 0, "content", content));
    }

    private synchronized String serviceUrl(String query) {
        String url = serviceUrls.get(query == null ? "" : query.replaceAll(".*type=([^&]*).*", "$1"));
        JsonObject o = new JsonObject();
        o.addProperty("code", url == null ? -1 : 0);
        if (url != null) {
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            o.add("data", data);
        }
        return o.toString();
    }

    /** Asks the client with this id for its log; the log report service's status tells it so. */
    public synchronized void demandLog(String clientId) {
        logDemands.add(clientId);
    }

    private synchronized String reportStatus(String query) {
        String id = query == null ? "" : query.replaceAll(".*client_id=([^&]*).*", "$1");
        JsonObject data = new JsonObject();
        data.addProperty("status", logDemands.contains(id) ? 1 : 0);
        data.addProperty("log-demand-id", logDemands.contains(id) ? id : "");
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", data);
        return o.toString();
    }

    private synchronized String notices(String path, String query) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        JsonArray list = new JsonArray();
        for (Map<String, Object> n : notices) {
            if (path.endsWith("list")) {
                list.add(toJson(n));
            } else if (query != null && query.contains("client_notice_id=" + n.get("client_notice_id"))) {
                o.add("data", toJson(n));
            }
        }
        if (path.endsWith("list")) {
            o.add("data", list);
        }
        return o.toString();
    }

    // ---------------- http ----------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            if (path.contains("jus_duplex=down")) {
                down(ex);
            } else if (path.contains("jus_duplex=up")) {
                Channel ch = channel(ex);
                Req req = parse(body);
                String reply;
                synchronized (this) {
                    reply = req == null ? null : auth(ch, req, path.contains("nologin"));
                }
                if (reply != null) {
                    ch.queue.add(reply);
                }
                send(ex, req == null ? 400 : 200, "", "text/plain");
            } else if (path.endsWith("oauth/token")) {
                oauth(ex, body);
            } else if (path.contains("app/notice/")) {
                send(ex, 200, notices(path, ex.getRequestURI().getRawQuery()), "application/json;charset=utf-8");
            } else if (path.endsWith("location/service")) {
                send(ex, 200, serviceUrl(ex.getRequestURI().getRawQuery()), "application/json;charset=utf-8");
            } else if (path.endsWith("log/report/status")) {
                send(ex, 200, reportStatus(ex.getRequestURI().getRawQuery()), "application/json;charset=utf-8");
            } else if (path.endsWith("openapi-tdk/device/status")) {
                send(ex, 200, deviceStatus(body), "application/json;charset=utf-8");
            } else if (path.contains("openapi")) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                o.addProperty("msg", "ok");
                boolean list = path.contains("list") || path.contains("query") || path.contains("server/info");
                o.add("data", list ? new JsonArray() : new JsonObject());
                send(ex, 200, o.toString(), "application/json;charset=utf-8");
            } else if (!body.isEmpty() && (body.startsWith("{") || body.startsWith("<"))) {
                Req req = parse(body);
                String reply;
                synchronized (this) {
                    reply = req == null ? null : alarm(req);
                }
                send(ex, reply == null ? 400 : 200, reply == null ? "" : reply,
                        req != null && req.isJson ? "application/json;charset=utf-8" : "application/xml;charset=utf-8");
            } else {
                send(ex, 200, "{\"code\":0,\"msg\":\"ok\",\"data\":null}", "application/json;charset=utf-8");
            }
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e), "text/plain");
        }
    }

    private void down(HttpExchange ex) throws IOException {
        Channel ch = channel(ex);
        String msg = ch.queue.poll();
        if (msg == null && ch.answered) {
            try {
                msg = ch.queue.poll(POLL_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ch.answered = true;
        ex.getResponseHeaders().add("Cache-Control", "max-age=120");
        send(ex, 200, msg == null ? "" : msg, msg != null && msg.startsWith("{") ? "application/json;charset=utf-8"
                : "application/xml;charset=utf-8");
    }

    /** The duplex channel of the client's cookie; a client without one gets a new channel and cookie. */
    private Channel channel(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("jus_sid") && channels.containsKey(kv[1])) {
                    return channels.get(kv[1]);
                }
            }
        }
        String sid = newToken(12);
        Channel ch = new Channel();
        channels.put(sid, ch);
        ex.getResponseHeaders().add("Set-Cookie", "jus_sid=" + sid + "; Path=/");
        return ch;
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private static Req parse(String body) {
        try {
            Req r = new Req();
            if (body.startsWith("{")) {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                JsonObject h = o.getAsJsonObject("header");
                r.isJson = true;
                r.command = str(h, "command");
                r.session = str(h, "session");
                r.json = o.get("content") != null && o.get("content").isJsonObject() ? o.getAsJsonObject("content") : new JsonObject();
                return r;
            }
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(body))).getDocumentElement();
            Element h = child(root, "header");
            r.command = text(child(h, "command"));
            r.session = text(child(h, "session"));
            r.xml = child(root, "content");
            if (r.xml == null) {
                r.xml = root.getOwnerDocument().createElement("content");
            }
            return r;
        } catch (Exception e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static Element child(Element parent, String name) {
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && n.getNodeName().equals(name)) {
                    return (Element) n;
                }
            }
        }
        return null;
    }

    private static String text(Element e) {
        return e == null ? "" : e.getTextContent().trim();
    }

    // ---------------- answers ----------------

    private String reply(Req req, int result, Map<String, Object> content) {
        return reply(req, result, content, null);
    }

    private String reply(Req req, int result, Map<String, Object> content, String session) {
        if (req.isJson) {
            JsonObject o = new JsonObject();
            JsonObject h = new JsonObject();
            h.addProperty("command", req.command);
            h.addProperty("result", result);
            h.addProperty("extcode", 0);
            h.addProperty("extmsg", "");
            h.addProperty("seq", 0);
            if (session != null) {
                h.addProperty("session", session);
            }
            o.add("header", h);
            if (content != null) {
                o.add("content", toJson(content));
            }
            return GSON.toJson(o);
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><envelope>");
        String header = "<command>" + esc(req.command) + "</command><seq>0</seq><result>" + result
                + "</result><extcode>0</extcode><extmsg></extmsg>"
                + (session == null ? "" : "<session id=\"" + esc(session) + "\"><id>" + esc(session) + "</id></session>");
        sb.append("<header><flag>tdkcloud</flag><version></version>").append(header).append("</header>");
        if (!authCommand) {
            sb.append("<resp-header>").append(header).append("</resp-header>");
        }
        if (content != null) {
            sb.append("<content>");
            toXml(content, sb);
            sb.append("</content>");
        }
        return sb.append("</envelope>").toString();
    }

    private boolean authCommand;

    private static JsonElement toJson(Object v) {
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return o;
        } else if (v instanceof Items) {
            JsonArray a = new JsonArray();
            for (Map<String, Object> m : ((Items) v).list) {
                a.add(toJson(m));
            }
            return a;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new com.google.gson.JsonPrimitive((Number) v);
        }
        return new com.google.gson.JsonPrimitive(v == null ? "" : String.valueOf(v));
    }

    private static void toXml(Map<String, Object> map, StringBuilder sb) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Raw) {
                sb.append(((Raw) v).xml);
                continue;
            }
            if (!e.getKey().isEmpty()) {
                sb.append('<').append(e.getKey()).append('>');
            }
            if (v instanceof Items) {
                for (Map<String, Object> m : ((Items) v).list) {
                    sb.append('<').append(((Items) v).item).append('>');
                    toXml(m, sb);
                    sb.append("</").append(((Items) v).item).append('>');
                }
            } else if (v instanceof Map) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) v;
                toXml(m, sb);
            } else {
                sb.append(esc(v == null ? "" : String.valueOf(v)));
            }
            if (!e.getKey().isEmpty()) {
                sb.append("</").append(e.getKey()).append('>');
            }
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    // ---------------- accounts ----------------

    private String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private byte[] newBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    /** The second check, at login or from the settings: a code sent to the account, or the authenticator's code. */
    private String twoFactor(Channel ch, Req req) {
        String name = req.s("account");
        Account a = name == null || name.isEmpty() ? me(ch, req) : find(name);
        if (a == null) {
            return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
        }
        String code = req.s("code");
        switch (req.command) {
            case "apply-two-factor-authentication-code":
                issueCode(first(req.s("account"), a.email, a.account));
                return reply(req, OK, map());
            case "two-factor-authentication":
                a.mfaPassed = codeOk(code, req.s("account"), a.email, a.account, a.mobile);
                break;
            default:
                long now = System.currentTimeMillis() / 30000;
                a.mfaPassed = code != null && !a.totpKey.isEmpty()
                        && (code.equals(totp(a.totpKey, now)) || code.equals(totp(a.totpKey, now - 1)));
        }
        return reply(req, a.mfaPassed ? OK : ERR_AUTH_CODE, map());
    }

    private String issueCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        return code;
    }

    private boolean codeOk(String code, String... targets) {
        if (code == null || code.isEmpty()) {
            return false;
        }
        for (String t : targets) {
            if (t != null && !t.isEmpty() && code.equals(codes.get(t))) {
                codes.remove(t);
                return true;
            }
        }
        return false;
    }

    private Account newAccount(String name, String password, boolean visitor) {
        Account a = new Account();
        a.id = String.valueOf(ids.incrementAndGet());
        a.account = name;
        a.password = password == null ? "" : password;
        a.nick = name;
        a.visitor = visitor;
        accounts.put(name, a);
        return a;
    }

    private Account find(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (key.equals(a.account) || key.equals(a.email) || key.equals(a.mobile) || key.equals(a.id)) {
                return a;
            }
        }
        return null;
    }

    private Account byId(String id) {
        for (Account a : accounts.values()) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The account a request acts for: the channel's login, else the session named in the header. */
    private Account me(Channel ch, Req req) {
        String id = ch != null && ch.account != null ? ch.account : sessions.get(req.session);
        return id == null ? null : byId(id);
    }

    private Map<String, Object> login(Channel ch, Req req, Account a, boolean[] ok) {
        String session = newToken(16);
        a.token = newToken(24);
        sessions.put(session, a.id);
        ch.account = a.id;
        ok[0] = true;
        req.session = session;
        return map("account-id", a.id, "account", a.account, "nick", a.nick, "avatar", a.avatar, "token", a.token,
                "expire", System.currentTimeMillis() / 1000 + 30L * 24 * 3600, "email", a.email, "mobile", a.mobile);
    }

    private String auth(Channel ch, Req req, boolean nologin) {
        authCommand = true;
        try {
            return authCommand(ch, req, nologin);
        } finally {
            authCommand = false;
        }
    }

    private String authCommand(Channel ch, Req req, boolean nologin) {
        String cmd = req.command;
        boolean[] ok = {false};
        switch (cmd) {
            case "login": {
                String name = req.s("account");
                Account a = find(name);
                if (a == null && nologin && name != null && !name.isEmpty()) {
                    a = newAccount(name, req.s("password"), true);
                }
                if (a == null) {
                    return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                }
                String code = req.s("auth-code");
                boolean pass = code != null && !code.isEmpty() ? codeOk(code, name, a.account, a.email, a.mobile)
                        : a.password.equals(req.s("password"));
                if (!pass) {
                    return reply(req, code != null && !code.isEmpty() ? ERR_AUTH_CODE : ERR_LOGIN_FAIL, null);
                }
                if (a.verifyWay != 0 && !a.mfaPassed) {
                    return reply(req, ERR_NEED_MFA, map("verify-way", a.verifyWay));
                }
                Map<String, Object> c = login(ch, req, a, ok);
                return reply(req, OK, c, req.session);
            }
            case "auth-login": {
                Account a = find(req.s("account"));
                if (a == null || a.token.isEmpty() || !a.token.equals(req.s("token"))) {
                    return reply(req, a == null ? ERR_ACCOUNT_NOT_EXIST : ERR_LOGIN_FAIL, null);
                }
                Map<String, Object> c = login(ch, req, a, ok);
                return reply(req, OK, c, req.session);
            }
            case "send-register-code":
            case "send-login-code": {
                String target = first(req.s("mobile"), req.s("email"), req.s("account"));
                if (target == null) {
                    return reply(req, 100000002, null);
                }
                if (cmd.equals("send-register-code") && find(target) != null) {
                    return reply(req, ERR_PHONE_USED, null);
                }
                issueCode(target);
                return reply(req, OK, null);
            }
            case "account-register": {
                String email = req.s("email"), mobile = req.s("mobile");
                String name = first(req.s("account"), email, mobile);
                if (name == null || name.isEmpty()) {
                    return reply(req, 100000000, null);
                }
                if (find(name) != null || find(email) != null || find(mobile) != null) {
                    return reply(req, ERR_ACCOUNT_EXISTS, null);
                }
                if (!codeOk(req.s("auth-code"), email, mobile, name)) {
                    return reply(req, ERR_AUTH_CODE, null);
                }
                Account a = newAccount(name, req.s("password"), false);
                a.email = email == null ? "" : email;
                a.mobile = mobile == null ? "" : mobile;
                a.nick = first(req.s("nick"), name);
                return reply(req, OK, map("account-id", a.id));
            }
            case "apply-two-factor-authentication-code":
            case "two-factor-authentication":
            case "commit-mfa-data":
                return twoFactor(ch, req);
            case "apply-visitor-account": {
                Account a = newAccount(String.format("OX000000%08d", ids.incrementAndGet()), req.s("password"), true);
                return reply(req, OK, map("account", a.account));
            }
            case "join-register": {
                String openId = req.s("open-id");
                Account a = find(openId);
                if (a == null) {
                    a = newAccount(openId, "", false);
                }
                Map<String, Object> c = login(ch, req, a, ok);
                return reply(req, OK, c, req.session);
            }
            case "apply-password-reset": {
                Account a = find(first(req.s("account"), req.s("email")));
                if (a == null) {
                    return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                }
                String code = req.s("auth-code");
                if (code != null && !code.isEmpty()) {
                    return reply(req, code.equals(codes.get(first(req.s("email"), a.email, a.account))) ? OK : ERR_AUTH_CODE, null);
                }
                issueCode(first(req.s("email"), a.email, a.account));
                return reply(req, OK, null);
            }
            case "reset-password": {
                String target = first(req.s("mobile"), req.s("email"), req.s("account"));
                Account a = find(target);
                if (a == null) {
                    return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                }
                if (!codeOk(req.s("auth-code"), target, a.account, a.email, a.mobile)) {
                    return reply(req, ERR_AUTH_CODE, null);
                }
                a.password = req.s("new-password");
                return reply(req, OK, null);
            }
            default:
                break;
        }
        Account me = me(ch, req);
        if (me == null) {
            return reply(req, ERR_NO_LOGIN, null);
        }
        return loggedIn(me, req);
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private String loggedIn(Account me, Req req) {
        String cmd = req.command;
        String duid = first(req.s("duid"), req.s("deviceid"), req.s("device-id"));
        Device dev = duid == null ? null : devices.get(duid);
        switch (cmd) {
            case "edit-password":
                if (!me.password.equals(req.s("old-password"))) {
                    return reply(req, ERR_LOGIN_FAIL, null);
                }
                me.password = req.s("new-password");
                return reply(req, OK, null);
            case "edit-account-info":
                me.nick = first(req.s("nick"), me.nick);
                return reply(req, OK, null);
            case "send-unregister-code":
                issueCode(first(me.email, me.account));
                return reply(req, OK, map());
            case "update-two-factor-authentication":
            case "update-mfa": {
                me.verifyWay = req.i("state", 0);
                me.verifyTime = req.i("verify-time", me.verifyTime);
                me.mfaPassed = me.verifyWay != 1;
                me.totpKey = me.verifyWay == 1 ? base32(newBytes(10)) : "";
                return reply(req, OK, me.verifyWay == 1 ? map("mfa-totp-key", me.totpKey) : map());
            }
            case "get-account-data":
                return reply(req, OK, map("uuid", me.id, "nick", me.nick, "email", me.email, "mobile", me.mobile,
                        "avatar", me.avatar, "is-guest", me.visitor ? 1 : 0,
                        "two-factor-authentication", map("verify-way", me.verifyWay, "verify-time", me.verifyTime),
                        "client", map("ttl", me.verifyWay != 0 && me.mfaPassed ? me.verifyTime : 0)));
            case "account-unregister":
                if (!codeOk(req.s("auth-code"), me.email, me.account)) {
                    return reply(req, ERR_AUTH_CODE, null);
                }
                accounts.remove(me.account);
                devices.values().removeIf(d -> d.owner.equals(me.id));
                shares.removeIf(s -> s.owner.equals(me.id) || s.target.equals(me.id) || !devices.containsKey(s.duid));
                sessions.values().removeIf(me.id::equals);
                return reply(req, OK, null);
            case "get-transference-list": {
                int mode = req.i("mode", 1), after = req.i(mode == 1 ? "transfer-index" : "reception-index", 0);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> t : transfers) {
                    if (me.id.equals(t.get("account")) && Integer.valueOf(mode).equals(t.get("type")) && (Integer) t.get("index") > after) {
                        list.add(map("type", t.get("type"), "index", t.get("index")));
                    }
                }
                return reply(req, OK, map("transference-list", new Items("item", list)));
            }
            case "check-user-registered":
                return reply(req, OK, map("registered", find(req.s("account")) == null ? 0 : 1));
            case "upgrade-guest-account": {
                String name = first(req.s("account"), req.s("email"), req.s("mobile"));
                if (name != null && find(name) != null && find(name) != me) {
                    return reply(req, ERR_ACCOUNT_EXISTS, null);
                }
                accounts.remove(me.account);
                me.account = first(name, me.account);
                me.password = first(req.s("password"), req.s("pwd"), me.password);
                me.visitor = false;
                accounts.put(me.account, me);
                return reply(req, OK, map("account", me.account));
            }
            case "get-device-list":
                return deviceList(me, req);
            case "device-bind":
            case "device-bind-v2":
            case "device-bind-hs":
            case "dev-bind-register": {
                if (duid == null) {
                    return reply(req, ERR_DEVICE_NOT_EXIST, null);
                }
                if (dev != null) {
                    return reply(req, ERR_DEVICE_BOUND, null);
                }
                // a code that isn't the device's own password (known for a running device stand-in) is refused; an HS bind sends none
                String own = DeviceStandIn.runningPassword(duid);
                if (own != null && !"device-bind-hs".equals(cmd) && !own.equals(first(req.s("auth-code"), req.s("authcode"), ""))) {
                    return reply(req, ERR_DEVICE_PASSWORD, null);
                }
                dev = new Device();
                dev.duid = duid;
                dev.owner = me.id;
                dev.name = first(req.s("device-name"), req.s("devicename"), req.s("device_name"), duid);
                dev.authCode = first(req.s("auth-code"), req.s("authcode"), "");
                dev.username = first(req.s("username"), req.s("device_user"), "");
                dev.password = first(req.s("password"), req.s("device_pwd"), "");
                dev.ip = first(req.s("ip"), "");
                dev.port = first(req.s("port"), "");
                dev.token = newToken(9);
                devices.put(duid, dev);
                return reply(req, OK, bindContent(dev));
            }
            case "device-add-by-id":
            case "get-multi-access-account-list":
            case "kickout-multi-access-account":
                return multiAccess(me, req, dev);
            case "device-info-update-hs":
            case "device-update-by-id":
                if (dev == null || !dev.owner.equals(me.id)) {
                    return reply(req, ERR_DEVICE_NOT_EXIST, null);
                }
                dev.name = first(req.s("device-name"), req.s("device_name"), dev.name);
                dev.username = first(req.s("username"), req.s("device_user"), dev.username);
                dev.password = first(req.s("password"), req.s("device_pwd"), dev.password);
                return reply(req, OK, null);
            case "device-bind-check":
                return reply(req, OK, map("duid", duid, "status", dev == null ? 0 : dev.owner.equals(me.id) ? 1 : 2,
                        "share-access", shareAccessDevices.contains(duid) ? 1 : 0));
            case "device-unbind":
            case "device-delete-by-id":
                if (dev != null && dev.owner.equals(me.id)) {
                    devices.remove(duid);
                    shares.removeIf(s -> s.duid.equals(duid));
                    alarms.removeIf(a -> duid.equals(a.get("devid")));
                    return reply(req, OK, null);
                }
                return reply(req, shares.removeIf(s -> s.duid.equals(duid) && s.target.equals(me.id)) ? OK : ERR_DEVICE_NOT_EXIST, null);
            case "get-device-token": {
                Share s = visible(me, dev);
                if (dev == null || s == null && !dev.owner.equals(me.id)) {
                    return reply(req, ERR_DEVICE_NOT_EXIST, null);
                }
                Map<String, Object> c = bindContent(dev);
                c.put("deviceid", dev.duid);
                c.put("cloud-type", dev.cloudType);
                c.put("is-hs-device", 0);
                c.put("share-access", 0);
                c.put("powers", s == null ? "" : s.powers);
                c.put("weekdays", s == null ? "" : s.weekdays);
                c.put("periods", s == null ? "" : s.periods);
                return reply(req, OK, c);
            }
            case "edit-device-name":
            case "edit-channel-name":
            case "edit-device-memo":
            case "edit-default-share-power":
            case "edit-default-share-time":
                if (dev == null || !dev.owner.equals(me.id)) {
                    return reply(req, ERR_DEVICE_NOT_EXIST, null);
                }
                if (cmd.equals("edit-device-name")) {
                    dev.name = first(req.s("device-name"), dev.name);
                } else if (cmd.equals("edit-channel-name")) {
                    dev.channelNames.put(first(req.s("channel-no"), "1"), first(req.s("channel-name"), ""));
                } else if (cmd.equals("edit-device-memo")) {
                    dev.memo = first(req.s("memo"), "");
                } else if (cmd.equals("edit-default-share-power")) {
                    dev.powers = first(req.s("powers"), "");
                } else {
                    dev.weekdays = first(req.s("weekdays"), "");
                    dev.periods = first(req.s("periods"), "");
                }
                return reply(req, OK, null);
            case "share-access-switch-get":
            case "share-access-switch-set":
                if (dev == null || !dev.owner.equals(me.id) && cmd.equals("share-access-switch-set")) {
                    return reply(req, ERR_DEVICE_NOT_EXIST, null);
                }
                if (cmd.equals("share-access-switch-set")) {
                    dev.shareAccess = req.i("state", 0);
                    return reply(req, OK, null);
                }
                return reply(req, OK, map("state", dev.shareAccess));
            case "get-device-share-config":
                if (dev == null || !dev.owner.equals(me.id)) {
                    return reply(req, ERR_DEVICE_NOT_EXIST, null);
                }
                return reply(req, OK, map("duid", dev.duid, "powers", dev.powers, "weekdays", dev.weekdays, "periods", dev.periods));
            case "link-device":
                return link(me, req, dev);
            case "get-subdev-list":
                return subDeviceList(me, req);
            default:
                return friendsAndShares(me, req, dev, duid);
        }
    }

    /** Links the devices listed to the account's device (the list replaces the kept one, both ways). */
    private String link(Account me, Req req, Device dev) {
        List<String> list = req.all("link-device-list");
        if (dev == null || !me.id.equals(dev.owner)) {
            return reply(req, ERR_DEVICE_NOT_EXIST, null);
        }
        for (String id : list) {
            Device d = devices.get(id);
            if (d == null || d == dev || !me.id.equals(d.owner)) {
                return reply(req, ERR_DEVICE_NOT_EXIST, null);
            }
        }
        for (String id : dev.links) {
            Device d = devices.get(id);
            if (d != null) {
                d.links.remove(dev.duid);
            }
        }
        dev.links.clear();
        for (String id : list) {
            if (!dev.links.contains(id)) {
                dev.links.add(id);
                devices.get(id).links.add(dev.duid);
            }
        }
        return reply(req, OK, null);
    }

    /** The devices linked to a device. */
    public synchronized List<String> links(String duid) {
        Device d = devices.get(duid);
        return d == null ? List.of() : new ArrayList<>(d.links);
    }

    private String multiAccess(Account me, Req req, Device dev) {
        if (req.command.equals("device-add-by-id")) {
            if (dev == null || !shareAccessDevices.contains(dev.duid) || dev.shareAccess != 1) {
                return reply(req, ERR_DEVICE_NOT_EXIST, null);
            }
            if (dev.owner.equals(me.id)) {
                return reply(req, ERR_DEVICE_BOUND, null);
            }
            if (!dev.password.isEmpty() && !(dev.username.equals(req.s("device_user")) && dev.password.equals(req.s("device_pwd")))) {
                return reply(req, ERR_LOGIN_FAIL, null);
            }
            accessAccounts.computeIfAbsent(dev.duid, k -> new LinkedHashSet<>()).add(me.id);
            dev.accessNames.put(me.id, first(req.s("device_name"), dev.name));
            Map<String, Object> c = bindContent(dev);
            c.put("share-access", 1);
            return reply(req, OK, c);
        }
        List<String> kicked = req.all("uuid-list");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : accessAccounts.entrySet()) {
            Device d = devices.get(e.getKey());
            if (d != null && d.owner.equals(me.id)) {
                if (req.command.equals("kickout-multi-access-account")) {
                    e.getValue().removeAll(kicked);
                }
                for (String id : e.getValue()) {
                    Account a = byId(id);
                    all.add(map("uuid", id, "account", a == null ? id : a.account, "duid", d.duid));
                }
            }
        }
        if (req.command.equals("kickout-multi-access-account")) {
            return reply(req, OK, null);
        }
        int size = Math.max(1, req.i("page-count", 1)), index = Math.max(0, req.i("page-index", 0));
        List<Map<String, Object>> page = all.subList(Math.min(all.size(), index * size), Math.min(all.size(), index * size + size));
        return reply(req, OK, map("page-count", size, "count", page.size(), "total", all.size(), "page-index", index,
                "page-size", Math.max(1, (all.size() + size - 1) / size), "account-list", new Items("item", page)));
    }

    private Map<String, Object> bindContent(Device d) {
        return map("dynamic-pwd", d.token, "pwd-expired", 0, "data-encode-key", "", "transparent-basedata", d.ability,
                "is-default-out-auth-code", 0, "default-out-auth-code", d.defaultOutAuthCode, "auth-code", d.authCode, "model", d.model,
                "type", d.type, "channel-num", String.valueOf(d.channelNum));
    }

    private Share visible(Account me, Device d) {
        if (d == null) {
            return null;
        }
        for (Share s : shares) {
            if (s.duid.equals(d.duid) && s.target.equals(me.id) && s.state == 1) {
                return s;
            }
        }
        return null;
    }

    private Share pendingShare(Account me, Device d) {
        for (Share s : shares) {
            if (s.duid.equals(d.duid) && s.target.equals(me.id) && s.state == 0) {
                return s;
            }
        }
        return null;
    }

    private Map<String, Object> deviceItem(Device d, Share s) {
        return map("duid", d.duid, "device-id", d.duid, "device-name", d.name, "auth-code", d.authCode, "default-out-auth-code", d.defaultOutAuthCode, "username", d.username,
                "password", d.password, "model", d.model, "channel-num", d.channelNum, "type", d.type,
                "cloud-type", d.cloudType, "from-share", s == null ? 0 : 1, "owner-id", d.owner, "memo", d.memo,
                "powers", s == null ? "" : s.powers, "weekdays", s == null ? "" : s.weekdays,
                "periods", s == null ? "" : s.periods, "is-hs-device", 0, "transparent-basedata", d.ability,
                "share-state", s == null ? 0 : s.state, "share-type", s == null ? "" : "whole".equals(s.type) ? "whole" : "subdev");
    }

    private String deviceList(Account me, Req req) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Device d : devices.values()) {
            Share s = visible(me, d);
            if (s == null) {
                s = pendingShare(me, d);
            }
            if (d.owner.equals(me.id) || s != null) {
                all.add(deviceItem(d, s));
            } else if (accessAccounts.getOrDefault(d.duid, Set.of()).contains(me.id)) {
                Map<String, Object> item = deviceItem(d, null);
                item.put("cloud-type", 4);
                item.put("device-name", d.accessNames.getOrDefault(me.id, d.name));
                item.put("share-access", map("enable", 1, "switch", d.shareAccess, "alarm", 0));
                all.add(item);
            }
        }
        int size = req.i("page-count", 0), index = Math.max(0, req.i("page-index", 0));
        List<Map<String, Object>> page = all;
        int pages = 1;
        if (size > 0) {
            pages = Math.max(1, (all.size() + size - 1) / size);
            page = all.subList(Math.min(all.size(), index * size), Math.min(all.size(), index * size + size));
        }
        return reply(req, OK, map("total-page", pages, "total", all.size(), "devices", new Items("device", page)));
    }

    private Account target(Req req) {
        Account a = byId(first(req.s("account-id"), ""));
        return a != null ? a : find(req.s("account"));
    }

    private Map<String, Object> friendItem(Account me, Account f, int status) {
        return map("account-id", f.id, "account", f.account, "nick", f.nick, "avatar", f.avatar,
                "memo-name", me.memos.getOrDefault(f.id, ""), "status", status);
    }

    private Share addShare(Account me, Account to, Device d, Req item) {
        for (Share s : shares) {
            if (s.duid.equals(d.duid) && s.target.equals(to.id)) {
                return null;
            }
        }
        Share s = new Share();
        s.duid = d.duid;
        s.owner = me.id;
        s.target = to.id;
        s.powers = first(item.s("powers"), d.powers, "");
        s.weekdays = first(item.s("weekdays"), d.weekdays, "");
        s.periods = first(item.s("periods"), d.periods, "");
        shares.add(s);
        Map<String, Object> m = map("id", (long) ids.incrementAndGet(), "messagetype", 1,
                "messagetime", System.currentTimeMillis() / 1000, "msgstate", 0, "info", d.name,
                "actor", map("account", me.account, "userid", me.id), "target", map("account", to.account, "userid", to.id));
        messages.add(0, m);
        return s;
    }

    private String friendsAndShares(Account me, Req req, Device dev, String duid) {
        String cmd = req.command;
        boolean own = dev != null && dev.owner.equals(me.id);
        switch (cmd) {
            case "friend-search": {
                Account f = find(req.s("account"));
                return f == null ? reply(req, ERR_ACCOUNT_NOT_EXIST, null)
                        : reply(req, OK, friendItem(me, f, me.friends.contains(f.id) ? 1 : 0));
            }
            case "friend-apply": {
                Account f = target(req);
                if (f == null) {
                    return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                }
                me.memos.put(f.id, first(req.s("memo-name"), ""));
                if (me.applies.remove(f.id) != null) {
                    me.friends.add(f.id);
                    f.friends.add(me.id);
                } else {
                    f.applies.put(me.id, first(req.s("apply-msg"), ""));
                }
                return reply(req, OK, null);
            }
            case "get-friend-apply-list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, String> e : me.applies.entrySet()) {
                    Account f = byId(e.getKey());
                    if (f != null) {
                        Map<String, Object> m = friendItem(me, f, 0);
                        m.put("apply-msg", e.getValue());
                        list.add(m);
                    }
                }
                return reply(req, OK, map("unread-apply", list.size(), "friends", new Items("friend", list)));
            }
            case "friend-audit": {
                Account f = target(req);
                if (f == null || me.applies.remove(f.id) == null) {
                    return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                }
                if (req.i("approve", 0) == 1) {
                    me.friends.add(f.id);
                    f.friends.add(me.id);
                }
                return reply(req, OK, null);
            }
            case "friend-del": {
                Account f = target(req);
                if (f == null) {
                    return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                }
                me.friends.remove(f.id);
                f.friends.remove(me.id);
                return reply(req, OK, null);
            }
            case "edit-friend-memo":
            case "update-friend-memo": {
                Account f = target(req);
                if (f == null) {
                    f = byId(first(req.s("uuid"), ""));
                }
                if (f == null) {
                    return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                }
                me.memos.put(f.id, first(req.s("memo-name"), req.s("memo"), ""));
                return reply(req, OK, null);
            }
            case "get-friend-list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : me.friends) {
                    Account f = byId(id);
                    if (f != null) {
                        list.add(friendItem(me, f, 1));
                    }
                }
                return reply(req, OK, map("friends", map("unread-apply", me.applies.size(), "", new Items("item", list))));
            }
            case "add-device-share":
            case "add-friend-share": {
                List<Account> to = new ArrayList<>();
                List<Req> items = cmd.equals("add-friend-share") ? req.items("items") : new ArrayList<>();
                if (cmd.equals("add-device-share")) {
                    Account f = target(req);
                    if (f == null) {
                        return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                    }
                    List<Req> devs = req.items("devices");
                    if (devs.isEmpty()) {
                        devs.add(req);
                    }
                    int added = 0;
                    for (Req item : devs) {
                        for (String id : item.all("duid").isEmpty() ? item.all("device-id") : item.all("duid")) {
                            Device d = devices.get(id);
                            if (d == null || !d.owner.equals(me.id)) {
                                return reply(req, ERR_DEVICE_NOT_EXIST, null);
                            }
                            added += addShare(me, f, d, item) == null ? 0 : 1;
                        }
                    }
                    if (req.i("be-friends", 0) == 1) {
                        me.friends.add(f.id);
                        f.friends.add(me.id);
                    }
                    return reply(req, added == 0 ? ERR_ALREADY_SHARED : OK, null);
                }
                if (!own) {
                    return reply(req, ERR_DEVICE_NOT_EXIST, null);
                }
                for (Req item : items) {
                    Account f = target(item);
                    if (f == null) {
                        return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                    }
                    if (addShare(me, f, dev, item) == null) {
                        return reply(req, ERR_ALREADY_SHARED, null);
                    }
                    if (req.i("auto-be-friend", 0) == 1) {
                        me.friends.add(f.id);
                        f.friends.add(me.id);
                    }
                }
                return reply(req, OK, null);
            }
            case "share-device-audit": {
                for (Share s : new ArrayList<>(shares)) {
                    if (s.duid.equals(duid) && s.target.equals(me.id) && s.state == 0) {
                        if (req.i("audit", 1) == 1) {
                            s.state = 1;
                        } else {
                            shares.remove(s);
                        }
                        return reply(req, OK, null);
                    }
                }
                return reply(req, ERR_DEVICE_NOT_EXIST, null);
            }
            case "get-friends-share-to":
            case "get-all-devices-share-to": {
                List<Map<String, Object>> devs = new ArrayList<>();
                for (Device d : devices.values()) {
                    if (d.owner.equals(me.id) && (duid == null || d.duid.equals(duid))) {
                        List<Map<String, Object>> friends = new ArrayList<>();
                        for (Share s : shares) {
                            Account f = byId(s.target);
                            if (s.duid.equals(d.duid) && f != null) {
                                Map<String, Object> m = friendItem(me, f, 1);
                                m.put("powers", s.powers);
                                m.put("weekdays", s.weekdays);
                                m.put("periods", s.periods);
                                m.put("share-state", s.state);
                                m.put("type", s.type);
                                m.put("subdev-list", new Items("subdev", s.subdevs));
                                friends.add(m);
                            }
                        }
                        if (cmd.equals("get-friends-share-to")) {
                            return reply(req, OK, map("duid", d.duid, "friends", new Items("friend", friends)));
                        }
                        devs.add(map("duid", d.duid, "device-id", d.duid, "device-name", d.name, req.isJson ? "friends" : "", new Items("friend", friends)));
                    }
                }
                if (cmd.equals("get-friends-share-to")) {
                    return reply(req, ERR_DEVICE_NOT_EXIST, null);
                }
                return reply(req, OK, map(req.isJson ? "devices" : "", new Items("device", devs)));
            }
            case "get-devices-shared": {
                Account f = target(req);
                if (f == null) {
                    return reply(req, ERR_ACCOUNT_NOT_EXIST, null);
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Share s : shares) {
                    Device d = devices.get(s.duid);
                    if (d != null && s.owner.equals(me.id) && s.target.equals(f.id)) {
                        list.add(deviceItem(d, s));
                    }
                }
                return reply(req, OK, map("devices", new Items("device", list)));
            }
            case "cancel-device-share": {
                Account f = target(req);
                List<String> ids = req.all("duid");
                ids.addAll(req.all("device-id"));
                boolean removed = f != null && shares.removeIf(s -> s.owner.equals(me.id) && s.target.equals(f.id) && ids.contains(s.duid));
                return reply(req, removed ? OK : ERR_DEVICE_NOT_EXIST, null);
            }
            case "cancel-friend-share": {
                Set<String> who = new HashSet<>(req.all("account-id"));
                for (String name : req.all("account")) {
                    Account f = find(name);
                    if (f != null) {
                        who.add(f.id);
                    }
                }
                boolean removed = own && shares.removeIf(s -> s.duid.equals(duid) && who.contains(s.target));
                return reply(req, removed ? OK : ERR_DEVICE_NOT_EXIST, null);
            }
            case "exit-device-share": {
                List<String> ids = req.all("duid");
                boolean removed = shares.removeIf(s -> s.target.equals(me.id) && ids.contains(s.duid));
                return reply(req, removed ? OK : ERR_DEVICE_NOT_EXIST, null);
            }
            case "edit-share-power":
            case "edit-share-time": {
                Account f = target(req);
                for (Share s : shares) {
                    if (f != null && s.duid.equals(duid) && s.owner.equals(me.id) && s.target.equals(f.id)) {
                        if (cmd.equals("edit-share-power")) {
                            s.powers = first(req.s("powers"), "");
                        } else {
                            s.weekdays = first(req.s("weekdays"), "");
                            s.periods = first(req.s("periods"), "");
                        }
                        return reply(req, OK, null);
                    }
                }
                return reply(req, ERR_DEVICE_NOT_EXIST, null);
            }
            case "generate-share-invitation": {
                if (!own) {
                    return reply(req, ERR_DEVICE_NOT_EXIST, null);
                }
                String code = newToken(6);
                invitations.put(code, new String[]{duid, me.id});
                return reply(req, OK, map("device-id", duid, "owner-id", me.id, "invite-code", code,
                        "expire-minutes", 30, "invite-page", ""));
            }
            case "accept-share-invitation": {
                String[] inv = invitations.get(first(req.s("invitation-code"), ""));
                if (inv == null || !inv[0].equals(duid) || devices.get(duid) == null) {
                    return reply(req, ERR_AUTH_CODE, null);
                }
                Share s = addShare(byId(inv[1]), me, devices.get(duid), req);
                if (s == null) {
                    return reply(req, ERR_ALREADY_SHARED, null);
                }
                s.state = 1;
                invitations.remove(req.s("invitation-code"));
                return reply(req, OK, map("unread-apply", me.applies.size(), "friends", new Items("friend", new ArrayList<>())));
            }
            case "get-all-devices-share-to-v2":
                return sharesOf(me, req);
            case "get-organization-list":
                return reply(req, OK, map("organization-list", new Items("", List.of(
                        map("organization-node-id", Integer.parseInt(me.id), "organization-node-name", "root")))));
            case "add-subdevs-share": {
                Account f = target(req);
                Device d = devices.get(first(req.s("duid"), ""));
                if (f == null || d == null || !d.owner.equals(me.id)) {
                    return reply(req, f == null ? ERR_ACCOUNT_NOT_EXIST : ERR_DEVICE_NOT_EXIST, null);
                }
                // A friend who already has a share of the device gets the sent list in its place.
                Share s = shares.stream().filter(o -> o.duid.equals(d.duid) && o.target.equals(f.id)).findFirst().orElse(null);
                if (s == null) {
                    s = addShare(me, f, d, req);
                }
                s.subdevs.clear();
                for (JsonElement e : req.json.getAsJsonArray("subdev-list")) {
                    JsonObject o = e.getAsJsonObject();
                    s.subdevs.add(map("channel", str(o, "channel"), "subcode", str(o, "subcode"), "name", str(o, "name"),
                            "powers", str(o, "powers"), "weekdays", str(o, "weekdays"), "periods", str(o, "periods")));
                    s.type = str(o, "subcode").isEmpty() ? "channel" : "subdev";
                }
                return reply(req, OK, null);
            }
            case "get-share-apply-list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Share s : shares) {
                    Device d = devices.get(s.duid);
                    Account o = byId(s.owner);
                    if (d != null && o != null && s.target.equals(me.id) && s.state == 0) {
                        Map<String, Object> m = deviceItem(d, s);
                        m.put("account", o.account);
                        m.put("account-id", o.id);
                        list.add(m);
                    }
                }
                return reply(req, OK, map("items", new Items("item", list)));
            }
            default:
                return stored(me, req, duid);
        }
    }

    /** The shares this account gave, one row per device and friend. */
    private String sharesOf(Account me, Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Share s : shares) {
            Device d = devices.get(s.duid);
            Account f = byId(s.target);
            if (d != null && f != null && s.owner.equals(me.id)) {
                list.add(map("duid", d.duid, "memo", d.name, "friend-uuid", f.id, "friend-account", f.account,
                        "friend-memo", me.memos.getOrDefault(f.id, ""), "powers", s.powers, "weekdays", s.weekdays,
                        "periods", s.periods, "state", s.state, "type", s.type, "subdev-list", new Items("subdev", s.subdevs)));
            }
        }
        return reply(req, OK, map("device-total", list.size(), "page-size", 1, "page-index", 0,
                "share-data-list", new Items("share-data", list)));
    }

    /** Commands that set a value keep the content under (account, device, command minus its verb); queries return it. */
    private String stored(Account me, Req req, String duid) {
        String family = req.command.replaceAll("(^|-)(get|set|query|update|edit|commit|add)(-|$)", "$1*$3");
        String key = (me == null ? "" : me.id) + "|" + family + "|" + (duid == null ? "" : duid);
        boolean query = req.command.matches("(.*-)?(get|query)(-.*)?");
        if (!query && !family.equals(req.command)) {
            settings.put(key, req.isJson ? req.json.deepCopy() : new Raw(inner(req.xml)));
            return reply(req, OK, null);
        }
        Object v = settings.get(key);
        if (v instanceof JsonObject) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) v).entrySet()) {
                m.put(e.getKey(), e.getValue());
            }
            return reply(req, OK, m);
        }
        return reply(req, OK, v == null ? map() : map("", v));
    }

    private static String inner(Element e) {
        try {
            StringWriter w = new StringWriter();
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                t.transform(new DOMSource(n), new StreamResult(w));
            }
            return w.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    // ---------------- oauth ----------------

    private void oauth(HttpExchange ex, String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String p : body.split("&")) {
            String[] kv = p.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String user;
        synchronized (this) {
            Account a = find(form.get("usr"));
            if ("refresh_token".equals(form.get("grant_type"))) {
                user = sessions.get("refresh:" + form.get("refresh_token"));
            } else if (a == null && "2".equals(form.get("client_flag")) && form.get("usr") != null) {
                user = newAccount(form.get("usr"), form.get("pwd"), true).id;
            } else {
                user = a != null && (a.password.equals(form.get("pwd")) || a.token.equals(form.get("pwd"))) ? a.id : null;
            }
            if (user == null) {
                send(ex, 401, "{\"error\":\"invalid_grant\"}", "application/json;charset=utf-8");
                return;
            }
        }
        long exp = System.currentTimeMillis() / 1000 + 7200;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String access = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"exp\":" + exp + ",\"sub\":\"" + user + "\"}").getBytes(StandardCharsets.UTF_8))
                + "." + newToken(8);
        String refresh = newToken(24);
        synchronized (this) {
            sessions.put("refresh:" + refresh, user);
            sessions.put("access:" + access, user);
        }
        send(ex, 200, GSON.toJson(map("access_token", access, "refresh_token", refresh, "token_type", "bearer",
                "expires_in", 7200)),
                "application/json;charset=utf-8");
    }

    // ---------------- alarm service ----------------

    private String alarm(Req req) {
        String cmd = req.command;
        Account me = byId(first(sessions.get(req.session), ""));
        if (cmd.contains("login") || cmd.contains("logout")) {
            return reply(req, OK, map("session", req.session));
        }
        if (me == null) {
            return reply(req, ERR_NO_LOGIN, null);
        }
        Set<String> mine = new HashSet<>();
        for (Device d : devices.values()) {
            if (d.owner.equals(me.id) || visible(me, d) != null) {
                mine.add(d.duid);
            }
        }
        if (cmd.equals("client-query-record")) {
            List<String> devs = req.all("devid");
            String begin = first(req.s("begin"), ""), end = first(req.s("end"), "");
            long max = req.i("max-id", 0);
            boolean unreadOnly = req.i("msgstate", -1) == 0;
            List<String> events = eventFilter(req);
            String mode = req.s("eventmode");
            List<Map<String, Object>> list = new ArrayList<>();
            int unread = 0;
            for (Map<String, Object> a : alarms) {
                String dev = (String) a.get("devid"), time = (String) a.get("time");
                if (mine.contains(dev) && (devs.isEmpty() || devs.contains(dev)) && (max <= 0 || (Long) a.get("id") < max)
                        && (events.isEmpty() || events.contains(a.get("event")))
                        && ofMode(a, mode)
                        && (!unreadOnly || Integer.valueOf(0).equals(a.get("msgstate")))
                        && (begin.isEmpty() || time.compareTo(begin) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)) {
                    list.add(a);
                    unread += Integer.valueOf(0).equals(a.get("msgstate")) ? 1 : 0;
                }
            }
            List<Map<String, Object>> part = list.subList(0, Math.min(list.size(), Math.max(1, req.i("page-line-num", 30))));
            return reply(req, OK, map("maxid", part.isEmpty() ? 0 : part.get(part.size() - 1).get("id"), "unreadcnt", unread,
                    "totoalcnt", list.size(), "filterevent", eventTypes(mine, mode), "eventmode", req.i("eventmode", 0),
                    "record", map("", new Items("alarmitem", part))));
        }
        if (cmd.equals("client-get-message-list")) {
            long max = req.i("maxid", 0);
            int count = req.i("pagelinenum", 100), page = Math.max(0, req.i("pageno", 0));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : messages) {
                @SuppressWarnings("unchecked") Map<String, Object> t = (Map<String, Object>) m.get("target");
                if (me.id.equals(t.get("userid")) && (max <= 0 || (Long) m.get("id") < max)) {
                    list.add(m);
                }
            }
            int from = max > 0 ? 0 : Math.min(list.size(), page * count);
            return reply(req, OK, map("total", list.size(), "record", new Items("messageitem", list.subList(from, Math.min(list.size(), from + count)))));
        }
        if (cmd.equals("client-delete-message") || cmd.equals("client-set-message-state")) {
            List<String> ids = req.all("id");
            for (Map<String, Object> m : new ArrayList<>(messages)) {
                if (ids.contains(String.valueOf(m.get("id")))) {
                    if (cmd.equals("client-delete-message")) {
                        messages.remove(m);
                    } else {
                        m.put("msgstate", 1);
                    }
                }
            }
            return reply(req, OK, null);
        }
        if (cmd.contains("list") && (cmd.contains("query") || cmd.contains("get")) && !cmd.contains("unread")) {
            List<String> devFilter = req.all("dev-list").isEmpty() ? new ArrayList<>() : devFilter(req);
            long max = req.i("max-id", 0);
            int count = Math.max(1, req.i("page-line-num", 20)), page = Math.max(0, req.i("page-num", 0) - 1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : alarms) {
                String dev = (String) a.get("devid");
                if (mine.contains(dev) && (devFilter.isEmpty() || devFilter.contains(dev))
                        && (max <= 0 || (Long) a.get("id") < max)) {
                    list.add(a);
                }
            }
            int from = max > 0 ? 0 : Math.min(list.size(), page * count);
            List<Map<String, Object>> part = list.subList(from, Math.min(list.size(), from + count));
            return reply(req, OK, map("total", list.size(), "record", map("total", list.size(), "", new Items("alarmitem", part))));
        }
        if (cmd.contains("unread")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String dev : mine) {
                int n = 0;
                Map<String, Object> last = null;
                for (Map<String, Object> a : alarms) {
                    n += dev.equals(a.get("devid")) && Integer.valueOf(0).equals(a.get("msgstate")) ? 1 : 0;
                    last = last == null && dev.equals(a.get("devid")) ? a : last;
                }
                if (last != null) {
                    list.add(map("id", last.get("id"), "devid", dev, "time", last.get("time"), "unreadcnt", n, "unreadmax", last.get("id")));
                }
            }
            return reply(req, OK, map("record", map("", new Items("alarmitem", list))));
        }
        if (cmd.contains("del") || cmd.contains("read")) {
            Set<String> ids = new HashSet<>(req.all("id"));
            ids.addAll(req.all("alarmid"));
            ids.addAll(req.all("item"));
            ids.addAll(req.all("string"));
            // Id "0" (or none) with a filter, a tab's Delete all: the alarms of its period and event mode.
            String begin = req.s("begin"), end = req.s("end"), mode = req.s("eventmode");
            boolean byFilter = (ids.isEmpty() || ids.contains("0")) && (mode != null || begin != null);
            for (Map<String, Object> a : new ArrayList<>(alarms)) {
                String time = (String) a.get("time");
                if (mine.contains((String) a.get("devid")) && (ids.contains(String.valueOf(a.get("id"))) || byFilter
                        && ofMode(a, mode)
                        && (begin == null || time.compareTo(begin) >= 0) && (end == null || time.compareTo(end) <= 0))) {
                    if (cmd.contains("del")) {
                        alarms.remove(a);
                    } else {
                        a.put("msgstate", 1);
                    }
                }
            }
            return reply(req, OK, null);
        }
        if (cmd.equals("client-set-record-state")) {
            // No record ids (Mark all read): the account's alarms of the filter's event mode (all when none is sent).
            List<String> ids = req.all("alarm-id");
            String mode = req.s("eventmode");
            for (Map<String, Object> a : alarms) {
                if (mine.contains((String) a.get("devid")) && (ids.isEmpty() ? ofMode(a, mode) : ids.contains(String.valueOf(a.get("id"))))) {
                    a.put("msgstate", req.i("state", 1));
                }
            }
            return reply(req, OK, null);
        }
        return stored(me, req, first(req.s("devid"), req.s("duid"), req.s("deviceid")));
    }

    /** The events asked for in the record query's filter (its event-list). */
    private static List<String> eventFilter(Req req) {
        List<String> out = new ArrayList<>();
        for (Req r : req.items("event-list")) {
            out.add(r.xml != null ? r.xml.getTextContent().trim() : "");
        }
        return out;
    }

    /** Whether an alarm is of this event mode (any, when none is asked). */
    private static boolean ofMode(Map<String, Object> a, String mode) {
        return mode == null || mode.equals(String.valueOf(a.get("eventmode")));
    }

    /** The event types of the alarms of these devices (of that event mode, when one is asked), as the record query's filterevent: "2,4". */
    private String eventTypes(Set<String> devs, String mode) {
        Set<Integer> types = new java.util.TreeSet<>();
        for (Map<String, Object> a : alarms) {
            if (devs.contains((String) a.get("devid")) && ofMode(a, mode)) {
                types.add(Integer.valueOf((String) a.get("event")));
            }
        }
        StringBuilder out = new StringBuilder();
        for (Integer t : types) {
            out.append(out.length() == 0 ? "" : ",").append(t);
        }
        return out.toString();
    }

    private static List<String> devFilter(Req req) {
        List<String> out = new ArrayList<>();
        for (Req r : req.items("dev-list")) {
            out.add(r.xml != null ? r.xml.getTextContent().trim() : "");
        }
        if (out.isEmpty()) {
            out.addAll(req.all("dev-list"));
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        CloudServer s = new CloudServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("cloud stand-in on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }
}
