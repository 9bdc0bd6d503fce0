// Stand-in for the StartApp SDK (no registry here serves it): an ad.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
