/*
 * Adds HTTP authentication to cgi requests sent to one device. updateDevice picks the user name
 * and secret from a QvDevice and forgets the remembered Digest challenge when either changes.
 * intercept sends each request, already signed when a challenge is remembered, and on a 401 reads
 * WWW-Authenticate and tries once more with Digest or Basic. withDigest builds the Digest header
 * from the shared credentials, the challenge and a counter it bumps per header.
 */
package com.taltalia.qvweb.publico.intercept;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.publico.entity.QvDevice;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Authenticates cgi requests with the device's credentials. When the device answers 401 with a
 * Digest challenge the request is sent again with a digest answer (the challenge is remembered
 * for later requests); a Basic challenge gets Basic credentials.
 */
public class DeviceAuthHeaderInterceptor implements Interceptor {
    private volatile String username;
    private volatile String password;
    /**
     * Keys are lower-cased by parseChallenge; null until a Digest 401 arrives, and again after the
     * credentials change.
     */
    private volatile Map<String, String> digestChallenge;
    private int nonceCount = 0;

    /**
     * Takes the user name and secret from the device. LAN or local-mode IoT/VDP devices use the
     * fixed app user; HS devices and other LAN devices use the plain password, IoT devices on LAN
     * and every remote connection the data encode key.
     */
    public void updateDevice(QvDevice device) {
        String user = device.getUsername();
        boolean local = device.isLanConnect() || device.isLocalMode();
        if (local && (device.isIotDevice() || device.isVdpDevice())) {
            user = "adminapp2";
        }
        String secret;
        // The HS check comes first: an HS IoT device on LAN gets user adminapp2 but the plain
        // password, not the data encode key.
        if (device.isHsDevice()) {
            secret = device.getPassword();
        } else if (local) {
            secret = device.isIotDevice() ? device.getDataEncodeKey() : device.getPassword();
        } else {
            secret = device.getDataEncodeKey();
        }
        // Compares the raw values with the stored ones, which are already normalised, so a null
        // user or secret never matches the stored "" and clears the challenge on every call.
        if (!TextUtils.equals(user, username) || !TextUtils.equals(secret, password)) {
            digestChallenge = null;
        }
        username = user == null ? "" : user;
        password = secret == null ? "" : secret;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // Read once, so the header sent first and the nonce check below use the same challenge
        // even if another thread replaces it.
        Map<String, String> challenge = digestChallenge;
        Request authed = challenge != null ? withDigest(request, challenge) : request;
        Response response = chain.proceed(authed);
        if (response.code() != 401) {
            return response;
        }
        String header = response.header("WWW-Authenticate");
        if (header == null) {
            return response;
        }
        Request retry;
        // The scheme match ignores case; for "Digest realm=..." substring(6) drops the six letters
        // and leaves " realm=..." for the parser.
        if (header.toLowerCase(Locale.ROOT).startsWith("digest")) {
            Map<String, String> parsed = parseChallenge(header.substring(6));
            // If the nonce equals the one just signed and is not marked stale, the device refused
            // these credentials, so the 401 is returned instead of looping; with stale=true the
            // same nonce is signed again.
            if (challenge != null && parsed.get("nonce") != null && parsed.get("nonce").equals(challenge.get("nonce"))
                    && !"true".equalsIgnoreCase(parsed.get("stale"))) {
                return response; // the credentials themselves were refused
            }
            digestChallenge = parsed;
            retry = withDigest(request, parsed);
        } else if (header.toLowerCase(Locale.ROOT).startsWith("basic") && request.header("Authorization") == null) {
            retry = request.newBuilder().header("Authorization", Credentials.basic(username, password)).build();
        } else {
            return response;
        }
        // The 401 is closed before the second call so that its body and connection are released; a
        // 401 to the retry is returned as is.
        response.close();
        return chain.proceed(retry);
    }

    /**
     * Synchronized so that each header takes its own nc value. HA1 = md5(user:realm:password) and
     * HA2 = md5(method:uri); with qop the answer is md5(HA1:nonce:nc:cnonce:auth:HA2), without it
     * md5(HA1:nonce:HA2).
     */
    private synchronized Request withDigest(Request request, Map<String, String> challenge) {
        String realm = nvl(challenge.get("realm"));
        String nonce = nvl(challenge.get("nonce"));
        // Only the presence of qop is checked; the header always states qop=auth.
        String qop = challenge.get("qop");
        String opaque = challenge.get("opaque");
        // Encoded path plus query, e.g. /cgi/x?a=1; the same string goes into HA2 and the uri
        // field.
        String uri = request.url().encodedPath() + (request.url().encodedQuery() == null ? "" : "?" + request.url().encodedQuery());
        String ha1 = md5(username + ":" + realm + ":" + password);
        String ha2 = md5(request.method() + ":" + uri);
        StringBuilder sb = new StringBuilder("Digest username=\"").append(username)
                .append("\", realm=\"").append(realm)
                .append("\", nonce=\"").append(nonce)
                .append("\", uri=\"").append(uri).append('"');
        String responseHash;
        if (qop != null) {
            String nc = String.format(Locale.ROOT, "%08x", ++nonceCount);
            // 16 hex characters from the md5 of the current nanoTime, so each header gets a new
            // cnonce; nc is eight hex digits, the third such header giving 00000003.
            String cnonce = md5(String.valueOf(System.nanoTime())).substring(0, 16);
            responseHash = md5(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":auth:" + ha2);
            sb.append(", qop=auth, nc=").append(nc).append(", cnonce=\"").append(cnonce).append('"');
        } else {
            responseHash = md5(ha1 + ":" + nonce + ":" + ha2);
        }
        sb.append(", response=\"").append(responseHash).append('"');
        if (opaque != null) {
            sb.append(", opaque=\"").append(opaque).append('"');
        }
        return request.newBuilder().header("Authorization", sb.toString()).build();
    }

    /**
     * Collects key=value pairs: a quoted value loses its quotes, keys are lower-cased and a
     * repeated key keeps the last value. E.g. ' realm="cam", nonce="n1", stale=FALSE' gives
     * realm=cam, nonce=n1, stale=FALSE.
     */
    private static Map<String, String> parseChallenge(String s) {
        Map<String, String> map = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)=(\"([^\"]*)\"|[^,\\s]*)").matcher(s);
        while (m.find()) {
            map.put(m.group(1).toLowerCase(Locale.ROOT), m.group(3) != null ? m.group(3) : m.group(2));
        }
        return map;
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Formatter adds 256 to a negative byte, so every byte gives two hex digits and the
            // result has 32.
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
