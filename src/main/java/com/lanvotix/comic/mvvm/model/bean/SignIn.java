package com.lanvotix.comic.mvvm.model.bean;

/** The daily sign-in state. Its fields come with the screens that read them. */
public class SignIn {
}
