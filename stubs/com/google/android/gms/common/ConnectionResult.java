// Stand-in for Google Play services sign-in (not served by any registry): called members only; grants sign-in with a fixed ID token.
package com.google.android.gms.common;

public class ConnectionResult {
}
