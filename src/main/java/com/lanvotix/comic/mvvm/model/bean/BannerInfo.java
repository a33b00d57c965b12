package com.lanvotix.comic.mvvm.model.bean;

/** A banner of the home page. Its fields come with the screens that read them. */
public class BannerInfo {
}
