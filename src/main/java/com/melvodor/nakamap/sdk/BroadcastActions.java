package com.melvodor.nakamap.sdk;

/**
 * Actions of the SDK's local broadcasts.
 */
public final class BroadcastActions {
    /** Sent after the signed-in user's profile (name, description, icon) has changed. */
    public static final String PROFILE_UPDATED = "profile_updated";

    /**
     * This class only holds constants; the private constructor keeps it from being instantiated.
     */
    private BroadcastActions() {
    }
}
