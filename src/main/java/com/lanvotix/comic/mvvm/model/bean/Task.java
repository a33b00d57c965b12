package com.lanvotix.comic.mvvm.model.bean;

/** The welfare tasks. Its fields come with the screens that read them. */
public class Task {
}
