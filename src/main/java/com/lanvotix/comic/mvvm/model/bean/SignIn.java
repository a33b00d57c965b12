/*
 * Read-only holder for three integers (signed, days and reward), with no setters.
 */
package com.lanvotix.comic.mvvm.model.bean;

public class SignIn {
    private int signed;
    private int days;
    private int reward;

    public int getSigned() {
        return signed;
    }

    public int getDays() {
        return days;
    }

    public int getReward() {
        return reward;
    }
}
