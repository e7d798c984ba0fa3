/* Part of the billing stand-in (see IabHelper): a listed product's price. */
package com.mobirix.google;

public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
