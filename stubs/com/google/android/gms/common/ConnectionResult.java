/*
 * Stand-in for Google Play services' ConnectionResult (the library is not served): only the
 * member the project reads.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
