package com.lanvotix.comic.mvvm.model.bean;

/** A block of recommended comics. Its fields come with the screens that read them. */
public class Recommend {
}
