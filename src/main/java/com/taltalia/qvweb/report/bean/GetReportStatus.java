/*
 * Gson bean for the report-status payload: the log demand id, read from the hyphenated JSON key,
 * and a status that stays null when the reply omits it.
 */
package com.taltalia.qvweb.report.bean;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GetReportStatus {
    @SerializedName("log-demand-id")
    private String logDemandId;
    @SerializedName("status")
    private Integer status;
    public String getLogDemandId() { return logDemandId; }
    public void setLogDemandId(String logDemandId) { this.logDemandId = logDemandId; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
}
