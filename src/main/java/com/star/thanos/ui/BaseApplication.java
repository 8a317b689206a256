/*
 * Base Application class that keeps the application object as a static Context, set as soon as the
 * base context is attached.
 */
package com.star.thanos.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

public abstract class BaseApplication extends MultiDexApplication {
	@SuppressLint("StaticFieldLeak")
	private static Context mContext;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Available from attachBaseContext onward, which is earlier than AppApplication's static
		// fields.
		mContext = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public static Context getAppContext() {
		return mContext;
	}
}
