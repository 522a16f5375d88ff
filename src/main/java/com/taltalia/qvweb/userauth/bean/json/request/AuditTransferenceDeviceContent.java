/*
 * JSON content carrying an audit value, a transference-code and a from-uuid; Gson writes each
 * under its key.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class AuditTransferenceDeviceContent {
    @SerializedName("audit")
    private String audit;
    @SerializedName("transference-code")
    private String transferenceCode;
    /**
     * from-uuid is an int here, so an unset value is sent as 0.
     */
    @SerializedName("from-uuid")
    private int fromUuid;
    public String getAudit() { return audit; }
    public void setAudit(String audit) { this.audit = audit; }
    public String getTransferenceCode() { return transferenceCode; }
    public void setTransferenceCode(String transferenceCode) { this.transferenceCode = transferenceCode; }
    public int getFromUuid() { return fromUuid; }
    public void setFromUuid(int fromUuid) { this.fromUuid = fromUuid; }
}
