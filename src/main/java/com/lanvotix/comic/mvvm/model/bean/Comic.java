/*
 * Holds one comic's details as shown on the details screen; it is also serialized to JSON to pass
 * to the comment list. An isFavorite of 1 shows the comic as already favourited, and hThumb is the
 * image loaded as its cover.
 */
package com.lanvotix.comic.mvvm.model.bean;

import java.util.List;

public class Comic {
    private String id;
    private String title;
    private String hThumb;
    private String chapter_id;
    private List<String> categories;
    private int heat;
    private String describe;
    private int isFavorite;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String gethThumb() {
        return hThumb;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public List<String> getCategories() {
        return categories;
    }

    public int getHeat() {
        return heat;
    }

    public String getDescribe() {
        return describe;
    }

    public int getIsFavorite() {
        return isFavorite;
    }
}
