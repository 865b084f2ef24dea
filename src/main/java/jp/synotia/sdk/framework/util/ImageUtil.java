/*
 * Helpers that turn Android bitmaps into PNG bytes, rescale them, and decode images from a content
 * Uri at reduced resolution. loadScaledPNGImage chains loadScaledBitmap and createPNGImage, and
 * recycles the intermediate bitmap once it is encoded. loadScaledBitmap reads the image twice
 * through the ContentResolver: once for its dimensions only, then for the pixels. A decode or
 * compress that fails yields null, while stream errors propagate as IOException.
 */
package jp.synotia.sdk.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 画像関連処理のサポートクラス
 * 
 */
public class ImageUtil {

	/**
	 * PNG画像生成
	 * 
	 * @param bitmap
	 *            元画像
	 * @return PNG画像のバイト配列
	 */
	public static byte[] createPNGImage(Bitmap bitmap) {
		if (bitmap == null) {
			throw new NullPointerException("bitmap is null");
		}

		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			// PNG is lossless, so Android ignores the quality argument of 0; a false return falls
			// through to the null result below.
			if (bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)) {
				return bos.toByteArray();
			}
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					Logger.e(e.getMessage(), e);
				}
			}
		}
		// Reached only when compress reported failure, so callers must handle null.
		return null;
	}

	/**
	 * 指定されたサイズを持つ新しいビットマップオブジェクトを返す
	 * 
	 * @param bitmap
	 *            元画像
	 * @param width
	 *            幅
	 * @param height
	 *            高さ
	 * @return 指定されたサイズを持つビットマップオブジェクト
	 */
	public static Bitmap createResizedBitmap(Bitmap bitmap, float width,
			float height) {
		// Each axis is scaled on its own, so aspect ratio is not kept: a 400x200 bitmap resized to
		// 100x100 gets wScale 0.25 and hScale 0.5.
		float wScale = width / bitmap.getWidth();
		float hScale = height / bitmap.getHeight();

		Matrix matrix = new Matrix();
		matrix.postScale(wScale, hScale);

		// The final true asks for filtered (smoothed) scaling.
		return Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * メモリをオーバーヘッドを最小限に抑えるためのスケーリングされ、ビットマップ画像の読み込み
	 * 
	 * @param context
	 *            Context
	 * @param uri
	 *            Uri
	 * @param screenWidth
	 *            イメージ表示の領域の幅
	 * @param screenHeight
	 *            イメージ表示の領域の高さ
	 * @return 画像のBitmap
	 * @throws IOException
	 *             IO例外
	 */
	public static Bitmap loadScaledBitmap(Context context, Uri uri,
			int screenWidth, int screenHeight) throws IOException {
		if (context == null || uri == null) {
			throw new NullPointerException("context or uri is null");
		}

		InputStream is = null;
		InputStream isBounds = null;

		// 画像のスケールを決定するためにサイズのみを読み込む
		BitmapFactory.Options options = new BitmapFactory.Options();

		try {
			isBounds = context.getContentResolver().openInputStream(uri);

			// 画像のサイズをロードします
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, no bitmap is built and only outWidth and outHeight are
			// filled; this stream is consumed, which is why a second stream is opened for the real
			// decode.
			BitmapFactory.decodeStream(isBounds, null, options);

			// 画像の必要なサイズ/ディスプレイ領域までのスケール係数取得
			float scaleW = options.outWidth / ((float) screenWidth);
			// Example: a 4000x3000 image shown in a 1000x700 area gives scaleW 4.0 and scaleH
			// about 4.29.
			float scaleH = options.outHeight / ((float) screenHeight);

			Logger.d("loadScaledBitmap imageW:" + options.outWidth + " imageH:"
					+ options.outHeight);
			Logger.d("loadScaledBitmap scaleW:" + scaleW + " scaleH:" + scaleH);

			// Subsampling happens only when both axes are more than twice the display area;
			// otherwise the image is decoded at full size.
			if (scaleW > 2.0f && scaleH > 2.0f) {
				// 縦横の大きい方のスケール係数を取得
				int desireSize = (int) Math.floor(Math.max(scaleW, scaleH));

				// desireSize未満の最大の2のべき乗を求める（最小2）
				int scaleDesire = 2;
				// Finds the largest power of two strictly below desireSize, at least 2: from 4.29,
				// floor gives 4, and the loop stops at size 4, leaving 2; desireSize 9 passes 2, 4
				// and 8, giving 8.
				for (int size = 2; desireSize > size; size *= 2) {
					scaleDesire = size;
				}

				options.inJustDecodeBounds = false;
				// A sample size of N keeps every Nth pixel on each axis, so 4000x3000 with 2
				// decodes to 2000x1500.
				options.inSampleSize = scaleDesire;

				Logger.d("loadScaledBitmap sample size: " + scaleDesire);

				is = context.getContentResolver().openInputStream(uri);
				return BitmapFactory.decodeStream(is, null, options);
			} else {
				Logger.d("loadScaledBitmap not scaled");
				is = context.getContentResolver().openInputStream(uri);
				return BitmapFactory.decodeStream(is);
			}
		} finally {
			// Both streams are closed here even when decoding throws.
			if (isBounds != null) {
				isBounds.close();
			}
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * PNGイメージをスケーリング
	 * 
	 * @param context
	 *            Context
	 * @param uri
	 *            Uri
	 * @param screenWidth
	 *            イメージ表示の領域の幅
	 * @param screenHeight
	 *            イメージ表示の領域の高さ
	 * @return PNG画像のバイト配列
	 * @throws IOException
	 *             IO例外
	 */
	public static byte[] loadScaledPNGImage(Context context, Uri uri,
			int screenWidth, int screenHeight) throws IOException {
		Bitmap bitmap = loadScaledBitmap(context, uri, screenWidth,
				screenHeight);
		if (bitmap == null) {
			return null;
		} else {
			try {
				return createPNGImage(bitmap);
			} finally {
				// The bitmap is only an intermediate, so its pixel memory is released even when
				// encoding throws.
				bitmap.recycle();
			}
		}
	}

	/**
	 * ピクセルをdipに変換する。
	 * 
	 * @param metrics
	 *            DisplayMetrics
	 * @param pixel
	 *            変換するpixel値
	 * @return dip値
	 */
	public static int pixelToDip(DisplayMetrics metrics, int pixel) {
		// density is pixels per dip and the cast truncates: 301 px at density 2.0 gives 150.
		return (int) (pixel / metrics.density);
	}
}
