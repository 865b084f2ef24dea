/*
 * Hosts a JavaScript-enabled WebView that shows an ad page inside a transparent FrameLayout. The
 * constructor reads a page id and an auto-load flag from XML attributes. It builds the page URL
 * through setPageId, adding the shared client id when one was set, and may load that URL before it
 * adds the WebView as a child. The WebView starts with zero height. Page script can call resize on
 * the bridge object, which posts a ResizeRunnable to the UI thread with the screen density, while
 * setSize sets pixel sizes directly.
 */
package com.melvodor.libnakamap.components;

import com.melvodor.nakamap.sdk.ResourceIds;
import static com.melvodor.nakamap.sdk.ResourceIds.getStyleable;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.melvodor.nakamap.sdk.AdWebChromeClient;
import com.melvodor.nakamap.sdk.AdWebViewClient;
import com.melvodor.nakamap.sdk.ResizeRunnable;

public final class AdComponent extends FrameLayout {

	/**
	 * Static, so every instance shares one value. It only reaches URLs that setPageId builds after
	 * it is set, and the constructor builds the URL, so it must be set before a component is
	 * inflated.
	 */
	private static String clientId = null;

	/**
	 * Rebuilt by setPageId and read by load. Changing the page id does not reload the page by
	 * itself.
	 */
	private String pageUrl;
	private final WebView webView;
	private final WebViewClient webViewClient = new AdWebViewClient(this);
	private final WebChromeClient chromeClient = new AdWebChromeClient(this);

	@SuppressWarnings("deprecation")
	public AdComponent(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.TRANSPARENT);

		// webview
		FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		// Zero height keeps the ad collapsed until setSize, or a resize call from page script,
		// gives it a size.
		lps.gravity = Gravity.CENTER;
		this.webView = (WebView) LayoutInflater.from(context).inflate(ResourceIds.getId("layout", "nakamap_ad_component_webview"), null);
		this.webView.setLayoutParams(lps);
		this.webView.clearCache(true);
		this.webView.setWebViewClient(this.webViewClient);
		this.webView.setWebChromeClient(this.chromeClient);
		// Page script reaches JavaScriptInterface.resize through the global name nakamap_bridge,
		// which needs JavaScript enabled on the next line.
		this.webView.addJavascriptInterface(new JavaScriptInterface(this), "nakamap_bridge");
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setVerticalScrollbarOverlay(true);

		// get attributes
		TypedArray attributes = null;

		attributes = context.obtainStyledAttributes(attrs, getStyleable("nakamap_AdComponent"));
		// getString returns null when the attribute is absent, and String.format then writes the
		// text null as the page parameter.
		final String pageId = attributes.getString(ResourceIds.getId("styleable", "nakamap_AdComponent_nakamap_adPageId"));
		attributes.recycle();
		this.setPageId(pageId);

		attributes = context.obtainStyledAttributes(attrs, getStyleable("nakamap_AdComponent"));
		// Loading is on by default unless the attribute sets it false. It relies on setPageId
		// above having already built the URL, so this order matters.
		final boolean autoLoad = attributes.getBoolean(ResourceIds.getId("styleable", "nakamap_AdComponent_nakamap_autoLoad"), true);
		attributes.recycle();
		if (autoLoad) {
			this.load();
		}

		this.addView(this.webView);
	}

	public static void setClientId(final String clientId) {
		AdComponent.clientId = clientId;
	}

	/**
	 * 広告を読み込む
	 */
	public final void load() {
		if (this.webView != null) {
			this.webView.loadUrl(this.pageUrl);
		}
	}

	/**
	 * サイズを変更する
	 *
	 * @param width	width
	 * @param height height
	 */
	public final void setSize(final int width, final int height) {
		// Width and height are raw pixel values for the layout params, centred in this frame. Only
		// the WebView is resized, not the component.
		FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(width, height);
		lps.gravity = Gravity.CENTER;
		this.webView.setLayoutParams(lps);
	}

	/**
	 * pageIdをセットする
	 *
	 * @param pageId pageId
	 */
	public final void setPageId(final String pageId) {
		// Example: with pageId 12 and clientId abc, the page parameter is 12 and &client_id=abc is
		// appended. A null or empty clientId adds nothing.
		this.pageUrl = String.format("https://adserver.example/ad/other/sdk?page=%s&platform=android-sdk", pageId);
		if (!TextUtils.isEmpty(clientId)) {
			this.pageUrl += "&client_id=" + clientId;
		}
	}

	// ----------------------------------------------------------
	// JavaScriptInterface
	// ----------------------------------------------------------

	public static final class JavaScriptInterface {

		public final AdComponent adComponent;

		public JavaScriptInterface(final AdComponent adComponent) {
			this.adComponent = adComponent;
		}

		/**
		 * resize CSS size to DP size.
		 *
		 * @param width width of CSS pixel
		 * @param height height of CSS pixel
		 */
		@SuppressWarnings("unused")
		@JavascriptInterface
		public final void resize(final int width, final int height) {
			float scale = this.adComponent.getResources().getDisplayMetrics().density;
			// Requires the view's context to be an Activity, otherwise this cast throws
			// ClassCastException.
			final Activity activity = (Activity) this.adComponent.getContext();
			// Bridge methods run on a WebView background thread, so the work is posted to the UI
			// thread with the density passed as scale.
			activity.runOnUiThread(new ResizeRunnable(this, width, scale, height));
		}
	}

}
