/*
 * Wraps the default EventBus so that every posted event is a PostEvent with an int code and an
 * optional payload. register can safely be called repeatedly for the same subscriber, while
 * unregister passes straight through to EventBus.
 */
package com.star.thanos.utils;

import com.star.thanos.data.bean.PostEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 事件发送与注册，事件统一为 {@link PostEvent}
 */
public class EventManager {

    public static void register(Object subscriber) {
        // Screens register on every onStart, so a second registration is skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(int what) {
        post(what, null);
    }

    /**
     * A fresh PostEvent is built for each post, so subscribers never share one event object across
     * posts.
     */
    public static void post(int what, Object object) {
        PostEvent event = new PostEvent();
        event.what = what;
        event.object = object;
        EventBus.getDefault().post(event);
    }
}
