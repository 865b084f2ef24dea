package com.melvodor.nakamap.sdk;

import android.view.WindowManager;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.LightBox;

/**
 * While the wallpaper preview shows, the screen goes full screen (the status bar hides).
 */
public final class WallpaperLightBoxShowListener implements LightBox.OnShowListener {
    private final ChatGroupInfoActivity activity;

    public WallpaperLightBoxShowListener(ChatGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        // Needs WallpaperLightBoxHideListener paired with it; without that, the status bar stays
        // hidden after the preview.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
