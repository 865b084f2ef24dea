package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a camera or gallery result into a JPEG file ready for upload, scaled so that its longer
 * side is at most maxSize pixels (0: kept as it is).
 */
public final class ImagePicker {
    public static final class Result {
        /** The picture to upload; null when no picture could be read. */
        public final File file;

        Result(File file) {
            this.file = file;
        }
    }

    private ImagePicker() {
    }

    /**
     * Camera result: the returned intent's picture if it carries one, else the output the camera
     * was told to write to.
     *
     * @param quality JPEG quality, -1 for the default
     */
    public static Result pick(Activity activity, Intent data, Uri output, int maxSize, int quality) {
        Uri source = (data != null && data.getData() != null) ? data.getData() : output;
        return new Result(save(activity, source, maxSize, quality));
    }

    /**
     * Gallery result: the picture the returned intent points at.
     */
    public static Result pick(Activity activity, Intent data, int maxSize, int quality) {
        return new Result(save(activity, data != null ? data.getData() : null, maxSize, quality));
    }

    private static File save(Activity activity, Uri source, int maxSize, int quality) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            InputStream in = activity.getContentResolver().openInputStream(source);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 0 && longer > maxSize) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSize / longer,
                    bitmap.getHeight() * maxSize / longer, true);
        }
        File file = new File(activity.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality < 0 ? 90 : quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
