/*
 * Carries a list of sub-devices, each a code and name string pair. There are no constructors, so
 * every field starts null and is filled through setters.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class SetSubDeviceContent {

    /**
     * Stays null until set, because no empty list is created here.
     */
    private List<SubDevListBean> subDevList;

    public List<SubDevListBean> getSubDevList() {
        return subDevList;
    }

    public void setSubDevList(List<SubDevListBean> subDevList) {
        this.subDevList = subDevList;
    }

    public static class SubDevListBean {

        private String code;

        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
