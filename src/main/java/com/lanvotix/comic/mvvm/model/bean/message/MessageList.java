package com.lanvotix.comic.mvvm.model.bean.message;

/** A page of messages of one kind. Its fields come with the screens that read them. */
public class MessageList<T> {
}
