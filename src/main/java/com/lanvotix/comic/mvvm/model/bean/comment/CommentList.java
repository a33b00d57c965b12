/*
 * Pairs one Comment with the UserInfo of the user attached to it.
 */
package com.lanvotix.comic.mvvm.model.bean.comment;

import com.lanvotix.comic.mvvm.model.bean.UserInfo;

public class CommentList {
    private Comment comment;
    private UserInfo user;

    public Comment getComment() {
        return comment;
    }

    public UserInfo getUser() {
        return user;
    }
}
