// Stand-in for the video SDK's native player (libqvplayer JNI): one open stream, shared by QvJniFunc and CloudEncryptedPlayerJni.
package com.taltalia.qvplayer.jni;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reads a device's stream over HTTP and keeps what it got: the newest JPEG frame found in it (or
 * the newest chunk when it holds none) for snapshots, and every byte while a recording is open.
 * A device URL quii://user:pwd@host:port/params is read as GET http://host:port/stream?params
 * with basic authentication; http(s) URLs are read as they are. A phone's own recording,
 * filer://local/...&filename=path, is read from that file (the bytes a recording here wrote).
 * A recording (start= in the URL) plays from its start time.
 * States: 2 connecting, 4 playing, 6 paused or the stream ended, -1 the connection failed.
 */
final class PlayerSession {
    static final int STATE_CONNECTING = 2;
    static final int STATE_PLAYING = 4;
    static final int STATE_ENDED = 6;
    static final int STATE_PAUSED = 6;
    static final int STATE_FAILED = -1;

    private static final AtomicLong NEXT_ADDR = new AtomicLong(1);
    private static final Map<Long, PlayerSession> SESSIONS = new ConcurrentHashMap<>();
    private static final int MAX_SCAN = 4 * 1024 * 1024;

    final long addr;
    /** The player core that opened it, told of the device's answers to transparent commands. */
    volatile com.taltalia.core.QvPlayerCore player;
    private volatile String url;
    private volatile int state = STATE_CONNECTING;
    private volatile boolean stopped;
    private volatile boolean paused;
    private volatile Thread reader;
    private volatile byte[] lastFrame;
    private final ByteArrayOutputStream scan = new ByteArrayOutputStream();
    private OutputStream record;
    private long bytesReceived;
    private long startedAt;
    /** The play position (ms since 1970) at positionSetAt, and whether it advances. */
    private long position;
    private long positionSetAt;
    private final long startPosition;
    int speed = 1;
    int mode;
    int stream;
    int previewStrategy;

    private PlayerSession(String url) {
        this.addr = NEXT_ADDR.getAndIncrement();
        this.url = url;
        java.util.regex.Matcher start = java.util.regex.Pattern.compile("[?&/]start=([^&]+)").matcher(url);
        this.position = start.find() ? new com.taltalia.qvplayer.publico.entity.QvDateTime(start.group(1)).parseTime() : System.currentTimeMillis();
        this.positionSetAt = System.currentTimeMillis();
        this.startPosition = position;
    }

    static PlayerSession open(String url) {
        return open(url, null);
    }

    /** Opens a stream whose device's hang-up (a header Hang-Up: type) goes to the player as the device order 1. */
    static PlayerSession open(String url, com.taltalia.core.QvPlayerCore player) {
        PlayerSession session = new PlayerSession(url);
        session.player = player;
        SESSIONS.put(session.addr, session);
        session.connect();
        return session;
    }

    static PlayerSession get(long addr) {
        return SESSIONS.get(addr);
    }

    static Iterable<PlayerSession> all() {
        return SESSIONS.values();
    }

    int state() {
        return paused && state == STATE_PLAYING ? STATE_PAUSED : state;
    }

    synchronized void close() {
        stopped = true;
        SESSIONS.remove(addr);
        Thread thread = reader;
        if (thread != null) {
            thread.interrupt();
        }
        stopRecord();
    }

    /** Reconnects to the same device with another stream number (the ids= parameter). */
    void switchStream(int newStream) {
        stream = newStream;
        url = url.replaceAll("ids=\\d+", "ids=" + newStream);
        Thread thread = reader;
        if (thread != null) {
            thread.interrupt();
        }
        connect();
    }

    private void connect() {
        state = STATE_CONNECTING;
        Thread thread = new Thread(this::read, "qvplayer-" + addr);
        thread.setDaemon(true);
        reader = thread;
        thread.start();
    }

    private void read() {
        Thread self = Thread.currentThread();
        HttpURLConnection connection = null;
        try {
            connection = url.startsWith("filer://") ? null : openConnection(url);
            if (connection != null && connection.getResponseCode() / 100 != 2) {
                state = STATE_FAILED;
                return;
            }
            String hangUp = connection == null ? null : connection.getHeaderField("Hang-Up");
            if (hangUp != null) {
                if (player != null) {
                    player.onDeviceCallBack(1, new byte[]{(byte) Integer.parseInt(hangUp.trim())});
                }
                state = STATE_ENDED;
                return;
            }
            synchronized (this) {
                startedAt = System.currentTimeMillis();
                bytesReceived = 0;
            }
            byte[] buffer = new byte[16384];
            try (InputStream in = connection == null ? new FileInputStream(url.substring(url.indexOf("filename=") + 9)) : connection.getInputStream()) {
                int n;
                while (!stopped && reader == self && (n = in.read(buffer)) != -1) {
                    state = STATE_PLAYING;
                    received(buffer, n);
                }
            }
            if (!stopped && reader == self) {
                state = STATE_ENDED;
            }
        } catch (IOException | RuntimeException e) {
            if (!stopped && reader == self) {
                state = STATE_FAILED;
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static HttpURLConnection openConnection(String deviceUrl) throws IOException {
        String target = deviceUrl;
        String userInfo = null;
        if (!deviceUrl.startsWith("http://") && !deviceUrl.startsWith("https://")) {
            URI uri = URI.create(deviceUrl);
            userInfo = uri.getRawUserInfo();
            String rest = deviceUrl.substring(deviceUrl.indexOf('/', deviceUrl.indexOf("://") + 3) + 1);
            target = "http://" + uri.getHost() + ":" + uri.getPort() + "/stream?" + rest;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        if (userInfo != null && !userInfo.isEmpty()) {
            String auth = Base64.encodeToString(userInfo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", "Basic " + auth);
        }
        return connection;
    }

    /** The device's base address, http://host:port, for commands sent beside the stream. */
    String deviceBase() {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            URI uri = URI.create(url);
            return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
        }
        URI uri = URI.create(url);
        return "http://" + uri.getHost() + ":" + uri.getPort();
    }

    private synchronized void received(byte[] data, int length) {
        bytesReceived += length;
        if (record != null) {
            try {
                record.write(data, 0, length);
            } catch (IOException e) {
                stopRecord();
            }
        }
        scan.write(data, 0, length);
        byte[] bytes = scan.toByteArray();
        int end = lastIndexOf(bytes, (byte) 0xFF, (byte) 0xD9);
        int start = end > 0 ? lastIndexOf(bytes, end, (byte) 0xFF, (byte) 0xD8) : -1;
        if (start >= 0) {
            byte[] frame = new byte[end + 2 - start];
            System.arraycopy(bytes, start, frame, 0, frame.length);
            lastFrame = frame;
            scan.reset();
            scan.write(bytes, end + 2, bytes.length - end - 2);
        } else {
            if (lastIndexOf(bytes, (byte) 0xFF, (byte) 0xD8) < 0) {
                byte[] chunk = new byte[length];
                System.arraycopy(data, 0, chunk, 0, length);
                lastFrame = chunk;
                scan.reset();
            } else if (bytes.length > MAX_SCAN) {
                scan.reset();
            }
        }
    }

    private static int lastIndexOf(byte[] bytes, byte a, byte b) {
        return lastIndexOf(bytes, bytes.length, a, b);
    }

    private static int lastIndexOf(byte[] bytes, int before, byte a, byte b) {
        for (int i = Math.min(before, bytes.length - 1) - 1; i >= 0; i--) {
            if (bytes[i] == a && bytes[i + 1] == b) {
                return i;
            }
        }
        return -1;
    }

    /** Writes the newest frame to the file; 0, or -1 when nothing has arrived or it cannot write. */
    int snapshot(File file) {
        byte[] frame = lastFrame;
        if (frame == null) {
            return -1;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(frame);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    synchronized int startRecord(File file) {
        if (record != null) {
            return -1;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try {
            record = new FileOutputStream(file);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    synchronized int stopRecord() {
        if (record == null) {
            return -1;
        }
        try {
            record.close();
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            record = null;
        }
    }

    /** Bits per second received since the stream (re)started (the preview's windows show it in kbit/s). */
    synchronized long bitRate() {
        long elapsed = System.currentTimeMillis() - startedAt;
        return startedAt == 0 || elapsed <= 0 ? 0 : bytesReceived * 8000 / elapsed;
    }

    synchronized long position() {
        return paused ? position : position + (System.currentTimeMillis() - positionSetAt);
    }

    long startPosition() {
        return startPosition;
    }

    synchronized void seek(long millis) {
        position = millis;
        positionSetAt = System.currentTimeMillis();
    }

    synchronized void step(long millis) {
        long now = position();
        paused = true;
        seek(now + millis);
    }

    synchronized void setPaused(boolean pause) {
        long now = position();
        paused = pause;
        seek(now);
    }
}
