package com.lanvotix.comic.mvvm.model.bean;

/** A payment order to be paid on a web page. Its fields come with the screens that read them. */
public class H5Pay {
}
