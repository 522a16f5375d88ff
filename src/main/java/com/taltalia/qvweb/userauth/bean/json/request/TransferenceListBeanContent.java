/*
 * JSON content with three ints, mode, transfer-index and reception-index, all public and all
 * written by Gson every time.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class TransferenceListBeanContent {
    @SerializedName("mode")
    public int mode;
    /**
     * An unset index goes out as 0, the same as an explicit 0.
     */
    @SerializedName("transfer-index")
    public int transferIndex;
    @SerializedName("reception-index")
    public int receptionIndex;
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int getTransferIndex() { return transferIndex; }
    public void setTransferIndex(int transferIndex) { this.transferIndex = transferIndex; }
    public int getReceptionIndex() { return receptionIndex; }
    public void setReceptionIndex(int receptionIndex) { this.receptionIndex = receptionIndex; }
}
