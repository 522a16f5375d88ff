/*
 * JSON content naming a target by target-uuid and target-account, with the duids to include as a
 * JSON array of strings.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class SubmitTransferenceDeviceContent {
    /**
     * An int, so it always goes out, 0 when unset.
     */
    @SerializedName("target-uuid")
    private int targetUuid;
    @SerializedName("target-account")
    private String targetAccount;
    @SerializedName("duids")
    private List<String> duids;
    public int getTargetUuid() { return targetUuid; }
    public void setTargetUuid(int targetUuid) { this.targetUuid = targetUuid; }
    public String getTargetAccount() { return targetAccount; }
    public void setTargetAccount(String targetAccount) { this.targetAccount = targetAccount; }
    public List<String> getDuids() { return duids; }
    public void setDuids(List<String> duids) { this.duids = duids; }
}
