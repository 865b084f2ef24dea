package com.melvodor.nakamap.sdk;

import java.util.List;

/**
 * A user and the public groups shown on that user's profile.
 */
public final class PublicGroups {
    /**
     * A plain holder; the groups list is kept as given, not copied.
     */
    public final UserInfo user;
    public final List<?> groups;

    public PublicGroups(UserInfo user, List<?> groups) {
        this.user = user;
        this.groups = groups;
    }
}
