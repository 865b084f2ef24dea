package com.melvodor.nakamap.sdk;

/**
 * The addresses of the SDK's web pages that the settings menu opens.
 */
public final class HomepageUrls {
    private static final String HOMEPAGE = "https://www.chatapp.example";

    public static String getHomepageUrl() {
        return HOMEPAGE + "/";
    }

    public static String getTermsUrl() {
        return HOMEPAGE + "/terms";
    }

    public static String getFaqUrl() {
        return HOMEPAGE + "/faq";
    }

    public static String getAcknowledgementsUrl() {
        return HOMEPAGE + "/acknowledgements";
    }

    public static String getBlogUrl() {
        return "https://blog.chatapp.example/";
    }
}
