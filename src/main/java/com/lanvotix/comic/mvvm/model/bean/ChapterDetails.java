package com.lanvotix.comic.mvvm.model.bean;

/** A chapter's content for the reader. Its fields come with the screens that read them. */
public class ChapterDetails {
}
