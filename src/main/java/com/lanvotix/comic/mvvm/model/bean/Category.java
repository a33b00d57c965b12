package com.lanvotix.comic.mvvm.model.bean;

/** A comic category. Its fields come with the screens that read them. */
public class Category {
}
