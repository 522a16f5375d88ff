/*
 * Holds the exp value that Gson reads from the JSON field named exp.
 */
package com.taltalia.qvweb.oauth.bean;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class QvTokenTimeInfo {
    @SerializedName("exp")
    private long exp;
    public long getExp() { return exp; }
    public void setExp(long exp) { this.exp = exp; }
}
