/*
 * Carries a list of Facepic entries; the setter stores the given reference and the getter returns
 * it, null until set.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetFaceUnlockListContentResp {

    private List<Facepic> facepics;

    public List<Facepic> getFacepics() {
        return facepics;
    }

    public void setFacepics(List<Facepic> facepics) {
        this.facepics = facepics;
    }

}
