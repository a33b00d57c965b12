package com.lanvotix.comic.mvvm.model.bean.message;

/** A message about the user's comments and likes. Its fields come with the screens that read them. */
public class InteractMessage {
}
