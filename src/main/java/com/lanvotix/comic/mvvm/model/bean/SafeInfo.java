package com.lanvotix.comic.mvvm.model.bean;

/** The account's security settings. Its fields come with the screens that read them. */
public class SafeInfo {
}
