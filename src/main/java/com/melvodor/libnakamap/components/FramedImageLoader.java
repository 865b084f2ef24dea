/*
 * Inflates a layout holding an ImageLoaderView and a change button. loadImage is forwarded to the
 * inner view, which does the download. Callers reach the two inner views through the getters, for
 * example to attach a click listener to the change button, and show or hide that button with
 * setImageChangeButtonVisible.
 */
package com.melvodor.libnakamap.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melvodor.nakamap.sdk.ResourceIds;

/**
 * An {@link ImageLoaderView} in a frame, with a "change" button over it (hidden until asked for).
 */
public class FramedImageLoader extends FrameLayout {
    private final ImageLoaderView imageLoaderView;
    private final View imageChangeButton;

    public FramedImageLoader(Context context) {
        // Instances built in code pass null attributes, as ChatGroupInfoMembersLayout does for its
        // member icons.
        this(context, null);
    }

    public FramedImageLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceIds.getId("layout", "nakamap_framed_image_loader"), this, true);
        this.imageLoaderView = (ImageLoaderView) findViewById(ResourceIds.getId("id", "nakamap_framed_image_loader_image"));
        this.imageChangeButton = findViewById(ResourceIds.getId("id", "nakamap_framed_image_loader_change_button"));
    }

    public void loadImage(String url) {
        this.imageLoaderView.loadImage(url);
    }

    public ImageLoaderView getImageLoaderView() {
        return this.imageLoaderView;
    }

    public View getImageChangeButton() {
        return this.imageChangeButton;
    }

    public void setImageChangeButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the frame.
        this.imageChangeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
