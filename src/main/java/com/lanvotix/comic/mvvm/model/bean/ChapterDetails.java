/*
 * Holds a chapter id and the list of image strings returned through getImages.
 */
package com.lanvotix.comic.mvvm.model.bean;

import java.util.List;

public class ChapterDetails {
    private String chapter_id;
    private List<String> images;

    public String getChapter_id() {
        return chapter_id;
    }

    public List<String> getImages() {
        return images;
    }
}
