/*
 * Groups a title with a list of Comic entries, read through getTitle and getComics.
 */
package com.lanvotix.comic.mvvm.model.bean;

import java.util.List;

public class Recommend {
    private String title;
    private List<Comic> comics;

    public String getTitle() {
        return title;
    }

    public List<Comic> getComics() {
        return comics;
    }
}
