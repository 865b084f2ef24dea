/*
 * Stand-in for Firebase's FirebaseInstanceId (the library and its server are not served): only
 * the members the project calls. With no server to issue one, the token is made here, at random,
 * once per process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Never null here, unlike Firebase, which gives null until a token has been fetched.
        return token;
    }
}
