/*
 * Holds a list of Call entries, each with channel, name and a nested Time object whose max_level,
 * min_level, level and step are all strings. Values pass only through getters and setters, and
 * nothing here relates level to the max_level and min_level bounds.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceCallTimeInfoContentResp {

    private List<GetDeviceCallTimeInfoContentResp.Call> call;

    public List<GetDeviceCallTimeInfoContentResp.Call> getCall() {
        return call;
    }

    public void setCall(List<GetDeviceCallTimeInfoContentResp.Call> call) {
        this.call = call;
    }

    public static class Call {

        /**
         * A single object, not a list, and null until setTime is called.
         */
        private Time time;

        private String channel;

        private String name;

        public Time getTime() {
            return time;
        }

        public void setTime(Time time) {
            this.time = time;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * JavaBean introspection turns getMax_level into the property max_level, so renaming these
         * underscore accessors changes the property names a bean-based mapper sees.
         */
        public static class Time {

            private String max_level;

            private String min_level;

            private String level;

            private String step;

            public String getMax_level() {
                return max_level;
            }

            public void setMax_level(String max_level) {
                this.max_level = max_level;
            }

            public String getMin_level() {
                return min_level;
            }

            public void setMin_level(String min_level) {
                this.min_level = min_level;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getStep() {
                return step;
            }

            public void setStep(String step) {
                this.step = step;
            }

        }

    }

}
