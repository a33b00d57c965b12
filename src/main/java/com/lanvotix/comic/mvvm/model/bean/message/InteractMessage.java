/*
 * Read-only holder for an interaction message's sender, content and time, with the time kept as a
 * string.
 */
package com.lanvotix.comic.mvvm.model.bean.message;

public class InteractMessage {
    private String from;
    private String content;
    private String time;

    public String getFrom() {
        return from;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
