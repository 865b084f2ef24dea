/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is not part of this source).
 * Only the members that the project calls: the current activity, and UnitySendMessage, which logs
 * each message and keeps it in sentMessages so that a run or a test can read what reached Unity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** One message sent to a Unity object. */
    public static final class Message {
        public final String object;
        public final String method;
        public final String message;

        Message(String object, String method, String message) {
            this.object = object;
            this.method = method;
            this.message = message;
        }

        @Override
        public String toString() {
            return object + "." + method + "(" + message + ")";
        }
    }

    public static Activity currentActivity;

    public static final List<Message> sentMessages = Collections.synchronizedList(new ArrayList<Message>());

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unity calls the named object's method; this stub only logs and records the message.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        Message sent = new Message(object, method, message);
        Log.i("Unity", "UnitySendMessage " + sent);
        sentMessages.add(sent);
    }
}
