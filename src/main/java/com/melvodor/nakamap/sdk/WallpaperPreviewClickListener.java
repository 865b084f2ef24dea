/*
 * Shows in the light box the drawable that the framed wallpaper loader's image view holds at tap
 * time, so the preview is the picture already loaded, not a new download.
 */
package com.melvodor.nakamap.sdk;

import android.view.View;

import com.melvodor.libnakamap.activity.chat.ChatGroupInfoActivity;
import com.melvodor.libnakamap.components.FramedImageLoader;
import com.melvodor.libnakamap.components.LightBox;

/**
 * The wallpaper row (outside edit mode): shows the wallpaper over the whole screen.
 */
public final class WallpaperPreviewClickListener implements View.OnClickListener {
    private final LightBox lightBox;
    private final FramedImageLoader wallpaper;

    public WallpaperPreviewClickListener(ChatGroupInfoActivity activity, LightBox lightBox, FramedImageLoader wallpaper) {
        this.lightBox = lightBox;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View v) {
        // getDrawable is read at each tap, so a wallpaper loaded after the listener was made is
        // still the one shown.
        lightBox.show(wallpaper.getImageLoaderView().getDrawable());
    }
}
