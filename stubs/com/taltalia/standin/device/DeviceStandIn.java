// Stand-in for a camera/NVR/door station: its XML and JSON CGI, stream, PTZ and transparent channel on loopback.
package com.taltalia.standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taltalia.qvplayer.jni.QvJniApi;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Serves a device's HTTP interface on the loopback address: start binds the server, records the
 * password in RUNNING and, unless started on its soft AP, registers the port through QvJniApi,
 * which stop undoes. CGI bodies, XML or JSON, are parsed into a command and its content, then
 * checked against Basic or Digest credentials, with record searches let through. The command
 * handlers are tried in turn and the first non-null answer gives {error, content}. Otherwise
 * get-commands read and set-commands write the shared store under the key key() derives. The
 * stream, PTZ, transparent, voice and talk paths use the same store, recordings and sessions.
 */
public class DeviceStandIn {
    public static final int OK = 0;
    public static final int ERR_FAIL = -1;
    public static final int ERR_PASSWORD = -4;
    public static final int ERR_UNSUPPORTED = -10;
    public static final int ERR_UNLOCK_PASSWORD = 10028;
    private static final String REALM = "device";
    private static final int STREAM_FRAMES = 10;

    public record Ptz(int cmd, int param, int stop) {
    }

    public record Recording(int channel, long start, long end, int type, String name) {
    }

    /** The password of each running stand-in by its uid, the device's own password the cloud checks a bind's device code against. */
    private static final Map<String, String> RUNNING = new ConcurrentHashMap<>();
    private final String uid;
    private final String user;
    private final String password;
    private volatile String encodeKey = "";
    private final String nonce;
    private final Map<String, String> store = new ConcurrentHashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> qrCodes = new ArrayList<>();
    private final List<String> unlocks = new ArrayList<>();
    private final List<Recording> recordings = new ArrayList<>();
    private final Map<Integer, String> recordSessions = new HashMap<>();
    private final Map<String, Integer> voiceFiles = new ConcurrentHashMap<>();
    private final java.util.Set<String> audioSessions = ConcurrentHashMap.newKeySet();
    private int nextId = 1;
    private volatile Ptz lastPtz;
    private volatile boolean onAp;
    private volatile String wifiSsid;
    private volatile String wifiPassword;
    private byte[] frame;
    private HttpServer server;
    private ExecutorService executor;

    public DeviceStandIn(String uid, String user, String password) {
        this.uid = uid;
        this.user = user == null ? "" : user;
        this.password = password == null ? "" : password;
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        this.nonce = hex(random);
        store.put("device.net.work.c.loud", "<network><cloud><cloudid>" + uid + "</cloudid></cloud></network>");
    }

    public synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "device-standin-" + uid);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/cgi-bin/xmlcgi", ex -> handle(ex, false));
        server.createContext("/cgi-bin/jsoncgi", ex -> handle(ex, true));
        server.createContext("/stream", this::stream);
        server.createContext("/ptz", this::ptz);
        server.createContext("/transparent", this::transparent);
        server.createContext("/filetrans/voice", this::voiceUpload);
        server.createContext("/record/", this::recordFile);
        server.createContext("/talk", this::talk);
        server.start();
        int bound = server.getAddress().getPort();
        RUNNING.put(uid, password);
        if (!onAp) {
            QvJniApi.registerLocalDevice(uid, "127.0.0.1", bound);
        }
        return bound;
    }

    public int start() throws IOException {
        return start(0);
    }

    /** Starts as a reset device on its own soft AP at port: off the network until set.wifi.info gives it a Wi-Fi to join. */
    public synchronized int startAp(int port) throws IOException {
        onAp = true;
        return start(port);
    }

    /** The data key a remote login signs in with, by default the empty one the cloud hands out; with another, the app's login is refused (401) until it has this key, which get.secret answers (with the password as tdc). */
    public void dataKey(String key) {
        encodeKey = key;
    }

    /** The password of the running stand-in of that uid, or null when none runs. */
    public static String runningPassword(String uid) {
        return RUNNING.get(uid);
    }

    /** The Wi-Fi name and password it was given on its soft AP, or null. */
    public String wifiSsid() {
        return wifiSsid;
    }

    public String wifiPassword() {
        return wifiPassword;
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        QvJniApi.unregisterLocalDevice(uid);
        RUNNING.remove(uid);
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Seeds or replaces the content a get-command returns: XML children of content, or JSON text. */
    public void put(String command, String content) {
        store.put(key(command), content == null ? "" : content);
    }

    public String get(String command) {
        return store.get(key(command));
    }

    public Ptz lastPtz() {
        return lastPtz;
    }

    /** get.X and set.X share the key X (an IoT camera's sound and light set is its one sound and light config); any other command keeps its own name. */
    private static String key(String command) {
        if (command.startsWith("get.") || command.startsWith("set.")) {
            return command.substring(4).replace("iot.sound.light.config", "sound.light.config");
        }
        if (command.startsWith("g.") || command.startsWith("s.")) {
            return command.substring(2);
        }
        return command;
    }

    private void handle(HttpExchange ex, boolean json) throws IOException {
        try (ex) {
            byte[] request = ex.getRequestBody().readAllBytes();
            String[] parsed = json ? parseJson(request) : parseXml(request);
            String command = parsed == null ? "" : parsed[0];
            if (!authorized(ex) && !recordOpen(command, parsed)) {
                challenge(ex, json ? jsonReply(command, ERR_PASSWORD, null) : xmlReply(command, ERR_PASSWORD, null));
                return;
            }
            if ("g.device.almout.param".equals(command)) {
                send(ex, 200, "application/json;charset=utf-8", store.getOrDefault("device.almout.param", "{}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            int error;
            String content = null;
            String[] doorReply;
            String[] recordReply;
            if (parsed == null || !"POST".equals(ex.getRequestMethod())) {
                error = ERR_FAIL;
            } else if (!command.matches("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)+")) {
                error = ERR_UNSUPPORTED;
            } else if ((recordReply = records(command, parsed[1])) != null) {
                error = Integer.parseInt(recordReply[0]);
                content = recordReply[1];
            } else if ((doorReply = door(command, parsed[1])) != null || (doorReply = wifi(command, parsed[1])) != null
                    || (doorReply = fillLight(command, parsed[1])) != null
                    || (doorReply = merged(command, parsed[1])) != null
                    || (doorReply = videoCode(command, parsed[1])) != null
                    || (doorReply = alarmVoice(command, parsed[1])) != null
                    || (doorReply = config(command, parsed[1])) != null
                    || (doorReply = motion(command, parsed[1])) != null
                    || (doorReply = areaIntrusion(command, parsed[1])) != null
                    || (doorReply = alarmSettings(command, parsed[1])) != null
                    || (doorReply = guardPlan(command, parsed[1])) != null
                    || (doorReply = audioSession(command)) != null
                    || (doorReply = scheduledBroadcast(command, parsed[1])) != null
                    || (doorReply = systemAbility(command)) != null || (doorReply = alarmDetail(command, parsed[1])) != null) {
                error = Integer.parseInt(doorReply[0]);
                content = doorReply[1];
            } else {
                error = OK;
                if (command.startsWith("get.") || command.startsWith("g.")) {
                    content = store.getOrDefault(key(command), "");
                    if (json && content.contains("\"broadcast_priority\":{")) {
                        content = priorityList(content);
                    }
                } else {
                    content = parsed[1];
                    store.put(key(command), "s.alm.disarm".equals(command) ? "{\"disarm\":" + content + "}" : content);
                    keepDetection(command, content);
                    keepVideoProgram(command, content);
                }
            }
            if (json && error == OK && command.matches("[gs]\\..*")) {
                send(ex, 200, "application/json;charset=utf-8", shortReply(command, content).getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean asJson = json || (command.startsWith("get.") && content != null && content.startsWith("{"));
            String reply = asJson ? jsonReply(command, error, content) : xmlReply(command, error, content);
            send(ex, 200, asJson ? "application/json;charset=utf-8" : "application/xml;charset=utf-8",
                    reply.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** {command, content children as XML}, or null when the body is no envelope. */
    private static String[] parseXml(byte[] body) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            Document doc = builder.parse(new ByteArrayInputStream(body));
            Element root = doc.getDocumentElement();
            if (!"envelope".equals(root.getNodeName())) {
                return null;
            }
            Element header = child(root, "header");
            Element command = header == null ? null : child(header, "command");
            Element bodyEl = child(root, "body");
            Element content = bodyEl == null ? null : child(bodyEl, "content");
            StringWriter out = new StringWriter();
            if (content != null) {
                Transformer t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                for (Node n = content.getFirstChild(); n != null; n = n.getNextSibling()) {
                    t.transform(new DOMSource(n), new StreamResult(out));
                }
            }
            return new String[]{command == null ? "" : command.getTextContent().trim(), out.toString()};
        } catch (Exception e) {
            return null;
        }
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getNodeName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    /** {command, content as JSON text}, or null when the body is no envelope. */
    private static String[] parseJson(byte[] body) {
        try {
            JsonObject root = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject header = root.getAsJsonObject("header");
            JsonElement command = header == null ? null : header.get("command");
            JsonObject bodyObj = root.getAsJsonObject("body");
            JsonElement content = bodyObj == null ? null : bodyObj.get("content");
            return new String[]{command == null || command.isJsonNull() ? "" : command.getAsString(),
                    content == null || content.isJsonNull() ? "" : content.toString()};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String xmlReply(String command, int error, String content) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><envelope><header><version>1.0</version><command>")
                .append(escape(command)).append("</command></header><body><error>").append(error).append("</error>");
        if (content != null) {
            sb.append("<content>").append(content.trim().startsWith("<") || content.isEmpty() ? content : escape(content)).append("</content>");
        }
        return sb.append("</body></envelope>").toString();
    }

    private static String priorityList(String content) {
        JsonObject kept = JsonParser.parseString(content).getAsJsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Map.Entry<String, JsonElement> e : kept.getAsJsonObject("broadcast_priority").entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", e.getKey());
            item.add("priority", e.getValue());
            list.add(item);
        }
        kept.add("broadcast_priority", list);
        return kept.toString();
    }

    private static String shortReply(String command, String content) {
        JsonObject root = new JsonObject();
        root.addProperty("ver", 1);
        root.addProperty("error", OK);
        if (command.startsWith("g.")) {
            String[] path = command.split("\\.");
            JsonElement value;
            try {
                value = content.isEmpty() ? new JsonObject() : JsonParser.parseString(content);
            } catch (RuntimeException e) {
                value = new JsonObject();
            }
            for (int i = path.length - 2; i >= 2; i--) {
                JsonObject wrap = new JsonObject();
                wrap.add(path[i], value);
                value = wrap;
            }
            root.add(path[1], value);
        }
        return root.toString();
    }

    private static String jsonReply(String command, int error, String content) {
        JsonObject header = new JsonObject();
        header.addProperty("version", "1.0");
        header.addProperty("command", command);
        header.addProperty("result", error);
        JsonObject body = new JsonObject();
        JsonObject root = new JsonObject();
        body.addProperty("error", error);
        if (content != null) {
            JsonElement parsed;
            try {
                parsed = content.isEmpty() ? new JsonObject() : JsonParser.parseString(content);
            } catch (RuntimeException e) {
                parsed = new JsonObject();
            }
            body.add("content", parsed);
        }
        root.addProperty("error", error);
        if (content != null) {
            root.add("content", body.get("content"));
        }
        root.add("header", header);
        root.add("body", body);
        return root.toString();
    }

    private void stream(HttpExchange ex) throws IOException {
        try (ex) {
            if (!authorized(ex)) {
                challenge(ex, "");
                return;
            }
            byte[] frame = frame();
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null && query.contains("mode=real")) {
                liveStreams.add(query(ex).get("ids"));
                if (privacyMode()) {
                    // a camera in privacy mode shows nothing: it hangs the live view up, type 15 (privacy)
                    ex.getResponseHeaders().set("Hang-Up", "15");
                    ex.sendResponseHeaders(200, -1);
                    return;
                }
                liveStream(ex, frame);
                return;
            }
            if (query != null && query.contains("mode=playback")) {
                playback(ex, frame, query(ex).get("file"));
                return;
            }
            ex.sendResponseHeaders(200, (long) frame.length * STREAM_FRAMES);
            OutputStream out = ex.getResponseBody();
            for (int i = 0; i < STREAM_FRAMES; i++) {
                out.write(frame);
                out.flush();
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // the player went away
        }
    }

    private final List<String> liveStreams = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The stream number (ids: 1 main, 2 sub) of each live view it was asked for, in order. */
    public List<String> liveStreams() {
        return new ArrayList<>(liveStreams);
    }

    /** Whether privacy mode is on (set.device.privacymode: {"manualmodel":{"enabled":"true"}}). */
    private boolean privacyMode() {
        try {
            JsonObject kept = JsonParser.parseString(store.getOrDefault("device.privacymode", "{}")).getAsJsonObject();
            return kept.has("manualmodel") && "true".equals(kept.getAsJsonObject("manualmodel").get("enabled").getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A live view lasts until the player hangs up, or until privacy mode is turned on. */
    private void liveStream(HttpExchange ex, byte[] frame) throws IOException, InterruptedException {
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        while (!Thread.currentThread().isInterrupted() && !privacyMode()) {
            out.write(frame);
            out.flush();
            Thread.sleep(100);
        }
    }

    /** A kept recording plays one frame a second of its length, until it ends or the player hangs up. */
    private void playback(HttpExchange ex, byte[] frame, String file) throws IOException, InterruptedException {
        Recording kept = null;
        synchronized (this) {
            for (Recording r : recordings) {
                if (r.name().equals(file)) {
                    kept = r;
                }
            }
        }
        if (kept == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        long frames = Math.max(1, (kept.end() - kept.start()) / 1000);
        ex.sendResponseHeaders(200, frames * frame.length);
        OutputStream out = ex.getResponseBody();
        for (long i = 0; i < frames && !Thread.currentThread().isInterrupted(); i++) {
            out.write(frame);
            out.flush();
            Thread.sleep(100);
        }
    }

    /** A kept recording's file by its path (/record/name), fetched with a session the device issued (set.audio.session). */
    private void recordFile(HttpExchange ex) throws IOException {
        try (ex) {
            String name = ex.getRequestURI().getPath().substring("/record/".length());
            Recording kept = null;
            synchronized (this) {
                for (Recording r : recordings) {
                    if (r.name().equals(name)) {
                        kept = r;
                    }
                }
            }
            if (kept == null || !audioSessions.remove(query(ex).getOrDefault("Session", ""))) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            send(ex, 200, "video/mp4", bytes(kept));
        }
    }

    /** What a kept recording holds: the frames its playback streams, one a second of its length. */
    public byte[] bytes(Recording recording) throws IOException {
        byte[] frame = frame();
        long frames = Math.max(1, (recording.end() - recording.start()) / 1000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (long i = 0; i < frames; i++) {
            out.write(frame);
        }
        return out.toByteArray();
    }

    private synchronized byte[] frame() throws IOException {
        if (frame != null) {
            return frame;
        }
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(uid == null ? 0 : uid.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        frame = out.toByteArray();
        return frame;
    }

    private void ptz(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> q = query(ex);
            try {
                lastPtz = new Ptz(Integer.parseInt(q.get("cmd")), Integer.parseInt(q.getOrDefault("param", "0")),
                        Integer.parseInt(q.getOrDefault("stop", "0")));
                send(ex, 200, "text/plain", "0".getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                send(ex, 400, "text/plain", String.valueOf(ERR_FAIL).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** POST stores the data under transparent.cmd and answers the device's reply (the unlock order's, 4, or another order's; empty for an order it has none for); GET returns what is stored. */
    private void transparent(HttpExchange ex) throws IOException {
        try (ex) {
            String cmd = query(ex).get("cmd");
            if (cmd == null) {
                send(ex, 400, "text/plain", String.valueOf(ERR_FAIL).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String k = "transparent." + cmd;
            if ("POST".equals(ex.getRequestMethod())) {
                byte[] order = ex.getRequestBody().readAllBytes();
                store.put(k, new String(order, StandardCharsets.ISO_8859_1));
                send(ex, 200, "application/octet-stream", "4".equals(cmd) ? transparentUnlock(store.get(k)) : orderReply(cmd, order));
                return;
            }
            send(ex, 200, "application/octet-stream", store.getOrDefault(k, "").getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /**
     * The reply to a player order: 12 reads the smart light config [result, mode, auto, manual, close]
     * kept under "smart.light" as "mode,auto,manual,close" (no reply when none is kept); 13 sets its
     * mode from [channel, mode, ...] and answers [0]; 21 (light/alarm state, kept as sent) answers [0].
     */
    private byte[] orderReply(String cmd, byte[] order) {
        String light = store.get("smart.light");
        switch (cmd) {
            case "12":
                if (light == null) return new byte[0];
                String[] v = light.split(",");
                return new byte[]{0, Byte.parseByte(v[0]), Byte.parseByte(v[1]), Byte.parseByte(v[2]), Byte.parseByte(v[3])};
            case "13":
                if (light == null || order.length < 2) return new byte[]{(byte) ERR_FAIL};
                store.put("smart.light", order[1] + light.substring(light.indexOf(',')));
                return new byte[]{0};
            case "21":
                return new byte[]{0};
            default:
                return new byte[0];
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Basic or Digest (with or without qop=auth) credentials of the device's user. */
    private boolean authorized(HttpExchange ex) {
        return authorized(ex, password) || authorized(ex, encodeKey);
    }

    private boolean authorized(HttpExchange ex, String password) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            return false;
        }
        if (auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            return decoded.equals(user + ":" + password);
        }
        if (!auth.regionMatches(true, 0, "Digest ", 0, 7)) {
            return false;
        }
        Map<String, String> p = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)=(\"([^\"]*)\"|[^,\\s]*)").matcher(auth.substring(7));
        while (m.find()) {
            p.put(m.group(1).toLowerCase(Locale.ROOT), m.group(3) != null ? m.group(3) : m.group(2));
        }
        if (!user.equals(p.get("username")) || !nonce.equals(p.get("nonce")) || p.get("response") == null) {
            return false;
        }
        String ha1 = md5(user + ":" + REALM + ":" + password);
        String ha2 = md5(ex.getRequestMethod() + ":" + p.getOrDefault("uri", ""));
        String expected = p.get("qop") == null ? md5(ha1 + ":" + nonce + ":" + ha2)
                : md5(ha1 + ":" + nonce + ":" + p.get("nc") + ":" + p.get("cnonce") + ":" + p.get("qop") + ":" + ha2);
        return expected.equalsIgnoreCase(p.get("response"));
    }

    private void challenge(HttpExchange ex, String body) throws IOException {
        ex.getResponseHeaders().add("WWW-Authenticate",
                "Digest realm=\"" + REALM + "\", qop=\"auth\", nonce=\"" + nonce + "\", algorithm=MD5");
        send(ex, 401, body.startsWith("{") ? "application/json;charset=utf-8" : "application/xml;charset=utf-8",
                body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /** The door station's users as it keeps them (JSON objects of the user fields it was sent). */
    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users);
    }

    /** The temporary unlock QR codes it keeps. */
    public synchronized List<JsonObject> qrCodes() {
        return new ArrayList<>(qrCodes);
    }

    /** Keeps a code made at the door itself (JSON of its fields), as get.qrcode.info lists it. */
    public synchronized void addQrCode(String json) {
        qrCodes.add(JsonParser.parseString(json).getAsJsonObject());
    }

    /** Each unlock it carried out, as "command:lock". */
    public synchronized List<String> unlocks() {
        return new ArrayList<>(unlocks);
    }

    /** Door-station commands: users, unlock QR codes and unlocking; {error, content} or null for the other commands. */
    private synchronized String[] door(String command, String content) {
        switch (command) {
            case "add.dnake.user.manage": {
                JsonObject user = JsonParser.parseString(content).getAsJsonObject();
                user.addProperty("id", nextId++);
                users.add(user);
                return new String[]{"0", ""};
            }
            case "update.dnake.user.manage": {
                JsonObject user = JsonParser.parseString(content).getAsJsonObject();
                for (int i = 0; i < users.size(); i++) {
                    if (user.has("id") && users.get(i).get("id").getAsInt() == user.get("id").getAsInt()) {
                        users.set(i, user);
                        return new String[]{"0", ""};
                    }
                }
                return new String[]{String.valueOf(ERR_FAIL), ""};
            }
            case "delete.dnake.user.manage": {
                String ids = JsonParser.parseString(content).getAsJsonObject().get("id").getAsString();
                List<String> list = List.of(ids.split(";"));
                users.removeIf(u -> "-1".equals(ids) || list.contains(u.get("id").getAsString()));
                return new String[]{"0", ""};
            }
            case "get.dnake.user.manage": {
                JsonObject req = JsonParser.parseString(content).getAsJsonObject();
                int page = req.has("page") ? req.get("page").getAsInt() : 1;
                int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 50;
                JsonArray slice = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(users.size(), page * size); i++) {
                    slice.add(users.get(i));
                }
                JsonObject out = new JsonObject();
                out.addProperty("total", users.size());
                out.addProperty("hasMore", page * size < users.size() ? 1 : 0);
                out.addProperty("page", page);
                out.addProperty("pageSize", size);
                out.add("users", slice);
                return new String[]{"0", out.toString()};
            }
            case "set.unlock.qrcode": {
                JsonObject code = JsonParser.parseString(content).getAsJsonObject();
                String info = uid + "-qr-" + nextId++;
                code.addProperty("qrcodeinfo", info);
                code.addProperty("status", 1);
                if (!code.has("channels")) {
                    code.add("channels", new JsonArray());
                }
                for (JsonElement ch : code.getAsJsonArray("channels")) {
                    if (!ch.getAsJsonObject().has("locks")) {
                        ch.getAsJsonObject().add("locks", new JsonArray());
                    }
                    // each lock of the code may be used as often as the code allows (usenum)
                    for (JsonElement lock : ch.getAsJsonObject().getAsJsonArray("locks")) {
                        if (code.has("usenum") && !lock.getAsJsonObject().has("usenum")) {
                            lock.getAsJsonObject().add("usenum", code.get("usenum"));
                        }
                    }
                }
                qrCodes.add(code);
                JsonObject out = new JsonObject();
                out.addProperty("newqrcode", info);
                out.addProperty("url", "");
                return new String[]{"0", out.toString()};
            }
            case "get.qrcode.info": {
                JsonArray list = new JsonArray();
                qrCodes.forEach(list::add);
                JsonObject out = new JsonObject();
                out.addProperty("url", "");
                out.add("qrcodes", list);
                return new String[]{"0", out.toString()};
            }
            case "set.unlock.qrcode.name": {
                JsonObject rename = JsonParser.parseString(content).getAsJsonObject();
                for (JsonObject code : qrCodes) {
                    if (code.get("qrcodeinfo").equals(rename.get("qrcodeinfo"))) {
                        code.add("name", rename.get("name"));
                        return new String[]{"0", ""};
                    }
                }
                return new String[]{String.valueOf(ERR_FAIL), ""};
            }
            case "set.unlock.qrcode.delete": {
                JsonArray ids = JsonParser.parseString(content).getAsJsonObject().getAsJsonArray("qrcodes");
                qrCodes.removeIf(c -> ids.contains(c.get("qrcodeinfo")));
                return new String[]{"0", ""};
            }
            case "device.unlock":
                return unlock("device.unlock:" + tag(content, "allthetime") + ":" + tag(content, "allthenumber"), tag(content, "timestart"));
            case "set.f1.state":
                return unlock("set.f1.state", tag(content, "f1statemode"));
            case "check.unlock.password":
                // 0 when the password sent is the unlock password it keeps, else -3
                return new String[]{tag(store.getOrDefault("unlock.password", ""), "newpwd").equals(tag(content, "passwordencrystr")) ? "0" : "-3", ""};
            case "get.secret":
                return new String[]{"0", "<tdc>" + password + "</tdc><key>" + encodeKey + "</key>"};
            default:
                return null;
        }
    }

    /** set.wifi.info (SSID and password in Base64): keeps them and, on its soft AP, joins that Wi-Fi (online). */
    private String[] wifi(String command, String content) {
        if (!"set.wifi.info".equals(command)) {
            return null;
        }
        try {
            wifiSsid = new String(Base64.getDecoder().decode(tag(content, "ssid").trim()), StandardCharsets.UTF_8);
            wifiPassword = new String(Base64.getDecoder().decode(tag(content, "password").trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return new String[]{String.valueOf(ERR_FAIL), ""};
        }
        store.put(key(command), content);
        if (onAp) {
            onAp = false;
            QvJniApi.registerLocalDevice(uid, "127.0.0.1", server.getAddress().getPort());
        }
        return new String[]{"0", ""};
    }

    /** Motion detection kept per channel, in the form the get command answers; {error, content} or null. */
    private synchronized String[] motion(String command, String content) {
        if ("get.alarm.motion.detection.v".equals(command)) {
            return new String[]{"0", store.getOrDefault("alarm.motion.detection.v#" + tag(content, "channelno"), "")};
        }
        if ("set.copy.to.alarm.motion.detection".equals(command)) {
            Matcher m = Pattern.compile("<replacedids>([^<]*)</replacedids>").matcher(content);
            while (m.find()) {
                store.put("alarm.motion.detection.v#" + m.group(1), "<channel><id>" + m.group(1) + "</id><motiondetection><enabled>" + tag(content, "enabled") + "</enabled></motiondetection></channel>");
            }
            return new String[]{"0", null};
        }
        if (!"set.alarm.motion.detection.v".equals(command)) {
            return null;
        }
        String ch = tag(content, "alarminput").isEmpty() ? tag(content, "id") : tag(content, "alarminput");
        store.put("alarm.motion.detection.v#" + ch, "<channel><id>" + ch + "</id><motiondetection><enabled>" + tag(content, "enabled") + "</enabled></motiondetection></channel>");
        return new String[]{"0", null};
    }

    /** Smart area intrusion kept per channel, in the form the get command answers; {error, content} or null. */
    private synchronized String[] areaIntrusion(String command, String content) {
        if ("get.device.smart.area.intrusion".equals(command)) {
            return new String[]{"0", store.getOrDefault("device.smart.area.intrusion#" + tag(content, "channelindex"), "")};
        }
        if (!"set.device.smart.area.intrusion".equals(command)) {
            return null;
        }
        Matcher m = Pattern.compile("<areaintrusion>.*</areaintrusion>", Pattern.DOTALL).matcher(content);
        store.put("device.smart.area.intrusion#" + tag(content, "channel"), "<channel><id>" + tag(content, "channel") + "</id>" + (m.find() ? m.group() : "") + "</channel>");
        return new String[]{"0", null};
    }

    /** Video loss and blind kept per channel (a set's param merged in), an alarm input merged by id into the list get.alarm.alarmin answers, a local alarm output's status and delay set in the JSON g.device.almout.param answers; {error, content} or null. */
    private synchronized String[] alarmSettings(String command, String content) {
        if ("get.video.lost.config".equals(command)) {
            return new String[]{"0", store.getOrDefault("video.lost.config#" + tag(content, "channelid"), "")};
        }
        if ("set.video.lost.config".equals(command)) {
            String ch = tag(content, "channel");
            store.merge("video.lost.config#" + ch, "<channel><id>" + ch + "</id>" + content.replaceAll("(?s).*<param>(.*)</param>.*", "$1") + "</channel>", DeviceStandIn::mergeXml);
        } else if ("set.alarm.input.config".equals(command)) {
            store.merge("alarm.alarmin", "<channel>" + content.replaceAll("(?s).*<info>(.*)</info>.*", "$1") + "</channel>", DeviceStandIn::mergeXml);
        } else if ("set.new.alarm.out.config".equals(command)) {
            JsonObject kept = JsonParser.parseString(store.getOrDefault("device.almout.param", "{}")).getAsJsonObject();
            for (JsonElement e : kept.has("local_alarmout") ? kept.getAsJsonArray("local_alarmout") : new JsonArray()) {
                if (tag(content, "alarmout").equals(e.getAsJsonObject().get("id").getAsString())) {
                    e.getAsJsonObject().addProperty("status", tag(content, "outenable"));
                    e.getAsJsonObject().getAsJsonObject("delay").addProperty("value", tag(content, "alarmin"));
                }
            }
            store.put("device.almout.param", kept.toString());
            // a camera's own output (get.ipc.new.alarm.out.config) is the one at that port
            store.computeIfPresent("ipc.new.alarm.out.config", (k, ipc) -> ipc.replaceAll("(?s)(<port>" + Pattern.quote(tag(content, "alarmout"))
                    + "</port>\\s*<alarmout>(?:(?!</alarmout>).)*?<status>)[^<]*", "$1" + tag(content, "outenable")));
        } else {
            return null;
        }
        return new String[]{"0", null};
    }

    /** The motion detection schedule: the device's week (set.alarm.program) and a channel's week of an alarm type, six periods a day (set.vsu.alarm.program); {error, content} or null. */
    private synchronized String[] guardPlan(String command, String content) {
        if ("set.alarm.program".equals(command)) {
            store.put("alarm.program", content.replaceAll("</?alarmprogramschedulecontent>", ""));
            return new String[]{"0", null};
        }
        String key = "vsu.alarm.program#" + tag(content, "channel") + "#" + tag(content, "program");
        if ("get.vsu.alarm.program".equals(command)) {
            return new String[]{"0", store.getOrDefault(key, "")};
        }
        if (!"set.vsu.alarm.program".equals(command)) {
            return null;
        }
        String[] names = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
        StringBuilder week = new StringBuilder();
        Matcher day = Pattern.compile("<param>((?:(?!</param>).)*)</param>", Pattern.DOTALL).matcher(content);
        while (day.find()) {
            String name = names[Integer.parseInt(tag(day.group(1), "day"))];
            Matcher time = Pattern.compile("<datetimelist>((?:(?!</datetimelist>).)*)</datetimelist>", Pattern.DOTALL).matcher(day.group(1));
            week.append('<').append(name).append('>');
            for (int i = 1; time.find(); i++) {
                week.append("<time").append(i).append('>').append(time.group(1)).append("</time").append(i).append('>');
            }
            week.append("</").append(name).append('>');
        }
        store.put(key, "<channel><id>" + tag(content, "channel") + "</id><motiondetection><schedule>" + week + "</schedule></motiondetection></channel>");
        return new String[]{"0", null};
    }

    /** Settings kept per channel or inside another setting: record plans by channel, audio codec settings for the channel asked, the firmware version an upgrade installs, a channel's name in the alarm channel list; {error, content} or null. */
    private synchronized String[] config(String command, String content) {
        if ("get.device.record.config.info".equals(command)) {
            String ch = tag(content, "channelindex");
            // A channel not set on its own answers the plan kept for all, under its own number.
            String all = store.getOrDefault("device.record.config.info", "").replaceFirst("<id>[^<]*</id>", ch.isEmpty() ? "$0" : "<id>" + ch + "</id>");
            return new String[]{"0", store.getOrDefault("device.record.config.info#" + ch, all)};
        }
        if ("get.audio.codec.info".equals(command) && !tag(content, "channelid").isEmpty() && store.containsKey("audio.codec.info")) {
            // The kept codec settings, answered as those of the channel asked for.
            return new String[]{"0", store.get("audio.codec.info").replaceFirst("<id>[^<]*</id>", "<id>" + tag(content, "channelid") + "</id>")};
        }
        if ("set.device.vsu.record.config.info".equals(command)) {
            Matcher m = Pattern.compile("<channels>((?:(?!</channels>).)*)</channels>", Pattern.DOTALL).matcher(content);
            while (m.find()) {
                String ch = m.group(1);
                StringBuilder config = new StringBuilder();
                for (String name : new String[]{"recordstream", "prerecord", "redundancy", "packetlength", "recordcontrol"}) {
                    config.append('<').append(name).append('>').append(tag(ch, name)).append("</").append(name).append('>');
                }
                String schedule = ch.replaceAll("(?s).*<recordschedule>(.*)</recordschedule>.*", "$1").replaceAll("(\\w+day)schedulelist>", "$1>");
                store.put("device.record.config.info#" + tag(ch, "channelid"), "<channel><id>" + tag(ch, "channelid") + "</id><recordconfig>" + config
                        + "<schedule>" + (ch.contains("<recordschedule>") ? schedule : "") + "</schedule></recordconfig></channel>");
            }
            return new String[]{"0", null};
        }
        if ("set.network.config".equals(command) || "set.network.configuration".equals(command)) {
            String sent = tag(content, "network").isEmpty() ? content : content.replaceAll("(?s).*<network>(.*)</network>.*", "$1");
            int index = tag(content, "index").isEmpty() ? 1 : Integer.parseInt(tag(content, "index"));
            Matcher m = Pattern.compile("<lan>(?:(?!</lan>).)*</lan>", Pattern.DOTALL).matcher(store.getOrDefault("network.config.ex", ""));
            StringBuilder out = new StringBuilder();
            for (int i = 1; m.find(); i++) {
                String lan = m.group();
                if (i == index) {
                    for (String f : new String[]{"dhcp", "ipaddress", "subnetmask", "gateway"}) {
                        lan = lan.replaceFirst("<" + f + ">[^<]*</" + f + ">", Matcher.quoteReplacement("<" + f + ">" + tag(sent, f) + "</" + f + ">"));
                    }
                }
                m.appendReplacement(out, Matcher.quoteReplacement(lan));
            }
            m.appendTail(out);
            store.put("network.config.ex", out.toString().replaceFirst("<dns>[^<]*</dns>", Matcher.quoteReplacement("<dns>" + tag(sent, "dns") + "</dns>")));
            return new String[]{"0", null};
        }
        if ("set.device.ddns.info".equals(command)) {
            store.put("device.ddns.info", content.replaceAll("(?s).*<setddnsinfocontent>(.*)</setddnsinfocontent>.*", "$1"));
            return new String[]{"0", null};
        }
        if ("set.device.upgrade".equals(command)) {
            String latest = tag(store.getOrDefault("device.latest.version", ""), "version");
            store.computeIfPresent("device.system.info", (k, v) -> v.replaceFirst("<version>[^<]*</version>", "<version>" + Matcher.quoteReplacement(latest) + "</version>"));
            store.put("device.upgrade.process", "<process>100</process>");
            return new String[]{"0", null};
        }
        if (!"set.alarm.channel.info".equals(command)) {
            return null;
        }
        String id = tag(content, "typevalue");
        Matcher m = Pattern.compile("<channel>(?:(?!</channel>).)*</channel>", Pattern.DOTALL).matcher(store.getOrDefault("alarm.channel.info", ""));
        StringBuilder out = new StringBuilder();
        boolean found = false;
        while (m.find()) {
            String ch = m.group();
            if (id.equals(tag(ch, "id"))) {
                ch = ch.replaceFirst("<name>[^<]*</name>", "<name>" + Matcher.quoteReplacement(tag(content, "alarmvalue")) + "</name>");
                found = true;
            }
            m.appendReplacement(out, Matcher.quoteReplacement(ch));
        }
        m.appendTail(out);
        store.put("alarm.channel.info", out.toString());
        return new String[]{found ? "0" : String.valueOf(ERR_FAIL), null};
    }

    /** Fill light kept per channel (seeded as get.device.fill.light.mode.state#N): an NVR's ability answer, the mode and its change; {error, content} or null. */
    private synchronized String[] fillLight(String command, String content) {
        boolean ability = "get.nvr.is.support.fill.light.mode.info".equals(command);
        String ch = tag(content, ability ? "channel" : command.startsWith("get.") ? "requestparamchnid" : "id");
        String kept = "device.fill.light.mode.state#" + ch;
        if (ability) {
            return new String[]{"0", "<channel><id>" + ch + "</id><ability><filllightmode>" + (store.containsKey(kept) ? 1 : 0) + "</filllightmode></ability></channel>"};
        }
        if (!store.containsKey(kept) || !command.matches("[gs]et\\.device\\.fill\\.light\\.mode\\.state")) {
            return null;
        }
        if (command.startsWith("set.")) {
            store.put(kept, mergeXml(store.get(kept), content));
        }
        return new String[]{"0", command.startsWith("get.") ? store.get(kept) : ""};
    }

    /** Set-commands that change part of a kept setting: what is sent is merged into what is kept (XML by element path, a repeated element by its id). */
    private static final java.util.Set<String> MERGED = java.util.Set.of("set.device.fill.light.mode.state", "set.sound.light.config", "set.iot.sound.light.config", "set.audio.codec.info");

    private synchronized String[] merged(String command, String content) {
        if (!MERGED.contains(command)) {
            return null;
        }
        Matcher param = Pattern.compile("<(param|iteminfo)>(.*)</\\1>", Pattern.DOTALL).matcher(content);
        if (param.find()) {
            content = param.group(2).replace("<channellist>", "<channel>").replace("</channellist>", "</channel>");
        }
        String kept = store.get(key(command));
        store.put(key(command), kept == null || kept.isEmpty() ? content : mergeXml(kept, content));
        return new String[]{"0", ""};
    }

    /** set.video.code.config: the channel sent is merged into what get.encode answers. */
    private synchronized String[] videoCode(String command, String content) {
        if (!"set.video.code.config".equals(command)) {
            return null;
        }
        String sent = "<channel>" + content.replaceAll("(?s).*<param>(.*)</param>.*", "$1") + "</channel>";
        store.merge("encode", sent, DeviceStandIn::mergeXml);
        return new String[]{"0", ""};
    }

    public Map<String, Integer> voiceFiles() {
        return new HashMap<>(voiceFiles);
    }

    private final List<JsonObject> broadcasts = new ArrayList<>();
    private int broadcastId;

    /** Keeps a scheduled broadcast as the app adds it (JSON of its fields) and returns its id. */
    public synchronized int addBroadcast(String json) {
        JsonObject b = JsonParser.parseString(json).getAsJsonObject();
        b.addProperty("id", ++broadcastId);
        broadcasts.add(b);
        return broadcastId;
    }

    public synchronized List<String> broadcasts() {
        List<String> out = new ArrayList<>();
        broadcasts.forEach(b -> out.add(b.toString()));
        return out;
    }

    private synchronized String[] scheduledBroadcast(String command, String content) {
        if (!command.startsWith("get.scheduledbroadcast.") && !command.startsWith("set.scheduledbroadcast.")) {
            return null;
        }
        JsonObject root = new JsonObject();
        if ("get.scheduledbroadcast.all".equals(command)) {
            JsonArray list = new JsonArray();
            broadcasts.forEach(list::add);
            JsonObject sb = new JsonObject();
            sb.add("record", list);
            root.add("scheduled_broadcast", sb);
            return new String[]{"0", root.toString()};
        }
        JsonObject sent = JsonParser.parseString(content).getAsJsonObject().getAsJsonObject("scheduled_broadcast");
        if ("set.scheduledbroadcast.add".equals(command)) {
            addBroadcast(sent.toString());
            return new String[]{"0", ""};
        }
        int id = sent.has("id") ? sent.get("id").getAsInt() : -1;
        for (int i = 0; i < broadcasts.size(); i++) {
            if (broadcasts.get(i).get("id").getAsInt() != id) {
                continue;
            }
            switch (command) {
                case "get.scheduledbroadcast.single":
                    root.add("scheduled_broadcast", broadcasts.get(i));
                    return new String[]{"0", root.toString()};
                case "set.scheduledbroadcast.update":
                    broadcasts.set(i, sent);
                    return new String[]{"0", ""};
                case "set.scheduledbroadcast.delete":
                    broadcasts.remove(i);
                    return new String[]{"0", ""};
                default:
                    return new String[]{String.valueOf(ERR_UNSUPPORTED), null};
            }
        }
        return new String[]{String.valueOf(ERR_FAIL), null};
    }

    /** get.system.audio.ability: the abilities it reports (seeded as the children of ability, none by default) under system/ability. */
    private String[] systemAbility(String command) {
        if (!"get.system.audio.ability".equals(command)) {
            return null;
        }
        return new String[]{"0", "<system><ability>" + store.getOrDefault(key(command), "") + "</ability></system>"};
    }

    /** get/set.alarm.detailInfo: a channel's alarm config kept per alarm type (seeded as get.alarm.detailInfo#TYPE, the channel's JSON); a set merges the channel sent into it. */
    private synchronized String[] alarmDetail(String command, String content) {
        if (!command.matches("[gs]et\\.alarm\\.detailInfo")) {
            return null;
        }
        JsonObject sent = JsonParser.parseString(content).getAsJsonObject();
        String kept = "alarm.detailInfo#" + sent.get("alarmtype").getAsInt();
        JsonObject channel = JsonParser.parseString(store.getOrDefault(kept, "{}")).getAsJsonObject();
        if (command.startsWith("set.")) {
            sent.getAsJsonObject("config").getAsJsonObject("channel").entrySet().forEach(e -> channel.add(e.getKey(), e.getValue()));
            store.put(kept, channel.toString());
            return new String[]{"0", ""};
        }
        JsonObject config = new JsonObject();
        config.add("channel", channel);
        sent.add("config", config);
        return new String[]{"0", sent.toString()};
    }

    private String[] audioSession(String command) {
        if (!"set.audio.session".equals(command) && !"get.audio.session".equals(command)) {
            return null;
        }
        String session = Long.toHexString(new SecureRandom().nextLong());
        audioSessions.add(session);
        return new String[]{"0", "{\"session\":\"" + session + "\",\"fileid\":\"0\"}"};
    }

    private void voiceUpload(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            Matcher session = Pattern.compile("name=\"fileinfo\"[^\\n]*\\n(?:[^\\n]+\\n)*?\\r?\\n([^\\r\\n]*)").matcher(body);
            if (!session.find() || !audioSessions.remove(session.group(1))) {
                send(ex, 200, "application/xml;charset=utf-8", ("<envelope><error>" + ERR_PASSWORD + "</error></envelope>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"[^\\n]*\\n(?:[^\\n]+\\n)*?\\r?\\n").matcher(body);
            int error = ERR_FAIL;
            if (file.find()) {
                int end = body.indexOf("\r\n--", file.end());
                voiceFiles.put(file.group(1), (end < 0 ? body.length() : end) - file.end());
                error = OK;
            }
            send(ex, 200, "application/xml;charset=utf-8", ("<envelope><error>" + error + "</error></envelope>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The alarm sounds it holds, by name (tests seed them), and the names of those it has sent. */
    private final Map<String, byte[]> sounds = new ConcurrentHashMap<>();
    private final List<String> soundsSent = new ArrayList<>();

    public void addSound(String name, byte[] data) {
        sounds.put(name, data);
    }

    public synchronized List<String> soundsSent() {
        return new ArrayList<>(soundsSent);
    }

    private synchronized String[] alarmVoice(String command, String content) {
        String name = tag(content, "name");
        if ("get.alarm.voice.file".equals(command)) {
            byte[] sound = sounds.get(name);
            if (sound == null) {
                return new String[]{String.valueOf(ERR_FAIL), ""};
            }
            soundsSent.add(name);
            return new String[]{"0", "<data>" + Base64.getEncoder().encodeToString(sound) + "</data>"};
        }
        if (!"set.alarm.voice.config".equals(command)) {
            return null;
        }
        String ctrl = tag(content, "ctrl");
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document kept = builder.parse(new ByteArrayInputStream(("<c>" + store.getOrDefault("alarm.voice.config", "") + "</c>").getBytes(StandardCharsets.UTF_8)));
            org.w3c.dom.NodeList files = kept.getElementsByTagName("file");
            for (int i = files.getLength() - 1; i >= 0; i--) {
                Element file = (Element) files.item(i);
                boolean named = name.equals(child(file, "name").getTextContent());
                if ("3".equals(ctrl) && named) {
                    file.getParentNode().removeChild(file);
                    sounds.remove(name);
                } else if ("7".equals(ctrl) && child(file, "select") != null) {
                    child(file, "select").setTextContent(String.valueOf(named));
                }
            }
            org.w3c.dom.NodeList links = kept.getElementsByTagName("alarmlink");
            if ("7".equals(ctrl) && links.getLength() > 0) {
                links.item(0).setTextContent(name);
            }
            StringWriter out = new StringWriter();
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (Node n = kept.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                t.transform(new DOMSource(n), new StreamResult(out));
            }
            store.put("alarm.voice.config", out.toString());
            return new String[]{"0", ""};
        } catch (Exception e) {
            return new String[]{String.valueOf(ERR_FAIL), ""};
        }
    }

    private static String mergeXml(String kept, String sent) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document into = builder.parse(new ByteArrayInputStream(("<c>" + kept + "</c>").getBytes(StandardCharsets.UTF_8)));
            Document from = builder.parse(new ByteArrayInputStream(("<c>" + sent + "</c>").getBytes(StandardCharsets.UTF_8)));
            mergeInto(into.getDocumentElement(), from.getDocumentElement());
            StringWriter out = new StringWriter();
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (Node n = into.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                t.transform(new DOMSource(n), new StreamResult(out));
            }
            return out.toString();
        } catch (Exception e) {
            return sent;
        }
    }

    private static void mergeInto(Element into, Element from) {
        for (Node n = from.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element sent = (Element) n;
            Element kept = null;
            for (Node k = into.getFirstChild(); k != null && kept == null; k = k.getNextSibling()) {
                if (k instanceof Element && k.getNodeName().equalsIgnoreCase(sent.getNodeName())
                        && (child(sent, "id") == null || child((Element) k, "id") == null
                        || child(sent, "id").getTextContent().equals(child((Element) k, "id").getTextContent()))) {
                    kept = (Element) k;
                }
            }
            if (kept == null) {
                into.appendChild(into.getOwnerDocument().importNode(sent, true));
            } else if (child(sent, null) == null) {
                kept.setTextContent(sent.getTextContent());
            } else {
                mergeInto(kept, sent);
            }
        }
    }

    /** Opens the door when the password is the unlock password it keeps (set.unlock.password's newpwd). */
    /** The unlock order [channel, lock, open, password...]: answers [0] when it unlocked, [-1] for a wrong password. */
    private synchronized byte[] transparentUnlock(String data) {
        String what = "transparent.unlock:" + (data.length() > 1 ? (int) data.charAt(1) : 0);
        return new byte[]{"0".equals(unlock(what, data.length() > 3 ? data.substring(3) : "")[0]) ? (byte) 0 : (byte) -1};
    }

    private String[] unlock(String what, String password) {
        String kept = tag(store.getOrDefault("unlock.password", ""), "newpwd");
        if (kept.isEmpty() || !kept.equals(password)) {
            return new String[]{String.valueOf(ERR_UNLOCK_PASSWORD), ""};
        }
        unlocks.add(what);
        return new String[]{"0", ""};
    }

    /** The device keeps a recording of a channel (1-based) from start to end ("yyyy-MM-dd HH:mm:ss"). */
    public synchronized Recording record(int channel, String start, String end, int type) {
        long from = time(start);
        Recording r = new Recording(channel, from, time(end), type,
                String.format(Locale.US, "ch%02d_%tY%<tm%<td%<tH%<tM%<tS.mp4", channel, new java.util.Date(from)));
        recordings.add(r);
        return r;
    }

    /** The day search goes without credentials; a page of a search opened with them is fetched by its session id. */
    private synchronized boolean recordOpen(String command, String[] parsed) {
        return "get.record.search".equals(command)
                || "get.record.message".equals(command) && recordSessions.containsKey(parseId(tag(parsed[1], "recordid")));
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Record search: days with recordings of a month, and a session's recordings by channel. */
    private String[] records(String command, String content) {
        try {
            return recordsOf(command, content);
        } catch (RuntimeException e) {
            return new String[]{String.valueOf(ERR_FAIL), ""};
        }
    }

    private synchronized String[] recordsOf(String command, String content) {
        switch (command) {
            case "get.record.search": {
                long channels = Long.parseLong(tag(content, "searchtype"));
                int type = Integer.parseInt(tag(content, "type"));
                long from = time(tag(content, "stime")), to = time(tag(content, "etime"));
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.setTimeInMillis(from);
                day.set(java.util.Calendar.DAY_OF_MONTH, 1);
                day.set(java.util.Calendar.HOUR_OF_DAY, 0);
                day.set(java.util.Calendar.MINUTE, 0);
                day.set(java.util.Calendar.SECOND, 0);
                day.set(java.util.Calendar.MILLISECOND, 0);
                StringBuilder mask = new StringBuilder();
                for (int d = day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d > 0; d--) {
                    long dayStart = day.getTimeInMillis();
                    day.add(java.util.Calendar.DAY_OF_MONTH, 1);
                    long dayEnd = Math.min(day.getTimeInMillis() - 1, to);
                    boolean found = false;
                    for (Recording r : recordings) {
                        found |= (channels >> (r.channel() - 1) & 1) == 1 && (type == 255 || type == r.type())
                                && r.start() <= dayEnd && r.end() >= Math.max(dayStart, from);
                    }
                    mask.append(found ? '1' : '0');
                }
                return new String[]{"0", "<record><daymask>" + mask + "</daymask></record>"};
            }
            case "get.record.session": {
                int id = nextId++;
                recordSessions.put(id, content);
                return new String[]{"0", "<record><id>" + id + "</id></record>"};
            }
            case "get.record.message": {
                String session = recordSessions.remove(Integer.parseInt(tag(content, "recordid")));
                StringBuilder files = new StringBuilder();
                if (session != null) {
                    int channel = Integer.parseInt(tag(content, "channel"));
                    int type = Integer.parseInt(tag(session, "mediatype"));
                    long from = time(tag(session, "starttime")), to = time(tag(session, "endtime"));
                    java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    for (Recording r : recordings) {
                        if (r.channel() == channel && (type == 255 || type == r.type()) && r.start() <= to && r.end() >= from) {
                            files.append("<file><name>").append(r.name()).append("</name><type>").append(r.type())
                                    .append("</type><path>/record/").append(r.name()).append("</path><starttime>")
                                    .append(format.format(r.start())).append("</starttime><endtime>")
                                    .append(format.format(r.end())).append("</endtime></file>");
                        }
                    }
                }
                return new String[]{"0", files.toString()};
            }
            default:
                return null;
        }
    }

    private static long time(String text) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text.replace('T', ' ')).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text);
        }
    }

    /** A human-detection switch that is set shows in the device's all-info, as the device reports it there. */
    private void keepDetection(String command, String content) {
        if (!"set.human.detection".equals(command) || tag(content, "enable").isEmpty()) return;
        String info = store.getOrDefault("device.all.info", "").replaceAll("<humandetection>.*?</humandetection>", "");
        store.put("device.all.info", info + "<humandetection><enabled>" + tag(content, "enable") + "</enabled></humandetection>");
    }

    /** An IoT record plan that is set shows in the device's all-info channel. */
    private void keepVideoProgram(String command, String content) {
        if (!"set.device.video.program".equals(command) || !content.contains("<recordconfig>")) return;
        String plan = content.replaceAll("(?s).*(<recordconfig>.*</recordconfig>).*", "$1");
        String info = store.getOrDefault("device.all.info", "").replaceAll("(?s)<recordconfig>.*?</recordconfig>", "");
        store.put("device.all.info", info.contains("<channel>") ? info.replaceFirst("<channel>", Matcher.quoteReplacement("<channel>" + plan)) : info + "<channel>" + plan + "</channel>");
    }

    private final java.util.Set<String> talkSessions = ConcurrentHashMap.newKeySet();
    private final ByteArrayOutputStream talkVoice = new ByteArrayOutputStream();

    /** Talk: without session= it opens a session (answers its id); POST session=X adds the voice data sent; close ends it. */
    private void talk(HttpExchange ex) throws IOException {
        try (ex) {
            if (!authorized(ex)) {
                challenge(ex, "");
                return;
            }
            Map<String, String> q = query(ex);
            String session = q.get("session");
            if (session == null) {
                session = Long.toHexString(new SecureRandom().nextLong());
                talkSessions.add(session);
                send(ex, 200, "text/plain", session.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!(q.containsKey("close") ? talkSessions.remove(session) : talkSessions.contains(session))) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            byte[] voice = ex.getRequestBody().readAllBytes();
            synchronized (talkVoice) {
                talkVoice.write(voice);
            }
            send(ex, 200, "text/plain", "0".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The voice data received over talk sessions, in the order it came. */
    public byte[] talkVoice() {
        synchronized (talkVoice) {
            return talkVoice.toByteArray();
        }
    }

    /** The talk sessions still open. */
    public int openTalks() {
        return talkSessions.size();
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1) : "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
