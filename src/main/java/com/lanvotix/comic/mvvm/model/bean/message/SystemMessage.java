/*
 * Read-only holder for a system message's title, content and time, with the time kept as a string.
 */
package com.lanvotix.comic.mvvm.model.bean.message;

public class SystemMessage {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
