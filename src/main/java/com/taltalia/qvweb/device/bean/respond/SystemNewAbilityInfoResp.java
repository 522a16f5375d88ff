/*
 * Deserializes a system ability reply down to the alarm element, which holds input and output
 * counts and an events text. It also converts the ability subtree into QvDeviceAbilityInfo through
 * Gson. The path is envelope, body, content, system, ability, alarm, and the conversion needs
 * body, content and system to be present.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.google.gson.Gson;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class SystemNewAbilityInfoResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Gson serializes the Ability bean field by field through reflection, so events is carried
     * into the JSON tree even though it has no getter. fromJson then binds members onto
     * QvDeviceAbilityInfo fields by Java field name. A missing body, content or system throws
     * NullPointerException from the getter chain, and a null ability gives a null result.
     */
    public QvDeviceAbilityInfo convertToQvDeviceAbilityInfo() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(body.getContent().getSystem().getAbility()), QvDeviceAbilityInfo.class);
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * A missing error tag reads as 0.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public void setError(int error) {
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
         * Within this class the name System refers to the nested type and hides java.lang.System.
         */
        @Element(name = "system", required = false)
        private System system;

        public System getSystem() {
            return system;
        }

        public void setSystem(System system) {
            this.system = system;
        }
    }

    @Root(name = "system", strict = false)
    public static class System {

        @Element(name = "ability", required = false)
        private Ability ability;

        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }
    }

    @Root(name = "ability", strict = false)
    public static class Ability {

        @Element(name = "alarm", required = false)
        private Alarm alarm;

        public Alarm getAlarm() {
            return alarm;
        }

        public void setAlarm(Alarm alarm) {
            this.alarm = alarm;
        }
    }

    @Root(name = "alarm", strict = false)
    public static class Alarm {

        /**
         * Primitive, so a missing alarmin or alarmout tag reads as 0.
         */
        @Element(name = "alarmin", required = false)
        private int alarmIn;
        @Element(name = "alarmout", required = false)
        private int alarmOut;
        /**
         * Raw text with no accessor; it reaches callers only through the Gson conversion, which
         * reads fields directly.
         */
        @Element(name = "events", required = false)
        private String events;

        public int getAlarmIn() {
            return alarmIn;
        }

        public void setAlarmIn(int alarmIn) {
            this.alarmIn = alarmIn;
        }

        public int getAlarmOut() {
            return alarmOut;
        }

        public void setAlarmOut(int alarmOut) {
            this.alarmOut = alarmOut;
        }
    }
}
