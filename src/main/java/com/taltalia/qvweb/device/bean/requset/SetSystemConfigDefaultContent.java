/*
 * Builds the setsystemconfigdefaultcontent XML request, whose path runs system, then config, then
 * defsntype, a single string. The nested classes are named System and Config, so System shadows
 * java.lang.System throughout this file.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setsystemconfigdefaultcontent", strict = false)
public class SetSystemConfigDefaultContent {

    @Element(name = "system", required = false)
    private System system;

    public SetSystemConfigDefaultContent() {
    }

    public System getSystem() {
        return system;
    }

    public void setSystem(System system) {
        this.system = system;
    }

    /**
     * Inside this file, System refers to this nested type; use java.lang.System explicitly for the
     * standard class.
     */
    @Root(name = "system", strict = false)
    public static class System {

        /**
         * Resolves to System.Config, the nested class below that has defsntype, and not the empty
         * outer Config, because the nearest enclosing scope wins.
         */
        @Element(name = "config", required = false)
        private Config config;

        public System() {
        }

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        @Root(name = "config", strict = false)
        public static class Config {

            @Element(name = "defsntype", required = false)
            private String defsntype;

            public Config() {
            }

            public String getDefsntype() {
                return defsntype;
            }

            public void setDefsntype(String defsntype) {
                this.defsntype = defsntype;
            }

        }

    }

    @Root(name = "config", strict = false)
    public static class Config {

        public Config() {
        }

    }

}
