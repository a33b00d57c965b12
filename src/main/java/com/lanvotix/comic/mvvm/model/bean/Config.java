package com.lanvotix.comic.mvvm.model.bean;

/** The app's settings from the server: ads and the latest version. */
public class Config {
    private int adStatus;
    private AdDisplay adDisplay;
    private Version version;

    public int getAdStatus() {
        return adStatus;
    }

    public AdDisplay getAdDisplay() {
        return adDisplay;
    }

    public Version getVersion() {
        return version;
    }

    /** Which ad slots are shown (1 = shown), by slot id. */
    public static class AdDisplay {
        private int ad887327976;

        public int getAd887327976() {
            return ad887327976;
        }
    }
}
