/*
 * Application subclass whose onCreate only calls the superclass method.
 */
package com.allerel.musikmp3lawasmalaysia;

import android.app.Application;

public class YourWebViewApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
