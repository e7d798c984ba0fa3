/* Stand-in for Google Play services' OAuth scope (the sign-in service is not rebuilt here). */
package com.google.android.gms.common.api;

public final class Scope {
    /**
     * The URI is not kept.
     */
    public Scope(String uri) {
    }
}
