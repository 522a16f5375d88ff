/*
 * Wraps one string nameplate, set by the one-argument constructor or the setter and null after the
 * no-argument constructor until set.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class NameplateContent {

    private String nameplate;

    public NameplateContent() {
    }

    public NameplateContent(String nameplate) {
        this.nameplate = nameplate;
    }

    public String getNameplate() {
        return nameplate;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }

}
