/* Stand-in for Play Games' callback status codes (see Games). */
package com.google.android.gms.games;

public final class GamesCallbackStatusCodes {
    public static final int OK = 0;
    public static final int INTERNAL_ERROR = 1;
}
