/*
 * Mutable name-and-state item with public fields. enable and isShowOnLine start true until a
 * caller clears them.
 */
package com.taltalia.eye.play.entity;

public class ChildItemBean {
    public String name;
    public int state;
    public boolean enable = true;
    public boolean isShowOnLine = true;

    public ChildItemBean(String name, int state) {
        this.name = name;
        this.state = state;
    }
}
