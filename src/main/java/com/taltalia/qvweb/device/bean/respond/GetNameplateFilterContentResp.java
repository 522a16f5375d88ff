/*
 * Serializable bean holding two strings, normal and special; it carries no XML mapping
 * annotations, so whatever fills it works through its setters or fields.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;

public class GetNameplateFilterContentResp implements Serializable {

    private String normal;
    private String special;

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

}
