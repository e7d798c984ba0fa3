/* Part of the billing stand-in (see IabHelper): whether a billing call succeeded. */
package com.mobirix.google;

public class IabResult {
    private final boolean success;

    IabResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
