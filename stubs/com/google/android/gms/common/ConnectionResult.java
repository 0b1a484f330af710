// Plain stand-in for Google Play services: the result code for services that are present.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
