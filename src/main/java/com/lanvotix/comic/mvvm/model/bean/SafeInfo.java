/*
 * Holds a mobile string plus two int values, hasPassword and qq, all read-only.
 */
package com.lanvotix.comic.mvvm.model.bean;

public class SafeInfo {
    private String mobile;
    private int hasPassword;
    private int qq;

    public String getMobile() {
        return mobile;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    public int getQq() {
        return qq;
    }
}
