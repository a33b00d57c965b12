package com.lanvotix.comic.mvvm.model.bean.message;

/** The user's own page: counts and unread messages. Its fields come with the screens that read them. */
public class MyInfo {
}
