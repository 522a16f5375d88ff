/*
 * Carries the apartment and house strings of a face-unlock info query; the no-argument constructor
 * leaves both null, and the two-argument one sets them in apartment, house order.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class GetFaceUnlockInfoContentReq {

    private String apartment;

    private String house;

    public GetFaceUnlockInfoContentReq() {
    }

    public GetFaceUnlockInfoContentReq(String apartment, String house) {
        this.apartment = apartment;
        this.house = house;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

}
