/*
 * Checks ImageUtil's bitmap helpers under Robolectric. Resizing produces the exact requested size.
 * PNG encoding decodes back to the same colour. Loading a 500x500 PNG through a file URI is
 * subsampled by a power of two against the requested bounds. pixelToDip divides by the display
 * density.
 */
package jp.synotia.sdk.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

	@Test
	public void resizesWritesPngAndLoadsLargeImagesSubsampled() throws Exception {
		Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.RED);
		// Going from 40x20 to 10x30 changes the aspect ratio, so the target size is applied as
		// given rather than fitted.
		Bitmap resized = ImageUtil.createResizedBitmap(source, 10, 30);
		assertEquals(10, resized.getWidth());
		assertEquals(30, resized.getHeight());

		byte[] png = ImageUtil.createPNGImage(source);
		// 0x89 followed by "PNG" is the start of the PNG file signature.
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
		Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(Color.RED, decoded.getPixel(5, 5));

		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
		Bitmap big = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(ImageUtil.createPNGImage(big));
		}
		// 500 / 100 = 5: the largest power of two below it is 4.
		Bitmap scaled = ImageUtil.loadScaledBitmap(RuntimeEnvironment.getApplication(), Uri.fromFile(file), 100, 100);
		assertEquals(125, scaled.getWidth());
		// 500 / 300 is about 1.67, and the largest power of two not above it is 1, so no
		// subsampling happens and the full 500-pixel width is kept.
		Bitmap kept = ImageUtil.loadScaledBitmap(RuntimeEnvironment.getApplication(), Uri.fromFile(file), 300, 300);
		assertEquals(500, kept.getWidth());
	}

	@Test
	public void pixelToDipDividesByTheDensity() {
		DisplayMetrics metrics = new DisplayMetrics();
		metrics.density = 2f;
		// 100 px / 2.0 density = 50 dip.
		assertEquals(50, ImageUtil.pixelToDip(metrics, 100));
	}
}
