/*
 * Read-only holder for a category's numeric id, its name and a numeric group value.
 */
package com.lanvotix.comic.mvvm.model.bean;

public class Category {
    private int id;
    private String name;
    private int group;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGroup() {
        return group;
    }
}
