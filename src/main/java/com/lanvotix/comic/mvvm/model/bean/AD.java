/*
 * Plain holder for a title, an image and a work_id, exposed only through getters.
 */
package com.lanvotix.comic.mvvm.model.bean;

public class AD {
    private String title;
    private String image;
    private String work_id;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getWork_id() {
        return work_id;
    }
}
