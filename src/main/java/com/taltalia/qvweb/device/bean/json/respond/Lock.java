/*
 * Pairs a number with a name, both strings, so the number keeps any leading zeros and is never
 * range-checked.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class Lock {

    private String number;

    private String name;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
