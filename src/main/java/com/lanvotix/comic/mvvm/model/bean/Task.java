/*
 * Wraps a list of Item entries. Each Item carries a string flag, a title, an integer reward and an
 * integer status, all read-only through getters.
 */
package com.lanvotix.comic.mvvm.model.bean;

import java.util.List;

public class Task {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String flag;
        private String title;
        private int reward;
        private int status;

        public String getFlag() {
            return flag;
        }

        public String getTitle() {
            return title;
        }

        public int getReward() {
            return reward;
        }

        public int getStatus() {
            return status;
        }
    }
}
