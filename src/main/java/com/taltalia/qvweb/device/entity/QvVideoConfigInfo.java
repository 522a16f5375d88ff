/*
 * Models per-channel video settings as a tree of serializable beans. The outer list holds Channel
 * entries, each with an id and four Stream slots, and each Stream joins a VideoFormat, an
 * AudioFormat, an H264plus flag and a nullable grey flag. VideoFormat nests one small holder per
 * setting, most pairing a current value string with a supported string, while Fps and Gop carry a
 * range, and SefdefBitrate and OnvifSupport lead to lists of per-resolution min and max entries.
 * All values are strings or flags stored as set, and every reference field starts null.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvVideoConfigInfo implements Serializable {

    /**
     * The list starts null and the getter returns it as stored, so a reader walking the tree must
     * check it for null first, and changes made through the returned list alter this object.
     */
    private List<Channel> channel;

    public List<Channel> getChannel() {
        return channel;
    }

    public void setChannel(List<Channel> channel) {
        this.channel = channel;
    }

    /**
     * A Channel has only the implicit no-argument constructor, so its id and all four streams
     * start null and are filled through setters.
     */
    public static class Channel implements Serializable {

        /**
         * The id is a string, and nothing here checks that ids in the outer list are unique or in
         * any order.
         */
        private String id;
        /**
         * The four stream slots are independent: setting one never fills another, so any of
         * mainstream, substream, alarmstream and thirdstream may still be null when read.
         */
        private Stream mainstream;
        private Stream substream;
        private Stream alarmstream;
        private Stream thirdstream;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Stream getMainstream() {
            return mainstream;
        }

        public void setMainstream(Stream mainstream) {
            this.mainstream = mainstream;
        }

        public Stream getSubstream() {
            return substream;
        }

        public void setSubstream(Stream substream) {
            this.substream = substream;
        }

        public Stream getAlarmstream() {
            return alarmstream;
        }

        public void setAlarmstream(Stream alarmstream) {
            this.alarmstream = alarmstream;
        }

        public Stream getThirdstream() {
            return thirdstream;
        }

        public void setThirdstream(Stream thirdstream) {
            this.thirdstream = thirdstream;
        }

    }

    /**
     * A Stream is the join point between a channel and its formats, and all four of its fields
     * start null on the implicit constructor.
     */
    public static class Stream implements Serializable {

        private VideoFormat videoformat;
        private AudioFormat audioformat;
        private H264plus h264plus;
        /**
         * This Boolean is separate from the greyenabled field inside VideoFormat, and setting one
         * leaves the other unchanged. Being a wrapper, it can hold null as well as true and false,
         * so unboxing it directly can throw.
         */
        private Boolean greyenabled;

        public VideoFormat getVideoformat() {
            return videoformat;
        }

        public void setVideoformat(VideoFormat videoformat) {
            this.videoformat = videoformat;
        }

        public AudioFormat getAudioformat() {
            return audioformat;
        }

        public void setAudioformat(AudioFormat audioformat) {
            this.audioformat = audioformat;
        }

        public H264plus getH264plus() {
            return h264plus;
        }

        public void setH264plus(H264plus h264plus) {
            this.h264plus = h264plus;
        }

        public Boolean getGreyenabled() {
            return greyenabled;
        }

        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }

    }

    /**
     * VideoFormat is the largest node, holding the enabled flag and one holder object per encoding
     * setting. Each holder has its own type even where the shapes match, so the compiler rejects,
     * for example, a Bitrate passed where a Quality is expected.
     */
    public static class VideoFormat implements Serializable {

        /**
         * enabled is a primitive boolean, so it is false on a new instance, while every other
         * field here is a reference that starts null.
         */
        private boolean enabled;
        private Compression compression;
        private EncodingComplexity encodingcomplexity;
        private Resolution resolution;
        private Fps fps;
        private BitrateControl bitratecontrol;
        private Quality quality;
        private Bitrate bitrate;
        private SefdefBitrate sefdefbitrate;
        private Gop gop;
        private Boolean greyenabled;
        /**
         * supbc and onvifSupport are not parameters of the eleven-argument constructor, so they
         * stay null after it runs until their setters are called.
         */
        private Supbc supbc;
        private OnvifSupport onvifSupport;

        public VideoFormat() {
        }

        /**
         * Arguments go in field order, from enabled through gop, with greyenabled last. Any holder
         * can be passed as null, and the constructor stores each one as it is, without checks or
         * copies.
         */
        public VideoFormat(boolean enabled, Compression compression, EncodingComplexity encodingcomplexity, Resolution resolution, Fps fps, BitrateControl bitratecontrol, Quality quality, Bitrate bitrate, SefdefBitrate sefdefbitrate, Gop gop, Boolean greyenabled) {
            this.enabled = enabled;
            this.compression = compression;
            this.encodingcomplexity = encodingcomplexity;
            this.resolution = resolution;
            this.fps = fps;
            this.bitratecontrol = bitratecontrol;
            this.quality = quality;
            this.bitrate = bitrate;
            this.sefdefbitrate = sefdefbitrate;
            this.gop = gop;
            this.greyenabled = greyenabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Compression getCompression() {
            return compression;
        }

        public void setCompression(Compression compression) {
            this.compression = compression;
        }

        public EncodingComplexity getEncodingcomplexity() {
            return encodingcomplexity;
        }

        public void setEncodingcomplexity(EncodingComplexity encodingcomplexity) {
            this.encodingcomplexity = encodingcomplexity;
        }

        public Resolution getResolution() {
            return resolution;
        }

        public void setResolution(Resolution resolution) {
            this.resolution = resolution;
        }

        public Fps getFps() {
            return fps;
        }

        public void setFps(Fps fps) {
            this.fps = fps;
        }

        public BitrateControl getBitratecontrol() {
            return bitratecontrol;
        }

        public void setBitratecontrol(BitrateControl bitratecontrol) {
            this.bitratecontrol = bitratecontrol;
        }

        public Quality getQuality() {
            return quality;
        }

        public void setQuality(Quality quality) {
            this.quality = quality;
        }

        public Bitrate getBitrate() {
            return bitrate;
        }

        public void setBitrate(Bitrate bitrate) {
            this.bitrate = bitrate;
        }

        public SefdefBitrate getSefdefbitrate() {
            return sefdefbitrate;
        }

        public void setSefdefbitrate(SefdefBitrate sefdefbitrate) {
            this.sefdefbitrate = sefdefbitrate;
        }

        public Gop getGop() {
            return gop;
        }

        public void setGop(Gop gop) {
            this.gop = gop;
        }

        public Boolean getGreyenabled() {
            return greyenabled;
        }

        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }

        public Supbc getSupbc() {
            return supbc;
        }

        public void setSupbc(Supbc supbc) {
            this.supbc = supbc;
        }

        public OnvifSupport getOnvifSupport() {
            return onvifSupport;
        }

        public void setOnvifSupport(OnvifSupport onvifSupport) {
            this.onvifSupport = onvifSupport;
        }

    }

    /**
     * Carries a single enabled flag, which is false from the no-argument constructor and set
     * directly by the other one.
     */
    public static class AudioFormat implements Serializable {

        private boolean enabled;

        public AudioFormat() {
        }

        public AudioFormat(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

    }

    /**
     * Like AudioFormat, this holds only an enabled flag, which is false until set.
     */
    public static class H264plus implements Serializable {

        private boolean enabled;

        public H264plus() {
        }

        public H264plus(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

    }

    /**
     * Compression shares its shape with EncodingComplexity, Resolution, BitrateControl, Bitrate
     * and Quality: a current value string and a supported string, both null from the no-argument
     * constructor. Nothing checks that value appears within supported.
     */
    public static class Compression implements Serializable {

        private String value;
        private String supported;

        public Compression() {
        }

        public Compression(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

    }

    /**
     * This has the same value-and-supported pair as Compression, but as a distinct type, so the
     * two cannot be mixed up in VideoFormat's constructor.
     */
    public static class EncodingComplexity implements Serializable {

        private String value;
        private String supported;

        public EncodingComplexity() {
        }

        public EncodingComplexity(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

    }

    /**
     * The resolution is held as a value string and a supported string, with no parsing of either.
     */
    public static class Resolution implements Serializable {

        private String value;
        private String supported;

        public Resolution() {
        }

        public Resolution(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

    }

    /**
     * Fps differs from the pair types by holding a range and a max beside the value. All three are
     * strings and are never compared, so a value above max is stored as given.
     */
    public static class Fps implements Serializable {

        private String value;
        private String range;
        private String max;

        public Fps() {
        }

        public Fps(String value, String range, String max) {
            this.value = value;
            this.range = range;
            this.max = max;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

    }

    /**
     * A value-and-supported pair for bitrate control, stored as set, like Compression.
     */
    public static class BitrateControl implements Serializable {

        private String value;
        private String supported;

        public BitrateControl() {
        }

        public BitrateControl(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

    }

    /**
     * A value-and-supported pair. Its per-resolution limits live separately in SefdefBitrate, and
     * nothing here checks value against them.
     */
    public static class Bitrate implements Serializable {

        private String value;
        private String supported;

        public Bitrate() {
        }

        public Bitrate(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

    }

    /**
     * A value-and-supported pair for quality, stored as given.
     */
    public static class Quality implements Serializable {

        private String value;
        private String supported;

        public Quality() {
        }

        public Quality(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

    }

    /**
     * Gop holds a value and a range, with no supported field. Both are strings, and the value is
     * never checked against the range.
     */
    public static class Gop implements Serializable {

        private String value;
        private String range;

        public Gop() {
        }

        public Gop(String value, String range) {
            this.value = value;
            this.range = range;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

    }

    /**
     * Holds one value string and nothing else. It is reachable only through VideoFormat's setter,
     * since the constructor omits it.
     */
    public static class Supbc implements Serializable {

        private String value;

        public Supbc() {
        }

        public Supbc(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * SefdefBitrate adds one level of nesting and holds only a BitrateMode, so a reader goes
     * VideoFormat, then SefdefBitrate, then BitrateMode, then the Data list, and must null-check
     * each step.
     */
    public static class SefdefBitrate implements Serializable {

        private BitrateMode bitratemode;

        public SefdefBitrate() {
        }

        public SefdefBitrate(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }

        public BitrateMode getBitratemode() {
            return bitratemode;
        }

        public void setBitratemode(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }

    }

    /**
     * The Data list is stored as passed and returned as stored, and it starts null from the
     * no-argument constructor.
     */
    public static class BitrateMode implements Serializable {

        private List<Data> data;

        public BitrateMode() {
        }

        public BitrateMode(List<Data> data) {
            this.data = data;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

    }

    /**
     * Each Data entry names a resolution id with min and max strings. Nothing here links
     * resolutionid to the Resolution holder, checks that min is below max, or prevents two entries
     * with the same id.
     */
    public static class Data implements Serializable {

        private String resolutionid;
        private String min;
        private String max;

        public Data() {
        }

        public Data(String resolutionid, String min, String max) {
            this.resolutionid = resolutionid;
            this.min = min;
            this.max = max;
        }

        public String getResolutionid() {
            return resolutionid;
        }

        public void setResolutionid(String resolutionid) {
            this.resolutionid = resolutionid;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

    }

    /**
     * OnvifSupport pairs a bitrate range string with a ResoSupport, and it is attached only
     * through VideoFormat's setter.
     */
    public static class OnvifSupport implements Serializable {

        private String bitrateRange;
        private ResoSupport resoSupport;

        public OnvifSupport() {
        }

        public OnvifSupport(String bitrateRange, ResoSupport resoSupport) {
            this.bitrateRange = bitrateRange;
            this.resoSupport = resoSupport;
        }

        public String getBitrateRange() {
            return bitrateRange;
        }

        public void setBitrateRange(String bitrateRange) {
            this.bitrateRange = bitrateRange;
        }

        public ResoSupport getResoSupport() {
            return resoSupport;
        }

        public void setResoSupport(ResoSupport resoSupport) {
            this.resoSupport = resoSupport;
        }

    }

    /**
     * ResoSupport wraps the Reso list in one more object, which starts null and is stored as
     * passed.
     */
    public static class ResoSupport implements Serializable {

        private List<Reso> reso;

        public ResoSupport() {
        }

        public ResoSupport(List<Reso> reso) {
            this.reso = reso;
        }

        public List<Reso> getReso() {
            return reso;
        }

        public void setReso(List<Reso> reso) {
            this.reso = reso;
        }

    }

    /**
     * Reso has the same id, min and max string shape as Data but is a separate type, so a list of
     * one cannot be assigned to a field of the other. No ordering or range check is made.
     */
    public static class Reso implements Serializable {

        private String id;
        private String min;
        private String max;

        public Reso() {
        }

        public Reso(String id, String min, String max) {
            this.id = id;
            this.min = min;
            this.max = max;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

    }
}
