package com.melvodor.nakamap.sdk;

/**
 * A member of a group as a profile entry point receives it.
 */
public final class Member {
    public final String uid;
    public final String name;
    public final String description;

    public Member(String uid, String name, String description, String iconUrl, String status, int count, String role) {
        this.uid = uid;
        this.name = name;
        this.description = description;
    }
}
