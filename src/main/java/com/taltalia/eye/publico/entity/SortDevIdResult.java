package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The user's own order of the device list, kept per account as a JSON array of device ids and
 * persisted by SortDevIdResult_Table into `tb_sort_dev_id`.
 */
public class SortDevIdResult extends BaseModel {

    private Integer id;
    private String account;
    private String sortJsonResult;

    public SortDevIdResult() {
    }

    public SortDevIdResult(String account, String sortJsonResult) {
        this.account = account;
        this.sortJsonResult = sortJsonResult;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSortJsonResult() {
        return sortJsonResult;
    }

    public void setSortJsonResult(String sortJsonResult) {
        this.sortJsonResult = sortJsonResult;
    }
}
