/*
 * Wraps a single url string, exposed through getUrl.
 */
package com.lanvotix.comic.mvvm.model.bean;

public class H5Pay {
    private String url;

    public String getUrl() {
        return url;
    }
}
