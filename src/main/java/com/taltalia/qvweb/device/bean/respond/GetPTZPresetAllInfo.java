/*
 * A plain holder for PTZ preset data: the guard position id, the preset list and the flag for
 * editable preset names, with no XML mapping or logic.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.publico.entity.QvPTZPresetInfo;

import java.util.List;

public class GetPTZPresetAllInfo {
    private Integer guardpositionid; /*守望点*/

    private List<QvPTZPresetInfo> presetList; /*预置点组*/
    private Integer supporteditpresetname; /*是否支持修改预置点 名称*/

    public Integer getGuardpositionid () {
        return guardpositionid;
    }

    public List<QvPTZPresetInfo> getPresetList () {
        return presetList;
    }

    public Integer getSupporteditpresetname () {
        return supporteditpresetname;
    }

    public void setGuardpositionid (Integer guardpositionid) {
        this.guardpositionid = guardpositionid;
    }

    /**
     * Stores the caller's list reference itself, and getPresetList returns that same reference, so
     * later changes on either side are shared.
     */
    public void setPresetList (List<QvPTZPresetInfo> presetList) {
        this.presetList = presetList;
    }

    public void setSupporteditpresetname (Integer supporteditpresetname) {
        this.supporteditpresetname = supporteditpresetname;
    }
}
