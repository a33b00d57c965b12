/*
 * Describes one chapter of a work. ComicDetailsActivity treats a chapter as locked only when
 * is_free and is_buy are both 0. setIs_buy is the only setter and is used to mark a chapter bought
 * (1).
 */
package com.lanvotix.comic.mvvm.model.bean;

public class ChapterList {
    private String work_id;
    private String chapter_id;
    private int is_buy;
    private String title;
    private int price;
    private int is_free;

    public String getWork_id() {
        return work_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }
}
