// Stand-in for the AdMob SDK (no registry here serves it): the adapter whose extras an ad request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
