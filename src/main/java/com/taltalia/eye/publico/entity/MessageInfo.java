package com.taltalia.eye.publico.entity;

import java.io.Serializable;

/**
 * A message handed to a screen with an intent (title, content and when it came).
 */
public class MessageInfo implements Serializable {

    private String title;
    private String content;
    private long time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
