package com.star.thanos.utils;

import android.app.Activity;

import com.just.agentweb.AgentWeb;

/**
 * JavaScript bridge object that the app's web pages are given; the app only constructs it.
 */
public class AndroidInterface {
    private final Activity mActivity;

    public AndroidInterface(AgentWeb agentWeb, Activity activity) {
        mActivity = activity;
    }
}
