package com.taltalia.publico.utils;

import android.os.SystemClock;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.qvplayer.jni.QvJniApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 预览链路性能观测工具。按 cloudId / channel / stream 区分每一路预览，
 * 记录各阶段事件的耗时并输出日志（cloudType 为 2 的链路不记录）。
 *
 * 事件名一律为 `preview.<子阶段名>`，日志前缀为 `flow=preview`，
 * 结束事件为 `event=preview.end` + `result=<reason>`，并附带 access_mode 与 resolution（有画面尺寸时）。
 *
 * 每个阶段都是幂等的：同一条链路上同名事件只计时一次，重复的不计时、不打印。
 *
 * step_ms = 当前事件与上一上报事件的耗时；total_ms = 当前事件相对链路起点的累计耗时。
 */
public final class QVPreviewPerf {

    /** 一次播放链路的观测状态，用于计算与上一阶段的步间耗时。 */
    private static final class FlowState {
        final String key;            // cloudId + channel + stream
        final String cloudId;        // cloudId
        final int channel;           // channel
        final int stream;            // stream
        final long startMs;                                  // 链路起点时间
        final Set<String> events = new HashSet<>();          // 已上报的阶段，用于幂等去重
        volatile boolean ended;                              // 链路是否已结束
        long lastAnchorMs;                                   // 上一上报事件时间
        String frameResolution;
        String accessMode = "unknown";

        FlowState(String key, String cloudId, int channel, int stream) {
            this.key = key;
            this.cloudId = cloudId;
            this.channel = channel;
            this.stream = stream;
            this.startMs = SystemClock.elapsedRealtime();
            this.lastAnchorMs = startMs;
        }
    }

    /** 当前进行中的链路：key -> FlowState。 */
    private static final ConcurrentHashMap<String, FlowState> FLOWS = new ConcurrentHashMap<>();
    private static final AtomicInteger ACTIVE_FLOWS = new AtomicInteger();

    private QVPreviewPerf() {
    }

    /* ---------------- 事件入口 ---------------- */

    public static void appBegin(String cloudId, int channel, int stream, int cloudType) {
        if (cloudType == 2) {
            return;
        }
        FlowState state = reset(cloudId, channel, stream);
        if (state == null) {
            return;
        }
        synchronized (state) {
            emit(state, "preview.app.begin", null, null, null);
        }
    }

    public static void sdkBegin(QvPlayerCore qvPlayerCore) {
        FlowState state = stateFor(qvPlayerCore, true);
        if (state == null) {
            return;
        }
        synchronized (state) {
            emit(state, "preview.sdk.begin", null, null, null);
        }
    }

    public static void connectBegin(QvPlayerCore qvPlayerCore) {
        FlowState state = stateFor(qvPlayerCore, true);
        if (state == null) {
            return;
        }
        synchronized (state) {
            emit(state, "preview.connect.begin", null, null, null);
        }
    }

    public static void portMapBegin(QvPlayerCore qvPlayerCore) {
        FlowState state = stateFor(qvPlayerCore, true);
        if (state == null) {
            return;
        }
        synchronized (state) {
            emit(state, "preview.port_map.begin", null, null, null);
        }
    }

    public static void portMapEnd(QvPlayerCore qvPlayerCore, int port, int errorCode) {
        FlowState state = stateFor(qvPlayerCore, true);
        if (state == null) {
            return;
        }
        synchronized (state) {
            if (port > 0) {
                emit(state, "preview.port_map.end", "success", 0,
                        "port=" + port + " access_mode=" + state.accessMode);
            } else {
                emit(state, "preview.port_map.end", "failure", errorCode,
                        "port=" + port + " access_mode=" + state.accessMode);
                finish(state, "failed_port_map", errorCode);
            }
        }
    }

    public static void accessMode(QvPlayerCore qvPlayerCore, int access) {
        FlowState state = stateFor(qvPlayerCore, false);
        if (state == null) {
            return;
        }
        synchronized (state) {
            if (state.ended) {
                return;
            }
            state.accessMode = accessModeName(access);
        }
    }

    private static String accessModeName(int access) {
        switch (access) {
            case 1:
                return "p2p";
            case 2:
                return "trans";
            case 3:
                return "tcp_direct";
            default:
                return "unknown";
        }
    }

    public static void playerState(QvPlayerCore qvPlayerCore, int state, int bufferTimeoutState) {
        FlowState flow = stateFor(qvPlayerCore, false);
        if (flow == null) {
            return;
        }
        synchronized (flow) {
            if (flow.ended) {
                return;
            }
            if (state == 2) {
                emit(flow, "preview.connecting", null, null, null);
            } else if (state == 19) {
                emit(flow, "preview.buffer.begin", null, null, null);
            } else if (state == 4) {
                if (flow.events.contains("preview.buffer.begin")) {
                    emit(flow, "preview.buffer.end", "success", 0, null);
                }
                emit(flow, "preview.stream.started", null, null, null);
            } else if (state == bufferTimeoutState) {
                finish(flow, "failed_buffer_timeout", state);
            } else if (state == 3
                    || state == -29
                    || state == -37) {
                finish(flow, "failed_stream", state);
            }
        }
    }

    public static void frameAvailable(QvPlayerCore qvPlayerCore, int width, int height) {
        if (ACTIVE_FLOWS.get() == 0) {
            return;
        }
        FlowState state = stateFor(qvPlayerCore, false);
        if (state == null) {
            return;
        }
        synchronized (state) {
            if (state.ended) {
                return;
            }
            if (width > 0 && height > 0) {
                state.frameResolution = width + "x" + height;
            }
            if (!state.events.contains("preview.stream.started")) {
                emit(state, "preview.stream.started", null, null, null);
            }
            emit(state, "preview.frame.available", null, null, resolutionExtra(state));
            finish(state, "success", 0);
        }
    }

    public static void canceled(QvPlayerCore qvPlayerCore) {
        FlowState state = stateFor(qvPlayerCore, false);
        if (state == null) {
            return;
        }
        synchronized (state) {
            finish(state, "canceled", 0);
        }
    }

    public static void fail(QvPlayerCore qvPlayerCore, String reason, int stateCode) {
        FlowState state = stateFor(qvPlayerCore, false);
        if (state == null) {
            return;
        }
        synchronized (state) {
            finish(state, reason, stateCode);
        }
    }

    /** 获取或创建本路预览的链路状态。 */
    private static FlowState getOrCreate(String cloudId, int channelNo, int stream, boolean create) {
        String key = key(cloudId, channelNo, stream);
        if (key == null) {
            return null;
        }
        FlowState old = FLOWS.get(key);
        if (old != null && !old.ended) {
            return old;
        }
        if (!create) {
            return null;
        }
        FlowState state = new FlowState(key, cloudId, channelNo, stream);
        if (old != null) {
            return replace(key, old, state);
        }
        old = FLOWS.putIfAbsent(key, state);
        if (old == null) {
            ACTIVE_FLOWS.incrementAndGet();
            return state;
        }
        if (old.ended) {
            return replace(key, old, state);
        }
        return old;
    }

    private static FlowState stateFor(QvPlayerCore qvPlayerCore, boolean create) {
        if (qvPlayerCore == null || qvPlayerCore.getCloudType() == 2) {
            return null;
        }
        return getOrCreate(qvPlayerCore.getCid(), qvPlayerCore.getChannelNo(), qvPlayerCore.getStream(), create);
    }

    /** 重置本路链路状态并以它开始，等价于一次预览重新开始。 */
    private static FlowState reset(String cloudId, int channelNo, int stream) {
        String key = key(cloudId, channelNo, stream);
        if (key == null) {
            return null;
        }
        FlowState fresh = new FlowState(key, cloudId, channelNo, stream);
        FlowState old = FLOWS.put(key, fresh);
        dropPrevious(old);
        ACTIVE_FLOWS.incrementAndGet();
        return fresh;
    }

    private static FlowState replace(String key, FlowState old, FlowState fresh) {
        if (FLOWS.replace(key, old, fresh)) {
            dropPrevious(old);
            ACTIVE_FLOWS.incrementAndGet();
            return fresh;
        }
        FlowState current = FLOWS.get(key);
        return current != null ? current : fresh;
    }

    private static void dropPrevious(FlowState old) {
        if (old != null && !old.ended) {
            // 旧链路被顶替时直接丢弃，不输出结束摘要
            old.ended = true;
            ACTIVE_FLOWS.decrementAndGet();
        }
    }

    private static String key(String cloudId, int channelNo, int stream) {
        if (cloudId == null || cloudId.isEmpty()) {
            return null;
        }
        return cloudId + '\u0000' + channelNo + '\u0000' + stream;
    }

    /** 结束链路，输出总耗时与结束原因。幂等。 */
    private static void finish(FlowState state, String reason, int detail) {
        if (state.ended) {
            return;
        }
        try {
            state.accessMode = accessModeName(QvJniApi.getDevConnMode(state.cloudId));
        } catch (RuntimeException ignored) {
            // 取不到连接模式时沿用已记录的值
        }
        emit(state, "preview.end", reason, detail, "access_mode=" + state.accessMode + resolutionExtra(state));
        state.ended = true;
        FLOWS.remove(state.key, state);
        ACTIVE_FLOWS.decrementAndGet();
    }

    /* ---------------- 内部工具 ---------------- */

    /** 上报并累计一个阶段；同一链路上同名事件不重复计时。 */
    private static void emit(FlowState state, String event, String result, Integer errorCode, String detail) {
        if (state.ended || !state.events.add(event)) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long stepMs = Math.max(0L, now - state.lastAnchorMs);
        long totalMs = Math.max(0L, now - state.startMs);
        state.lastAnchorMs = now;
        StringBuilder msg = new StringBuilder("flow=preview")
                .append(" cloud_id=").append(state.cloudId)
                .append(" channel=").append(state.channel)
                .append(" stream=").append(state.stream)
                .append(" event=").append(event)
                .append(" step_ms=").append(stepMs)
                .append(" total_ms=").append(totalMs);
        if (result != null) {
            msg.append(" result=").append(result);
        }
        if (errorCode != null) {
            msg.append(" error_code=").append(errorCode);
        }
        if (detail != null && !detail.isEmpty()) {
            msg.append(' ').append(detail);
        }
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        String nowTimeStr = dtFormat.format(new Date());
        LogUtil.i("QVPerf", "*QVPerf*[--" + nowTimeStr + "--] " + msg);
    }

    private static String resolutionExtra(FlowState state) {
        return state.frameResolution == null ? "" : " resolution=" + state.frameResolution;
    }
}
