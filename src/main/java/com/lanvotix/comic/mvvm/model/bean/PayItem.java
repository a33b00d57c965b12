/*
 * Read-only pair of a title string and an integer price.
 */
package com.lanvotix.comic.mvvm.model.bean;

public class PayItem {
    private String title;
    private int price;

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }
}
