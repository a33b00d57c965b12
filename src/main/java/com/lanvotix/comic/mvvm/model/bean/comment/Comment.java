/*
 * Holds one comment's id and content together with its like state; isLike and likeCount have
 * setters, so both can change in place without replacing the object.
 */
package com.lanvotix.comic.mvvm.model.bean.comment;

public class Comment {
    private String id;
    private String content;
    private int isLike;
    private int likeCount;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
