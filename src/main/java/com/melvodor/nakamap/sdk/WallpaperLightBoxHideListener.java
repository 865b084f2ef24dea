/*
 * Clears the full-screen window flag when the wallpaper light box hides, undoing the flag that
 * WallpaperLightBoxShowListener adds on show.
 */
package com.melvodor.nakamap.sdk;

import android.view.WindowManager;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.LightBox;

/**
 * The wallpaper preview closed: the status bar comes back.
 */
public final class WallpaperLightBoxHideListener implements LightBox.OnHideListener {
    private final ChatGroupInfoActivity activity;

    public WallpaperLightBoxHideListener(ChatGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHide() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
