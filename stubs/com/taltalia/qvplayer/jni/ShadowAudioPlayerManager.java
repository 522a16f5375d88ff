// Stand-in for the SDK's native audio library (AudioPlayerManager's talk calls), as a Robolectric shadow (robolectric.properties).
package com.taltalia.qvplayer.jni;

import com.taltalia.qvplayer.audio.AudioPlayerManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A talk URL quii://user:pwd@host:port/talk/params opens a session with the device at
 * POST http://host:port/talk?params (basic authentication), which answers the session id; voice data
 * is then posted to the newest open session (talk?session=id), and stopping closes it (&close).
 * Talk states: 0 none, 2 connecting, 4 open, -1 the device refused or could not be reached.
 */
@Implements(value = AudioPlayerManager.class, isInAndroidSdk = false)
public class ShadowAudioPlayerManager {
    private static final Map<String, Integer> STATES = new ConcurrentHashMap<>();
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    private static volatile String talking;

    @Implementation
    protected int startTalk(String ip, String clientId) {
        STATES.put(ip, 2);
        try {
            HttpURLConnection connection = talk(ip, null, false, new byte[0]);
            if (connection.getResponseCode() != 200) {
                STATES.put(ip, -1);
                return -1;
            }
            SESSIONS.put(ip, new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim());
            talking = ip;
            STATES.put(ip, 4);
            return 0;
        } catch (IOException e) {
            STATES.put(ip, -1);
            return -1;
        }
    }

    @Implementation
    protected int getTalkState(String ip) {
        return STATES.getOrDefault(ip, 0);
    }

    @Implementation
    protected int stopTalk(String ip) {
        STATES.remove(ip);
        String session = SESSIONS.remove(ip);
        if (ip.equals(talking)) {
            talking = null;
        }
        return session == null ? -1 : post(ip, session, true, new byte[0]);
    }

    @Implementation
    protected int sendVoiceData(byte[] buffer) {
        String ip = talking;
        String session = ip == null ? null : SESSIONS.get(ip);
        return session == null ? -1 : post(ip, session, false, buffer);
    }

    private static int post(String ip, String session, boolean close, byte[] data) {
        try {
            return talk(ip, session, close, data).getResponseCode() == 200 ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private static HttpURLConnection talk(String ip, String session, boolean close, byte[] data) throws IOException {
        URI uri = URI.create(ip);
        String params = ip.substring(ip.indexOf("/talk/") + "/talk/".length());
        String target = "http://" + uri.getHost() + ":" + uri.getPort() + "/talk?" + params
                + (session == null ? "" : "&session=" + session) + (close ? "&close" : "");
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        String userInfo = uri.getRawUserInfo();
        if (userInfo != null && !userInfo.isEmpty()) {
            connection.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder()
                    .encodeToString(java.net.URLDecoder.decode(userInfo, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8)));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(data);
        }
        return connection;
    }
}
