/*
 * Holds a user's id, tokens, profile fields and thumb image. Only access_token and sex have
 * setters, so just those two can be changed in place; every other field keeps the value it was
 * filled with. CommentList reuses this class for a comment's user.
 */
package com.lanvotix.comic.mvvm.model.bean;

public class UserInfo {
    private String id;
    private String access_token;
    private String refresh_token;
    private String username;
    private String sign;
    private int sex;
    private String idnumber;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUsername() {
        return username;
    }

    public String getSign() {
        return sign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getThumb() {
        return thumb;
    }
}
