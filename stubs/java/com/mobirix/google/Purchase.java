/* Part of the billing stand-in (see IabHelper): a purchase of one SKU. */
package com.mobirix.google;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
