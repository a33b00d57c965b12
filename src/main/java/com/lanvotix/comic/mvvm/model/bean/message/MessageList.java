/*
 * Generic wrapper around one list of message entries of type T.
 */
package com.lanvotix.comic.mvvm.model.bean.message;

import java.util.List;

public class MessageList<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
