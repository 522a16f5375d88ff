/*
 * Carries two strings, lock1 and lock2. The only constructor takes both, so there is no
 * no-argument constructor and every instance begins with the values passed, which may be null.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvGetDTMFInfoContentInfo implements Serializable {

    private String lock1;
    private String lock2;

    public QvGetDTMFInfoContentInfo(String lock1, String lock2) {
        this.lock1 = lock1;
        this.lock2 = lock2;
    }

    public String getLock1() {
        return lock1;
    }

    public void setLock1(String lock1) {
        this.lock1 = lock1;
    }

    public String getLock2() {
        return lock2;
    }

    public void setLock2(String lock2) {
        this.lock2 = lock2;
    }

}
