package com.lanvotix.comic.mvvm.model.bean;

import java.util.List;

/** A comic (work) as the server lists it. */
public class Comic {
    private String id;
    private String title;
    private String hThumb;
    private List<String> categories;
    private int heat;
    private String describe;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String gethThumb() {
        return hThumb;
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
}
