package com.melvodor.nakamap.sdk;

import java.util.Map;

/**
 * Group requests that answer on the calling thread (for code already running on ApiClient's
 * executor).
 */
public final class GroupApi {

    /** A request that failed: no reply, an unreadable one, or an error status. */
    public static final class ApiException extends Exception {
        /**
         * Wraps the cause so callers handle every request failure through one checked type.
         */
        ApiException(Throwable cause) {
            super(cause);
        }
    }

    private GroupApi() {
    }

    /** One page of the signed-in user's public groups with their visibility on the profile. */
    public static SettingsModel.GroupsPage getPublicGroupSettings(Map<String, String> params) throws ApiException {
        try {
            // The page is built straight from the raw reply. Any failure, in the request or in
            // reading the reply, becomes ApiException.
            return new SettingsModel.GroupsPage(ApiClient.post("/user/public_group_settings", params));
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }
}
