/*
 * Replacement for the store-link helper: the intents that open a product page or a search in
 * Google Play or ONE store.
 */
package com.mobirix.door;

import android.content.Intent;
import android.net.Uri;

public class callShop {
    public static Intent shopProductGoogle(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    public static Intent shopProductOneStore(String productId, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/product/" + productId));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent shopSearchOneStore(String word) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/search/" + Uri.encode(word)));
    }
}
