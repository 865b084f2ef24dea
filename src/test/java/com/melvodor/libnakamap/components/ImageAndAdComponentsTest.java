/*
 * Robolectric tests for components that fetch images over HTTP and for the ad web view. setUp
 * starts a local HTTP server that builds a PNG whose size comes from the request path, so the
 * width of the loaded bitmap shows that the right image arrived. Image loads finish off the main
 * thread and land on the main looper, so loadedWidth polls and idles that looper until a bitmap
 * appears. setClientId is a static call on AdComponent, and it is reset to null before each test
 * so the client id set up by one test does not reach the next.
 */
package com.melvodor.libnakamap.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvodor.nakamap.sdk.Nakamap;
import com.melvodor.nakamap.sdk.ResourceIds;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageAndAdComponentsTest {
    private Activity activity;
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Serves /WxH.png as a PNG image of that size.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // For "/30x20.png", slashes, lowercase letters (the x among them) and dots become
                // spaces, so trimming and splitting give ["30", "20"]. For "/broken" the split
                // gives one empty string, and parseInt throws before any response is sent.
                String[] size = exchange.getRequestURI().getPath().replaceAll("[/a-z.]", " ").trim().split(" +");
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB), "png", png);
                // The content length is the exact number of encoded bytes.
                exchange.sendResponseHeaders(200, png.size());
                OutputStream out = exchange.getResponseBody();
                out.write(png.toByteArray());
                out.close();
            }
        });
        server.start();
        // Clears any client id left over from an earlier test.
        AdComponent.setClientId(null);
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        // Uses the port the system picked when the server started.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Waits for a background image load to land on the UI thread; returns the image width. */
    private static int loadedWidth(ImageView view) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds; each round idles the main looper so a
        // posted result can set the drawable. If no bitmap arrives, the cast or getBitmap fails
        // and so does the test.
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static View find(View root, String id) {
        return root.findViewById(ResourceIds.getId("id", id));
    }

    @Test
    public void imageDialogShowsTheImageFromItsUrl() throws Exception {
        CustomDialog dialog = CustomDialog.createImageDialog(activity, url("/30x20.png"));
        dialog.show();
        ImageView image = (ImageView) find(dialog.getWindow().getDecorView(), "nakamap_custom_dialog_content_image");
        assertEquals(30, loadedWidth(image));
        // An address that answers nothing leaves the view as it was.
        ImageLoaderView failed = new ImageLoaderView(activity, null);
        // The handler fails for this path, so no image is ever delivered.
        failed.loadImage(url("/broken"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed wait and one idle are enough to see that a failed load sets no drawable.
        assertNull(failed.getDrawable());
    }

    @Test
    public void profileCoverShowsCoverAndIconAndGrowsWhenPulled() throws Exception {
        ProfileCover cover = new ProfileCover(activity);
        activity.setContentView(cover);
        cover.setCoverImage(url("/64x48.png"));
        cover.setIconImage(url("/16x16.png"));
        assertEquals(64, loadedWidth((ImageView) find(cover, "nakamap_profile_cover_image")));
        assertEquals(16, loadedWidth((ImageView) find(cover, "nakamap_profile_cover_icon")));

        float dp = activity.getResources().getDisplayMetrics().density;
        // The cover frame runs from 120 dp to 240 dp, and the icon overlaps it by 32 dp. At
        // density 1 this gives an icon top margin of 88 and a starting scroll of 60.
        int min = Math.round(120 * dp);
        int max = Math.round(240 * dp);
        int overlap = Math.round(32 * dp);
        View imageArea = find(cover, "nakamap_profile_container_image_area");
        FrameLayout.LayoutParams icon = (FrameLayout.LayoutParams) cover.getIconContainer().getLayoutParams();
        // The icon sits on the cover's lower edge, overlapping it.
        assertEquals(min - overlap, icon.topMargin);
        // The cover image container is scrolled by half the gap between max and min, so a
        // max-height image shows its middle in the min-height frame.
        assertEquals((max - min) / 2, cover.getCoverImageContainer().getScrollY());
        // A height above max is clamped to max, and the icon moves with the frame's lower edge.
        cover.setCoverImageFrameHeight(10 * max);
        assertEquals(max, imageArea.getLayoutParams().height);
        assertEquals(max - overlap, icon.topMargin);
        cover.setCoverImageFrameHeight(0);
        // Zero is raised to min.
        assertEquals(min, imageArea.getLayoutParams().height);

        // A drag down at the top of the scroll view grows the cover; letting go takes it back.
        View scroll = find(cover, "nakamap_profile_cover_scroll_view");
        long t = SystemClock.uptimeMillis();
        // A 50 px drag down, from y 100 to 150, grows the frame by exactly that distance, and the
        // icon follows.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 150, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(min + 50, imageArea.getLayoutParams().height);
        assertEquals(min + 50 - overlap, icon.topMargin);
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 150, 0));
        // After release the frame animates back; two seconds of idling let it finish at min.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(min, imageArea.getLayoutParams().height);

        // The given layout is inflated as the cover's content view.
        cover.setContentLayout(ResourceIds.getId("layout", "nakamap_list_row_two_line"));
        assertNotNull(find(cover.getContentView(), "nakamap_line_0"));
        cover.setIconChangeButtonVisible(true);
        assertEquals(View.VISIBLE, cover.getIconChangeButton().getVisibility());
    }

    private AdComponent ad(String pageId, String autoLoad) {
        // Both attributes are passed as strings: the page id and whether to load on construction.
        return new AdComponent(activity, Robolectric.buildAttributeSet()
            .addAttribute(ResourceIds.getId("attr", "nakamap_adPageId"), pageId)
            .addAttribute(ResourceIds.getId("attr", "nakamap_autoLoad"), autoLoad).build());
    }

    @Test
    public void adComponentLoadsItsPageUrlAndResizesWhenThePageAsks() throws Exception {
        AdComponent ad = ad("group_list", "true");
        // With autoLoad true, the page URL is built and loaded during construction, carrying the
        // page id and the platform.
        WebView web = (WebView) ad.getChildAt(0);
        assertEquals("https://adserver.example/ad/other/sdk?page=group_list&platform=android-sdk",
            shadowOf(web).getLastLoadedUrl());

        // Setting the SDK client up hands its client id (manifest meta-data) to the ads.
        Nakamap.setup(activity.getApplicationContext());
        AdComponent later = ad("none", "false");
        WebView laterWeb = (WebView) later.getChildAt(0);
        // With autoLoad false, nothing loads until load() is called.
        assertNull(shadowOf(laterWeb).getLastLoadedUrl());
        // load builds its URL from the page id set most recently.
        later.setPageId("android_sdk_profile");
        later.load();
        assertEquals("https://adserver.example/ad/other/sdk?page=android_sdk_profile&platform=android-sdk&client_id=chainchronicle-client",
            shadowOf(laterWeb).getLastLoadedUrl());

        // The page calls resize through the JavaScript bridge, in CSS pixels.
        AdComponent.JavaScriptInterface bridge = new AdComponent.JavaScriptInterface(ad);
        // On newer Android versions, WebView exposes a bridge method to page scripts only when it
        // carries @JavascriptInterface.
        assertTrue(bridge.getClass().getMethod("resize", int.class, int.class).isAnnotationPresent(JavascriptInterface.class));
        bridge.resize(320, 50);
        // Idling lets any work the bridge posted to the main thread run before the size is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        float dp = activity.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams size = web.getLayoutParams();
        // The page's CSS pixels are multiplied by density and truncated: at density 1.5, 320 x 50
        // becomes 480 x 75.
        assertEquals((int) (320 * dp), size.width);
        assertEquals((int) (50 * dp), size.height);
    }
}
