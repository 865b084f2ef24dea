package com.melvodor.nakamap.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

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
     * Starts the camera (request 20001; its output uri is kept as TAKE_PICTURE_OUTPUT_PATH under
     * namespace for onActivityResult) or the gallery (request 20002).
     */
    public static void start(Activity activity, String namespace, boolean camera) {
        if (camera) {
            Uri output = Uri.fromFile(new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg"));
            LocalPrefs.putTemporary(namespace, "TAKE_PICTURE_OUTPUT_PATH", output.toString());
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            activity.startActivityForResult(capture, 20001);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            activity.startActivityForResult(pick, 20002);
        }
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
