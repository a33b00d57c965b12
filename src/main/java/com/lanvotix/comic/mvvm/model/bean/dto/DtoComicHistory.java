/*
 * Entity for one row of the history table: a comic id and chapter id with a title, a cover and a
 * time. A null id marks an entity that has not been inserted yet; the DAO fills in the new row id
 * after insert. time is a primitive long because its column is NOT NULL.
 */
package com.lanvotix.comic.mvvm.model.bean.dto;

public class DtoComicHistory {
    private Long id;
    private String comicId;
    private String chapterId;
    private String title;
    private String cover;
    private long time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getComicId() {
        return comicId;
    }

    public void setComicId(String comicId) {
        this.comicId = comicId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
