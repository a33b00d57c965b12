package com.lanvotix.comic.mvvm.model.bean;

/** One entry of a comic's chapter list. */
public class ChapterList {
    private String work_id;
    private String chapter_id;
    private int is_buy;

    public String getWork_id() {
        return work_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }
}
