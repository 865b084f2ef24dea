/*
 * Builds one full-size overlay in the constructor: a colored frame holding a fit-centered image.
 * show swaps the image and attaches the overlay to the activity's content view if it is not
 * already there; hide detaches it. Whether it is showing is read from the overlay's parent, so no
 * separate flag is kept. A tap anywhere on the overlay calls hide. The listeners are public
 * fields, read at each call.
 */
package com.melvodor.libnakamap.components;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvodor.nakamap.sdk.ResourceIds;

/**
 * Shows an image over the whole screen of an activity; a tap on it hides it again.
 */
public final class LightBox {

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public OnShowListener onShowListener;
    public OnHideListener onHideListener;

    private final Activity activity;
    private final FrameLayout overlay;
    private final ImageView imageView;

    public LightBox(Activity activity) {
        this.activity = activity;
        this.overlay = new FrameLayout(activity);
        this.overlay.setBackgroundColor(activity.getResources().getColor(ResourceIds.getId("color", "nakamap_light_box_background")));
        this.imageView = new ImageView(activity);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.overlay.addView(this.imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.overlay.setOnClickListener(new HideClickListener(this));
    }

    public void show(Drawable image) {
        this.imageView.setImageDrawable(image);
        // Calling show while the overlay is already showing only swaps the image, but
        // onShowListener still fires again.
        if (!isShowing()) {
            ((ViewGroup) this.activity.findViewById(android.R.id.content)).addView(this.overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (this.onShowListener != null) {
            this.onShowListener.onShow();
        }
    }

    public void hide() {
        // Hiding when nothing is showing does nothing and does not call onHideListener.
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) this.overlay.getParent()).removeView(this.overlay);
        if (this.onHideListener != null) {
            this.onHideListener.onHide();
        }
    }

    public boolean isShowing() {
        return this.overlay.getParent() != null;
    }

    private static final class HideClickListener implements View.OnClickListener {
        private final LightBox lightBox;

        HideClickListener(LightBox lightBox) {
            this.lightBox = lightBox;
        }

        @Override
        public void onClick(View v) {
            this.lightBox.hide();
        }
    }
}
