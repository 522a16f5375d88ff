/*
 * JSON content with a lang-code, a list of uuids under uuid-list and an int range; Gson writes the
 * list as a JSON array of numbers.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class KickoutMultiAccessAccountContent {
    @SerializedName("lang-code")
    private String langCode;
    @SerializedName("uuid-list")
    private List<Integer> uuidList;
    /**
     * range is an int, so it is always written, 0 when unset.
     */
    @SerializedName("range")
    private int range;
    public KickoutMultiAccessAccountContent() {
    }
    public KickoutMultiAccessAccountContent(String langCode, List<Integer> uuidList, int range) {
        this.langCode = langCode;
        this.uuidList = uuidList;
        this.range = range;
    }
    public String getLangCode() { return langCode; }
    public void setLangCode(String langCode) { this.langCode = langCode; }
    public List<Integer> getUuidList() { return uuidList; }
    public void setUuidList(List<Integer> uuidList) { this.uuidList = uuidList; }
    public int getRange() { return range; }
    public void setRange(int range) { this.range = range; }
}
