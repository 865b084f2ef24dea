/*
 * Checks what MainActivity has set up by the time onCreate throws, and the id setters and getters
 * that Unity uses. launch is shared with GCMIntentServiceTest and requires onCreate to throw; a
 * normal finish fails the caller.
 */
package com.calvotor.chainchronicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Launches MainActivity as Android would. onCreate stops at its hidden-name reflective call
    // (NoSuchMethodException, accepted); the activity goes on as created.
    static MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            // The AssertionError is an Error, not an Exception, so the catch below does not
            // swallow it.
            controller.create();
            throw new AssertionError("onCreate passed its hidden-name call");
        } catch (Exception e) {
            assertTrue(e instanceof NoSuchMethodException);
        }
        return controller.get();
    }

    @Test
    public void startRunsUpToTheHiddenCallWithTheUnityPlayerShown() {
        MainActivity activity = launch();
        // UnityPlayer.currentActivity is set to this activity during creation.
        assertSame(activity, UnityPlayer.currentActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void idsAreKeptForUnity() {
        MainActivity activity = launch();
        // The registration id starts empty, while the UUID starts null.
        assertEquals("", activity.GetGCMRegistrationId());
        activity.SetGCMRegistrationId("reg-1");
        assertEquals("reg-1", activity.GetGCMRegistrationId());
        assertNull(activity.GetUuid());
        activity.SetUuid("uuid-1");
        assertEquals("uuid-1", activity.GetUuid());
    }
}
