// Stand-in for the AdMob SDK (no registry here serves it): the banner size.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no size here, unlike the SDK's BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
