/*
 * JSON content naming a target-uuid and a transference-code; under default Gson settings the int
 * is always written and the code only when it is not null.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class CancelTransferenceDeviceContent {
    @SerializedName("target-uuid")
    private int targetUuid;
    @SerializedName("transference-code")
    private String transferenceCode;
    public int getTargetUuid() { return targetUuid; }
    public void setTargetUuid(int targetUuid) { this.targetUuid = targetUuid; }
    public String getTransferenceCode() { return transferenceCode; }
    public void setTransferenceCode(String transferenceCode) { this.transferenceCode = transferenceCode; }
}
