/*
 * Maps a device's XML alarm-ability reply onto Java objects using the Simple XML framework. An
 * envelope root holds a body, the body holds an error code and optional content, and the content
 * holds an ability record of integer flags, one per alarm kind. Deserialization walks that nesting
 * from the top down, creating each level through its no-argument constructor and filling fields
 * from elements whose names match the annotations. Only the body element is required, so callers
 * who chain getBody(), getContent() and getAbility() must check each link for null. A flag whose
 * element is missing reads as 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, elements in the reply that have no matching field here are skipped
 * instead of failing the parse.
 */
@Root(name = "envelope", strict = false)
public class GetDeviceAlarmAbilityByCgiResp {

    /**
     * No name is given, so the element name comes from the field, "body". Required defaults to
     * true, so an envelope without a body element makes deserialization throw instead of leaving
     * this null.
     */
    @Element
    private Body body;

    /**
     * Lets code wrap an existing Body directly. The parameter carries no annotation, so Simple XML
     * uses the no-argument constructor below when it reads a reply.
     */
    public GetDeviceAlarmAbilityByCgiResp(Body body) {
        this.body = body;
    }

    /**
     * Needed by the deserializer, which creates the object empty and then injects the body field
     * by reflection.
     */
    public GetDeviceAlarmAbilityByCgiResp() {

    }

    /**
     * Never null after a successful parse, because body is required. It can still be null on an
     * instance built with the no-argument constructor.
     */
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
    
    // body
    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * Optional. A body with no error element leaves this at 0, which cannot be told apart from
         * a device that explicitly reported 0. The value is stored as received, with no check
         * here.
         */
        @Element(name = "error", required = false)
        private int error;
        
        /**
         * Also optional. When the device omits content, getContent() returns null, so callers must
         * test it before reaching the ability.
         */
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        /**
         * Used by the deserializer. The fields keep their Java defaults, error 0 and content null,
         * until matching elements are read.
         */
        public Body() {

        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }
    
    // content
    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Null when the content element has no ability child.
         */
        @Element(name = "ability", required = false)
        private Ability ability;

        public Content(Ability ability) {
            this.ability = ability;
        }

        /**
         * Needed by the deserializer, since the other constructor's parameter is not annotated.
         */
        public Content() {
        }

        /**
         * The last link of the chain, so any caller reading a flag has to guard this against null
         * as well.
         */
        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }
    }
    
    // ability
    @Root(name = "ability", strict = false)
    public static class Ability {

        /**
         * The same rule holds for every flag below. The annotation name is the exact,
         * case-sensitive XML element name, while the Java field name is free, so a field can be
         * renamed safely but the annotation string cannot. Each flag is an optional int, so a
         * missing element reads as 0: a reply holding only <videolost>1</videolost> yields
         * videoLost 1 and all other flags 0. Element text that is not a decimal integer cannot be
         * converted and makes the parse fail.
         */
        @Element(name = "videolost", required = false)
        private int videoLost;
        @Element(name = "videoshelter", required = false)
        private int videoShelter;
        @Element(name = "motiondetection", required = false)
        private int motionDetection;
        @Element(name = "area_lose", required = false)
        private int areaLose;
        /**
         * The element name joins a run-together word and an underscore, "suddenscene_change", so
         * it must be copied exactly and not derived from the field name.
         */
        @Element(name = "suddenscene_change", required = false)
        private int suddenSceneChange;
        @Element(name = "defocus", required = false)
        private int defocus;
        @Element(name = "face_detect", required = false)
        private int faceDetect;
        @Element(name = "sensor", required = false)
        private int sensor;
        @Element(name = "audio_exception", required = false)
        private int audioException;
        @Element(name = "no_recordable", required = false)
        private int noRecordable;
        /**
         * The mixed case in "isTrueN" must match letter for letter. A lowercase "istruen" element
         * would be skipped by the non-strict root and leave this field at 0.
         */
        @Element(name = "isTrueN", required = false)
        private int isTrueN;
        @Element(name = "area_in", required = false)
        private int areaIn;
        @Element(name = "area_out", required = false)
        private int areaOut;
        @Element(name = "area_intrusion", required = false)
        private int areaIntrusion;
        @Element(name = "area_park", required = false)
        private int areaPark;
        @Element(name = "area_left", required = false)
        private int areaLeft;
        @Element(name = "cross_line", required = false)
        private int crossLine;
        /**
         * The same case rule applies: only an upper-case SMART element fills this field.
         */
        @Element(name = "SMART", required = false)
        private int SMART;
        @Element(name = "peoplecounting", required = false)
        private int peoplecounting;
        /**
         * The Java name is camelCase while the element uses underscores. The lpr_ fields below
         * keep the underscore spelling in Java too, so their accessors are named getLpr_... and
         * setLpr_....
         */
        @Element(name = "hard_disk_error", required = false)
        private int hardDiskError;
        @Element(name = "lpr_general", required = false)
        private int lpr_general;
        @Element(name = "lpr_blocklist", required = false)
        private int lpr_blocklist;
        @Element(name = "lpr_allowlist", required = false)
        private int lpr_allowlist;
        @Element(name = "lpr_detection", required = false)
        private int lpr_detection;
        @Element(name = "area_wander", required = false)
        private int areaWander;
        @Element(name = "area_move", required = false)
        private int areaMove;
        @Element(name = "area_crowd", required = false)
        private int areaCrowd;
        /**
         * Field names in this class mix camelCase and underscore styles, and each accessor follows
         * its own field's spelling. For example, getArea_crowd_ex reads this field, while
         * getAreaCrowd reads areaCrowd.
         */
        @Element(name = "area_crowd_ex", required = false)
        private int area_crowd_ex;
        @Element(name = "peds_detection", required = false)
        private int pedsDetection;
        @Element(name = "vehc_detection", required = false)
        private int vehcDetection;
        @Element(name = "power_off", required = false)
        private int power_off;

        @Element(name = "low_power", required = false)
        private int low_power;

        @Element(name = "appeventnetabort", required = false)
        private int appeventnetabort;

        @Element(name = "ip_conflict", required = false)
        private int ip_conflict;

        @Element(name = "lpr_suc_rec", required = false)
        private int lpr_suc_rec;

        @Element(name = "lpr_str_plate", required = false)
        private int lpr_str_plate;

        @Element(name = "fire_detect", required = false)
        private int fire_detect;

        @Element(name = "smoke_detect", required = false)
        private int smoke_detect;
		
		/**
		 * Read from its own element, separately from fire_detect and smoke_detect above. None of
		 * the three is derived from the others.
		 */
		@Element(name = "smoke_fire_detect", required = false)
        private int smoke_fire_detect;
		
        @Element(name = "modbus", required = false)
        private int modbus;
		
        @Element(name = "line_cross_count", required = false)
        private int line_cross_count;

        @Element(name = "ipc_alarm_input", required = false)
        private int ipc_alarm_input;

        /**
         * Each pp element pairs an area or line kind with a peds, vehc or bike suffix, and each
         * pairing is a separate element. A device can therefore report one target type while the
         * others stay 0.
         */
        @Element(name = "ppareain_peds", required = false)
        private int ppAreaInPeds;

        @Element(name = "ppareain_vehc", required = false)
        private int ppAreaInVehc;

        @Element(name = "ppareaintrusion_peds", required = false)
        private int ppAreaIntrusionPeds;

        @Element(name = "ppareaintrusion_vehc", required = false)
        private int ppAreaIntrusionVehc;

        @Element(name = "ppareaout_peds", required = false)
        private int ppAreaOutPeds;

        @Element(name = "ppareaout_vehc", required = false)
        private int ppAreaOutVehc;

        @Element(name = "ppcrossline_peds", required = false)
        private int ppCrossLinePeds;

        @Element(name = "ppcrossline_vehc", required = false)
        private int ppCrossLineVehc;

        @Element(name = "ppareain_bike", required = false)
        private int ppareain_bike;

        @Element(name = "ppareaintrusion_bike", required = false)
        private int ppareaintrusion_bike;

        @Element(name = "ppareaout_bike", required = false)
        private int ppareaout_bike;

        @Element(name = "ppcrossline_bike", required = false)
        private int ppcrossline_bike;

        /**
         * The smd_ flags follow the same pattern: one element per suffix, each read on its own.
         */
        @Element(name = "smd_bike", required = false)
        private int smdBike;

        @Element(name = "smd_peds", required = false)
        private int smdPeds;

        @Element(name = "smd_vehc", required = false)
        private int smdVehc;

        @Element(name = "audio_detection", required = false)
        private int audio_detection;

        @Element(name = "audio_down", required = false)
        private int audio_down;

        @Element(name = "audio_up", required = false)
        private int audio_up;
		
		@Element(name = "temp_detect", required = false)
        private int temp_detect;
		
		@Element(name = "temp_compare", required = false)
        private int temp_compare;
		
		/**
		 * This is the last flag. Adding another needs a field with its exact element name here,
		 * plus a getter and a setter below, because callers reach the values only through the
		 * accessors.
		 */
		@Element(name = "no_space", required = false)
        private int no_space;


        /**
         * The getters are plain reads with no translation, so a caller sees exactly the integer
         * parsed from the reply, or 0 when the element was absent.
         */
        public int getAppeventnetabort() {
            return appeventnetabort;
        }

        public int getAreaCrowd() {
            return areaCrowd;
        }

        public int getAreaIn() {
            return areaIn;
        }

        public int getAreaIntrusion() {
            return areaIntrusion;
        }

        public int getAreaLeft() {
            return areaLeft;
        }

        public int getAreaLose() {
            return areaLose;
        }

        public int getAreaMove() {
            return areaMove;
        }

        public int getAreaOut() {
            return areaOut;
        }

        public int getAreaPark() {
            return areaPark;
        }

        public int getAreaWander() {
            return areaWander;
        }

        public int getArea_crowd_ex() {
            return area_crowd_ex;
        }

        public int getAudioException() {
            return audioException;
        }

        public int getAudio_down() {
            return audio_down;
        }

        public int getAudio_up() {
            return audio_up;
        }

        /**
         * The accessor name drops the underscore that the field keeps, so a search by field name
         * will not find it. The paired setter is setAudiodetection.
         */
        public int getAudiodetection() {
            return audio_detection;
        }

        public int getCrossLine() {
            return crossLine;
        }

        public int getDefocus() {
            return defocus;
        }

        public int getFaceDetect() {
            return faceDetect;
        }

        public int getFire_detect() {
            return fire_detect;
        }

        public int getHardDiskError() {
            return hardDiskError;
        }

        public int getIp_conflict() {
            return ip_conflict;
        }

        public int getIpc_alarm_input() {
            return ipc_alarm_input;
        }

        public int getIsTrueN() {
            return isTrueN;
        }

        public int getLine_cross_count() {
            return line_cross_count;
        }

        public int getLow_power() {
            return low_power;
        }

        public int getLpr_allowlist() {
            return lpr_allowlist;
        }

        public int getLpr_blocklist() {
            return lpr_blocklist;
        }

        public int getLpr_detection() {
            return lpr_detection;
        }

        public int getLpr_general() {
            return lpr_general;
        }

        public int getLpr_str_plate() {
            return lpr_str_plate;
        }

        public int getLpr_suc_rec() {
            return lpr_suc_rec;
        }

        public int getModbus() {
            return modbus;
        }

        public int getMotionDetection() {
            return motionDetection;
        }

        public int getNoRecordable() {
            return noRecordable;
        }

        public int getNo_space() {
            return no_space;
        }

        public int getPedsDetection() {
            return pedsDetection;
        }

        public int getPeoplecounting() {
            return peoplecounting;
        }

        public int getPower_off() {
            return power_off;
        }

        public int getPpAreaInPeds() {
            return ppAreaInPeds;
        }

        public int getPpAreaInVehc() {
            return ppAreaInVehc;
        }

        public int getPpAreaIntrusionPeds() {
            return ppAreaIntrusionPeds;
        }

        public int getPpAreaIntrusionVehc() {
            return ppAreaIntrusionVehc;
        }

        public int getPpAreaOutPeds() {
            return ppAreaOutPeds;
        }

        public int getPpAreaOutVehc() {
            return ppAreaOutVehc;
        }

        public int getPpCrossLinePeds() {
            return ppCrossLinePeds;
        }

        public int getPpCrossLineVehc() {
            return ppCrossLineVehc;
        }

        public int getPpareain_bike() {
            return ppareain_bike;
        }

        public int getPpareaintrusion_bike() {
            return ppareaintrusion_bike;
        }

        public int getPpareaout_bike() {
            return ppareaout_bike;
        }

        public int getPpcrossline_bike() {
            return ppcrossline_bike;
        }

        public int getSMART() {
            return SMART;
        }

        public int getSensor() {
            return sensor;
        }

        public int getSmdBike() {
            return smdBike;
        }

        public int getSmdPeds() {
            return smdPeds;
        }

        public int getSmdVehc() {
            return smdVehc;
        }

        public int getSmoke_detect() {
            return smoke_detect;
        }

    /**
     * Indented less than its neighbours, but still a member of Ability because it sits inside that
     * class's braces.
     */
    public int getSmoke_fire_detect() {
        return smoke_fire_detect;
    }

        public int getSuddenSceneChange() {
            return suddenSceneChange;
        }

        public int getTemp_compare() {
            return temp_compare;
        }

        public int getTemp_detect() {
            return temp_detect;
        }

        public int getVehcDetection() {
            return vehcDetection;
        }

        public int getVideoLost() {
            return videoLost;
        }

        public int getVideoShelter() {
            return videoShelter;
        }

        /**
         * The setters assign without validation, so any int, including a negative one, is stored.
         * The XML reader fills the fields directly and does not call these setters, so they matter
         * only to code that builds an ability by hand.
         */
        public void setAppeventnetabort(int appeventnetabort) {
            this.appeventnetabort = appeventnetabort;
        }

        public void setAreaCrowd(int areaCrowd) {
            this.areaCrowd = areaCrowd;
        }

        public void setAreaIn(int areaIn) {
            this.areaIn = areaIn;
        }

        public void setAreaIntrusion(int areaIntrusion) {
            this.areaIntrusion = areaIntrusion;
        }

        public void setAreaLeft(int areaLeft) {
            this.areaLeft = areaLeft;
        }

        public void setAreaLose(int areaLose) {
            this.areaLose = areaLose;
        }

        public void setAreaMove(int areaMove) {
            this.areaMove = areaMove;
        }

        public void setAreaOut(int areaOut) {
            this.areaOut = areaOut;
        }

        public void setAreaPark(int areaPark) {
            this.areaPark = areaPark;
        }

        public void setAreaWander(int areaWander) {
            this.areaWander = areaWander;
        }

        public void setArea_crowd_ex(int area_crowd_ex) {
            this.area_crowd_ex = area_crowd_ex;
        }

        public void setAudioException(int audioException) {
            this.audioException = audioException;
        }

        public void setAudio_down(int audio_down) {
            this.audio_down = audio_down;
        }

        public void setAudio_up(int audio_up) {
            this.audio_up = audio_up;
        }

        /**
         * Writes audio_detection, matching getAudiodetection and not a name built from the field.
         */
        public void setAudiodetection(int audio_detection) {
            this.audio_detection = audio_detection;
        }

        public void setCrossLine(int crossLine) {
            this.crossLine = crossLine;
        }

        public void setDefocus(int defocus) {
            this.defocus = defocus;
        }

        public void setFaceDetect(int faceDetect) {
            this.faceDetect = faceDetect;
        }

        public void setFire_detect(int fire_detect) {
            this.fire_detect = fire_detect;
        }

        public void setHardDiskError(int hardDiskError) {
            this.hardDiskError = hardDiskError;
        }

        public void setIp_conflict(int ip_conflict) {
            this.ip_conflict = ip_conflict;
        }

        public void setIpc_alarm_input(int ipc_alarm_input) {
            this.ipc_alarm_input = ipc_alarm_input;
        }

        public void setIsTrueN(int isTrueN) {
            this.isTrueN = isTrueN;
        }

        public void setLine_cross_count(int line_cross_count) {
            this.line_cross_count = line_cross_count;
        }

        public void setLow_power(int low_power) {
            this.low_power = low_power;
        }

        public void setLpr_allowlist(int lpr_allowlist) {
            this.lpr_allowlist = lpr_allowlist;
        }

        public void setLpr_blocklist(int lpr_blocklist) {
            this.lpr_blocklist = lpr_blocklist;
        }

        public void setLpr_detection(int lpr_detection) {
            this.lpr_detection = lpr_detection;
        }

        public void setLpr_general(int lpr_general) {
            this.lpr_general = lpr_general;
        }

        public void setLpr_str_plate(int lpr_str_plate) {
            this.lpr_str_plate = lpr_str_plate;
        }

        public void setLpr_suc_rec(int lpr_suc_rec) {
            this.lpr_suc_rec = lpr_suc_rec;
        }

        public void setModbus(int modbus) {
            this.modbus = modbus;
        }

        public void setMotionDetection(int motionDetection) {
            this.motionDetection = motionDetection;
        }

        public void setNoRecordable(int noRecordable) {
            this.noRecordable = noRecordable;
        }

        public void setNo_space(int no_space) {
            this.no_space = no_space;
        }

        public void setPedsDetection(int pedsDetection) {
            this.pedsDetection = pedsDetection;
        }

        public void setPeoplecounting(int peoplecounting) {
            this.peoplecounting = peoplecounting;
        }

        public void setPower_off(int power_off) {
            this.power_off = power_off;
        }

        public void setPpAreaInPeds(int ppAreaInPeds) {
            this.ppAreaInPeds = ppAreaInPeds;
        }

        public void setPpAreaInVehc(int ppAreaInVehc) {
            this.ppAreaInVehc = ppAreaInVehc;
        }

        public void setPpAreaIntrusionPeds(int ppAreaIntrusionPeds) {
            this.ppAreaIntrusionPeds = ppAreaIntrusionPeds;
        }

        public void setPpAreaIntrusionVehc(int ppAreaIntrusionVehc) {
            this.ppAreaIntrusionVehc = ppAreaIntrusionVehc;
        }

        public void setPpAreaOutPeds(int ppAreaOutPeds) {
            this.ppAreaOutPeds = ppAreaOutPeds;
        }

        public void setPpAreaOutVehc(int ppAreaOutVehc) {
            this.ppAreaOutVehc = ppAreaOutVehc;
        }

        public void setPpCrossLinePeds(int ppCrossLinePeds) {
            this.ppCrossLinePeds = ppCrossLinePeds;
        }

        public void setPpCrossLineVehc(int ppCrossLineVehc) {
            this.ppCrossLineVehc = ppCrossLineVehc;
        }

        public void setPpareain_bike(int ppareain_bike) {
            this.ppareain_bike = ppareain_bike;
        }

        public void setPpareaintrusion_bike(int ppareaintrusion_bike) {
            this.ppareaintrusion_bike = ppareaintrusion_bike;
        }

        public void setPpareaout_bike(int ppareaout_bike) {
            this.ppareaout_bike = ppareaout_bike;
        }

        public void setPpcrossline_bike(int ppcrossline_bike) {
            this.ppcrossline_bike = ppcrossline_bike;
        }

        public void setSMART(int SMART) {
            this.SMART = SMART;
        }

        public void setSensor(int sensor) {
            this.sensor = sensor;
        }

        public void setSmdBike(int smdBike) {
            this.smdBike = smdBike;
        }

        public void setSmdPeds(int smdPeds) {
            this.smdPeds = smdPeds;
        }

        public void setSmdVehc(int smdVehc) {
            this.smdVehc = smdVehc;
        }

        public void setSmoke_detect(int smoke_detect) {
            this.smoke_detect = smoke_detect;
        }

     /**
      * Like its getter, this sits at a shallower indent but belongs to Ability.
      */
     public void setSmoke_fire_detect(int smoke_fire_detect) {
            this.smoke_fire_detect = smoke_fire_detect;
        }

        public void setSuddenSceneChange(int suddenSceneChange) {
            this.suddenSceneChange = suddenSceneChange;
        }

        public void setTemp_compare(int temp_compare) {
            this.temp_compare = temp_compare;
        }

        public void setTemp_detect(int temp_detect) {
            this.temp_detect = temp_detect;
        }

        public void setVehcDetection(int vehcDetection) {
            this.vehcDetection = vehcDetection;
        }

        public void setVideoLost(int videoLost) {
            this.videoLost = videoLost;
        }

        public void setVideoShelter(int videoShelter) {
            this.videoShelter = videoShelter;
        }
    }

    
}
