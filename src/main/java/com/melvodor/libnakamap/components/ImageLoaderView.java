package com.melvodor.libnakamap.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that shows an image from a URL: the image is downloaded on a background thread and
 * set on the UI thread. A URL that cannot be read leaves the view as it was.
 */
public class ImageLoaderView extends ImageView {
    private static final String TAG = "ImageLoaderView";

    public ImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(final String url) {
        // Each call starts a new thread and nothing cancels it. When loads overlap, the one that
        // finishes last is shown.
        new Thread(new Loader(this, url)).start();
    }

    private static final class Loader implements Runnable {
        private final ImageLoaderView view;
        private final String url;

        Loader(ImageLoaderView view, String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        public void run() {
            final Bitmap bitmap;
            try {
                InputStream in = new URL(this.url).openStream();
                try {
                    // decodeStream returns null for data it cannot decode, and that null clears
                    // the image.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                Log.w(TAG, "image not loaded: " + this.url, e);
                return;
            }
            // Views may only be changed on the UI thread, hence the post.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.setImageBitmap(bitmap);
                }
            });
        }
    }
}
