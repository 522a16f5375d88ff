/*
 * Holds one numbered card-info string plus reading and enabled flags, starting false and true
 * respectively.
 */
package com.taltalia.qvfun.device_setting.manage.model.bean;

public class ReadCardInfoBean {

    public int index;
    public String cardInfo;

    public boolean isReading = false;
    public boolean isEnable = true;

    public ReadCardInfoBean(int index, String cardInfo) {
        this.index = index;
        this.cardInfo = cardInfo;
    }
}
