/*
 * Describes a version record: type, an integer versionCode with its versionName, the display texts
 * title, subtitle and content, a download url, and apkSize. apkSize is a long, so sizes above the
 * int range fit.
 */
package com.lanvotix.comic.mvvm.model.bean;

public class Version {
    private int type;
    private int versionCode;
    private String versionName;
    private String title;
    private String subtitle;
    private String content;
    private long apkSize;
    private String url;

    public int getType() {
        return type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getUrl() {
        return url;
    }
}
