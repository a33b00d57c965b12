package com.lanvotix.comic.mvvm.model.bean.comment;

/** One row of a comic's comment list. */
public class CommentList {
    private Comment comment;

    public Comment getComment() {
        return comment;
    }
}
