/*
 * Groups an adStatus value, an AdDisplay object and a Version record; the nested AdDisplay carries
 * the single int field ad887327976.
 */
package com.lanvotix.comic.mvvm.model.bean;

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

    public static class AdDisplay {
        private int ad887327976;

        public int getAd887327976() {
            return ad887327976;
        }
    }
}
