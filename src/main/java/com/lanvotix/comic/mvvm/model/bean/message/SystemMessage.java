package com.lanvotix.comic.mvvm.model.bean.message;

/** A message from the system. Its fields come with the screens that read them. */
public class SystemMessage {
}
