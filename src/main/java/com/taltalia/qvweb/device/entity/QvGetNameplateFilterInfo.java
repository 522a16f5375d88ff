/*
 * Holds three strings, normal, special and charRules, in a serializable bean. The no-argument
 * constructor leaves all three null for filling through setters, while the three-argument one sets
 * them in that order; the values are stored as given, without validation.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvGetNameplateFilterInfo implements Serializable {

    private String normal;
    private String special;
    private String charRules;

    public QvGetNameplateFilterInfo() {
    }

    public QvGetNameplateFilterInfo(String normal, String special, String charRules) {
        this.normal = normal;
        this.special = special;
        this.charRules = charRules;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getCharRules() {
        return charRules;
    }

    public void setCharRules(String charRules) {
        this.charRules = charRules;
    }

}
