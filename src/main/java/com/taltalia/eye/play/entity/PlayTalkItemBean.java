/*
 * Holds one talk entry: a display name, a type, and a uid filled from the constructor's number
 * argument.
 */
package com.taltalia.eye.play.entity;

public class PlayTalkItemBean {
    public int type;
    public String name;
    public String uid;

    /**
     * The second argument is stored as uid, so callers pass the id here and name first.
     */
    public PlayTalkItemBean(String name, String number, int type) {
        this.uid = number;
        this.type = type;
        this.name = name;
    }
}
