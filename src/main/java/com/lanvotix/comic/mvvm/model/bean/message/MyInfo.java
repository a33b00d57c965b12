/*
 * Read-only summary of the user: a username plus integer counts of coins, favorites, bought items,
 * comments and unread messages, exposed only through getters.
 */
package com.lanvotix.comic.mvvm.model.bean.message;

public class MyInfo {
    private String username;
    private int coins;
    private int favorites;
    private int bought;
    private int comments;
    private int unread;

    public String getUsername() {
        return username;
    }

    public int getCoins() {
        return coins;
    }

    public int getFavorites() {
        return favorites;
    }

    public int getBought() {
        return bought;
    }

    public int getComments() {
        return comments;
    }

    public int getUnread() {
        return unread;
    }
}
