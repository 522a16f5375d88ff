/*
 * Stores a bitratelist text value and declares a nested Content type that describes one stream by
 * id, stream, compression, resolution and fps. The outer class holds no Content field, so Content
 * values live apart from any QvChannelFpsInfo instance.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvChannelFpsInfo implements Serializable {

    /**
     * Kept as one unparsed string.
     */
    private String bitratelist;

    public QvChannelFpsInfo() {
    }

    public QvChannelFpsInfo(String bitratelist) {
        this.bitratelist = bitratelist;
    }

    public String getBitratelist() {
        return bitratelist;
    }

    public void setBitratelist(String bitratelist) {
        this.bitratelist = bitratelist;
    }

    /**
     * Static nested, so it can be created without an outer instance; all its fields start at 0 or
     * null.
     */
    public static class Content implements Serializable {

        private int id;
        private String stream;
        private String compression;
        private String resolution;
        private int fps;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getCompression() {
            return compression;
        }

        public void setCompression(String compression) {
            this.compression = compression;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public int getFps() {
            return fps;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

    }
}
