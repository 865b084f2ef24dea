package com.melvodor.nakamap.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.melvodor.nakamap.server.SdkServer;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** The set-up and waiting that the SDK screen tests share. */
public final class SdkTestSupport {
    private SdkTestSupport() {
    }

    /** Starts the SDK server stand-in and sets the SDK up against it. */
    public static SdkServer start(Application app) throws Exception {
        SdkServer server = SdkServer.start();
        // The property is set before Nakamap.setup, so the SDK is pointed at this server's
        // address.
        System.setProperty("nakamap.server", server.url());
        // a fresh LocalBroadcastManager: earlier tests' screens stay registered on the old one
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        Nakamap.setup(app);
        return server;
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Gives up after 500 rounds of 10 ms, about 5 s.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }
}
