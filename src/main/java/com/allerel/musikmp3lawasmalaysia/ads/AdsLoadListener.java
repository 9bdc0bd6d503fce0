/*
 * One-method callback signalling that the ads configuration has finished loading.
 */
package com.allerel.musikmp3lawasmalaysia.ads;

public interface AdsLoadListener {
    void onConfigLoaded();
}
