/*
 * Describes a device's video encoding configuration as returned in XML, bound by Simple XML from
 * envelope/body/content into one Channel per channel element. Each Channel holds an id and up to
 * four streams (main, sub, alarm and third), which share their fields through the abstract Stream
 * base and differ only in element name. A stream's VideoFormat carries the current value and
 * supported choices for each encoding setting, frame-rate and GOP ranges, and per-resolution
 * bitrate limits. All roots are non-strict and all elements optional, so absent parts come back
 * null and unknown ones are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetVideoConfigResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * Integer rather than int, so a reply with no error element leaves null instead of 0.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;

        public Integer getError() {
            return error;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Inline list: channel elements repeat directly under content, one Channel each in
         * document order, so two channel children give a two-entry list; with none the field is
         * left null.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * Kept as text; nothing here parses or validates it.
         */
        @Element(name = "id", required = false)
        private String id;
        /**
         * Four stream slots, each optional; a channel that lists only mainstream leaves the other
         * three null.
         */
        @Element(name = "mainstream", required = false)
        private MainStream mainstream;
        @Element(name = "substream", required = false)
        private SubStream substream;
        @Element(name = "alarmstream", required = false)
        private AlarmStream alarmstream;
        @Element(name = "thirdstream", required = false)
        private ThirdStream thirdstream;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public MainStream getMainstream() {
            return mainstream;
        }

        public void setMainstream(MainStream mainstream) {
            this.mainstream = mainstream;
        }

        public SubStream getSubstream() {
            return substream;
        }

        public void setSubstream(SubStream substream) {
            this.substream = substream;
        }

        public AlarmStream getAlarmstream() {
            return alarmstream;
        }

        public void setAlarmstream(AlarmStream alarmstream) {
            this.alarmstream = alarmstream;
        }

        public ThirdStream getThirdstream() {
            return thirdstream;
        }

        public void setThirdstream(ThirdStream thirdstream) {
            this.thirdstream = thirdstream;
        }
    }

    public abstract static class Stream {

        @Element(name = "videoformat", required = false)
        private VideoFormat videoformat;
        @Element(name = "audioformat", required = false)
        private AudioFormat audioformat;
        @Element(name = "h264plus", required = false)
        private H264plus h264plus;
        /**
         * Stream-level greyenabled, separate from the greyenabled inside VideoFormat; each is read
         * when present, and neither is derived from the other.
         */
        @Element(name = "greyenabled", required = false)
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

        /**
         * Boxed Boolean: null when the element is absent, so unboxing it without a check throws
         * NullPointerException.
         */
        public Boolean getGreyenabled() {
            return greyenabled;
        }

        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }
    }

    /**
     * The four subclasses add no fields; they give each Channel field a distinct concrete type and
     * root name, which also lets BaseConfigRespStream be typed to one kind of stream.
     */
    @Root(name = "mainstream", strict = false)
    public static class MainStream extends Stream {
    }

    @Root(name = "substream", strict = false)
    public static class SubStream extends Stream {
    }

    @Root(name = "alarmstream", strict = false)
    public static class AlarmStream extends Stream {
    }

    @Root(name = "thirdstream", strict = false)
    public static class ThirdStream extends Stream {
    }

    /**
     * Per-stream encoding settings. Most entries are Option pairs of a current value and a
     * supported text, while fps, gop, supbc, sefdefbitrate and onvifsupport each have their own
     * shape.
     */
    @Root(name = "videoformat", strict = false)
    public static class VideoFormat {

        @Element(name = "enabled", required = false)
        private Boolean enabled;
        @Element(name = "compression", required = false)
        private Option compression;
        @Element(name = "encodingcomplexity", required = false)
        private Option encodingcomplexity;
        @Element(name = "resolution", required = false)
        private Option resolution;
        @Element(name = "fps", required = false)
        private Fps fps;
        @Element(name = "bitratecontrol", required = false)
        private Option bitratecontrol;
        @Element(name = "quality", required = false)
        private Option quality;
        @Element(name = "bitrate", required = false)
        private Option bitrate;
        @Element(name = "supbc", required = false)
        private Supbc supbc;
        /**
         * Per-resolution bitrate bounds, nested as sefdefbitrate/bitratemode/data.
         */
        @Element(name = "sefdefbitrate", required = false)
        private Sefdefbitrate sefdefbitrate;
        /**
         * A second per-resolution bitrate table, nested as onvifsupport/resosupport/reso, held
         * beside a single bitraterange string.
         */
        @Element(name = "onvifsupport", required = false)
        private OnvifSupport onvifSupport;
        @Element(name = "gop", required = false)
        private Gop gop;
        @Element(name = "greyenabled", required = false)
        private Boolean greyenabled;

        /**
         * An is-prefixed method that returns a boxed Boolean; null means the enabled element was
         * absent, not false.
         */
        public Boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public Option getCompression() {
            return compression;
        }

        public void setCompression(Option compression) {
            this.compression = compression;
        }

        public Option getEncodingcomplexity() {
            return encodingcomplexity;
        }

        public void setEncodingcomplexity(Option encodingcomplexity) {
            this.encodingcomplexity = encodingcomplexity;
        }

        public Option getResolution() {
            return resolution;
        }

        public void setResolution(Option resolution) {
            this.resolution = resolution;
        }

        public Fps getFps() {
            return fps;
        }

        public void setFps(Fps fps) {
            this.fps = fps;
        }

        public Option getBitratecontrol() {
            return bitratecontrol;
        }

        public void setBitratecontrol(Option bitratecontrol) {
            this.bitratecontrol = bitratecontrol;
        }

        public Option getQuality() {
            return quality;
        }

        public void setQuality(Option quality) {
            this.quality = quality;
        }

        public Option getBitrate() {
            return bitrate;
        }

        public void setBitrate(Option bitrate) {
            this.bitrate = bitrate;
        }

        public Supbc getSupbc() {
            return supbc;
        }

        public void setSupbc(Supbc supbc) {
            this.supbc = supbc;
        }

        public Sefdefbitrate getSefdefbitrate() {
            return sefdefbitrate;
        }

        public void setSefdefbitrate(Sefdefbitrate sefdefbitrate) {
            this.sefdefbitrate = sefdefbitrate;
        }

        public OnvifSupport getOnvifSupport() {
            return onvifSupport;
        }

        public void setOnvifSupport(OnvifSupport onvifSupport) {
            this.onvifSupport = onvifSupport;
        }

        public Gop getGop() {
            return gop;
        }

        public void setGop(Gop gop) {
            this.gop = gop;
        }

        public Boolean isGreyenabled() {
            return greyenabled;
        }

        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }
    }

    public static class Option {

        @Element(name = "value", required = false)
        private String value;
        @Element(name = "supported", required = false)
        private String supported;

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
     * All three parts stay text. A reply with value 25 and max 30 gives the strings "25" and "30",
     * so comparing them needs numeric parsing, because string order would rank "100" below "25".
     */
    @Root(name = "fps", strict = false)
    public static class Fps {

        @Element(name = "value", required = false)
        private String value;
        @Element(name = "range", required = false)
        private String range;
        @Element(name = "max", required = false)
        private String max;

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

    @Root(name = "supbc", strict = false)
    public static class Supbc {

        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "sefdefbitrate", strict = false)
    public static class Sefdefbitrate {

        @Element(name = "bitratemode", required = false)
        private BitrateMode bitratemode;

        public BitrateMode getBitratemode() {
            return bitratemode;
        }

        public void setBitratemode(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }
    }

    /**
     * Inline data entries under bitratemode, each a resolutionid with min and max strings; with
     * none present the list is left null.
     */
    @Root(name = "bitratemode", strict = false)
    public static class BitrateMode {

        @ElementList(entry = "data", inline = true, required = false)
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    @Root(name = "data", strict = false)
    public static class Data {

        @Element(name = "resolutionid", required = false)
        private String resolutionid;
        @Element(name = "min", required = false)
        private String min;
        @Element(name = "max", required = false)
        private String max;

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

    @Root(name = "onvifsupport", strict = false)
    public static class OnvifSupport {

        /**
         * A single range kept as raw text beside the per-resolution reso entries and never checked
         * against them.
         */
        @Element(name = "bitraterange", required = false)
        private String bitrateRange;
        @Element(name = "resosupport", required = false)
        private ResoSupport resoSupport;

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

    @Root(name = "resosupport", strict = false)
    public static class ResoSupport {

        /**
         * Inline reso entries in document order; null when resosupport has none.
         */
        @ElementList(entry = "reso", inline = true, required = false)
        private List<Reso> reso;

        public List<Reso> getReso() {
            return reso;
        }

        public void setReso(List<Reso> reso) {
            this.reso = reso;
        }
    }

    /**
     * All three fields are text: a reso with min 512 and max 8192 yields "512" and "8192", which
     * are left for the caller to parse.
     */
    @Root(name = "reso", strict = false)
    public static class Reso {

        @Element(name = "id", required = false)
        private String id;
        @Element(name = "min", required = false)
        private String min;
        @Element(name = "max", required = false)
        private String max;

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

    @Root(name = "gop", strict = false)
    public static class Gop {

        /**
         * GOP value and range are both text; the range string is not split here or checked against
         * value.
         */
        @Element(name = "value", required = false)
        private String value;
        @Element(name = "range", required = false)
        private String range;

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
     * AudioFormat and H264plus each carry only an enabled flag, which is null when that element is
     * missing.
     */
    @Root(name = "audioformat", strict = false)
    public static class AudioFormat {

        @Element(name = "enabled", required = false)
        private Boolean enabled;

        public Boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
    }

    @Root(name = "h264plus", strict = false)
    public static class H264plus {

        @Element(name = "enabled", required = false)
        private Boolean enabled;

        public Boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Has no Simple XML annotations, so it is not bound from the reply; it is a plain holder for
     * one stream, with T bounded by Stream, so BaseConfigRespStream<SubStream>, for example,
     * accepts only a SubStream.
     */
    public static class BaseConfigRespStream<T extends Stream> {

        /**
         * Starts null and is filled only through setStream.
         */
        private T stream;

        public T getStream() {
            return stream;
        }

        public void setStream(T stream) {
            this.stream = stream;
        }
    }
}
