/*
 * Stand-in for the Unity engine's UnityPlayerActivity: an Activity that shows a plain player view
 * and makes itself UnityPlayer.currentActivity. No engine runs behind it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike Unity's, pause, resume and destroy never reach the player.
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        setContentView(new UnityPlayer(this));
    }
}
