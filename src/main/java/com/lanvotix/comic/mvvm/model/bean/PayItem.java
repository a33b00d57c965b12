package com.lanvotix.comic.mvvm.model.bean;

/** A recharge option. Its fields come with the screens that read them. */
public class PayItem {
}
