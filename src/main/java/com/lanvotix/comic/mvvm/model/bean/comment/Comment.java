package com.lanvotix.comic.mvvm.model.bean.comment;

/** A comment, with its likes and whether the user liked it (1) or not (0). */
public class Comment {
    private int isLike;
    private int likeCount;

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
