/*
 * Holds the paging numbers start, len and total together with the list of Comic entries for that
 * page.
 */
package com.lanvotix.comic.mvvm.model.bean;

import java.util.List;

public class Page {
    private int start;
    private int len;
    private int total;
    private List<Comic> list;

    public int getStart() {
        return start;
    }

    public int getLen() {
        return len;
    }

    public int getTotal() {
        return total;
    }

    public List<Comic> getList() {
        return list;
    }
}
