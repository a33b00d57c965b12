package com.lanvotix.comic.mvvm.model.bean;

/** An advertisement the server offers for a position. Its fields come with the screens that read them. */
public class AD {
}
