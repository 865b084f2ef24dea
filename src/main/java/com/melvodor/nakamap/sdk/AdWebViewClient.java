package com.melvodor.nakamap.sdk;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvodor.libnakamap.components.AdComponent;

/**
 * The ad's web view: a link the ad page opens is shown in the browser, not in the small ad view.
 */
public final class AdWebViewClient extends WebViewClient {
    private final AdComponent adComponent;

    public AdWebViewClient(AdComponent adComponent) {
        this.adComponent = adComponent;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The component's context need not be an Activity. Starting an activity from any other
        // context without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adComponent.getContext().startActivity(intent);
        // True keeps the ad view from loading the url itself.
        return true;
    }
}
