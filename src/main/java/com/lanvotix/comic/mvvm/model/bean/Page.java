package com.lanvotix.comic.mvvm.model.bean;

/** A page of a comic list. Its fields come with the screens that read them. */
public class Page {
}
