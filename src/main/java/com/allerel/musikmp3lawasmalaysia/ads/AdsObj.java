/*
 * Read-only holder of ad settings: the active ad choice, three string ids and two integers, each
 * returned unchanged by its getter.
 */
package com.allerel.musikmp3lawasmalaysia.ads;

// The ads settings, as assets/ads.json holds them
public class AdsObj {

    private String currentActivatedAds;
    private String ADS_ADMOB_BANNER;
    private String ADS_ADMOB_INTERSTITIALS;
    private String ADS_STARTAPP_ID;
    /**
     * Nothing in this class assigns a field, so unset integers read as 0 and unset strings as
     * null.
     */
    private int ADS_MERGE;
    private int ADS_INTERVAL;

    public String getCurrentActivatedAds() {
        return currentActivatedAds;
    }

    public String getADS_ADMOB_BANNER() {
        return ADS_ADMOB_BANNER;
    }

    public String getADS_ADMOB_INTERSTITIALS() {
        return ADS_ADMOB_INTERSTITIALS;
    }

    public String getADS_STARTAPP_ID() {
        return ADS_STARTAPP_ID;
    }

    public int getADS_MERGE() {
        return ADS_MERGE;
    }

    public int getADS_INTERVAL() {
        return ADS_INTERVAL;
    }
}
