package com.melvodor.nakamap.sdk;

import android.webkit.WebChromeClient;

import com.melvodor.libnakamap.components.AdComponent;

/**
 * The ad's web view chrome: the platform's default handling for the ad page.
 */
public final class AdWebChromeClient extends WebChromeClient {

    /**
     * Nothing is overridden, so the ad page's dialogs, title and progress follow WebChromeClient's
     * defaults.
     */
    public AdWebChromeClient(AdComponent adComponent) {
    }
}
