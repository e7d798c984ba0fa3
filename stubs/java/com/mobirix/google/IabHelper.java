/*
 * Stand-in for the in-app billing helper and the store behind it (billing is not rebuilt here).
 * It answers unpaid: the store lists no products and the player owns nothing, until a test's own
 * call fills PRODUCTS (SKU to price), PAID (SKUs whose purchase goes through) or OWNED (SKUs the
 * player holds unconsumed). Listeners are answered at once.
 */
package com.mobirix.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {
    public static final Map<String, String> PRODUCTS = new HashMap<>();
    public static final Set<String> PAID = new HashSet<>();
    public static final Set<String> OWNED = new HashSet<>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private int purchaseRequestCode = -1;
    private String purchaseSku;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String gameId, String freeGame) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(true));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : moreSkus) {
            if (querySkuDetails && PRODUCTS.containsKey(sku)) {
                inventory.details.put(sku, new SkuDetails(PRODUCTS.get(sku)));
            }
        }
        for (String sku : OWNED) {
            inventory.purchases.put(sku, new Purchase(sku));
        }
        listener.onQueryInventoryFinished(new IabResult(true), inventory);
    }

    /** Starts the store's purchase screen; its result comes back through handleActivityResult. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        purchaseRequestCode = requestCode;
        purchaseSku = sku;
        purchaseListener = listener;
        activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (PAID.contains(purchaseSku)) {
            OWNED.add(purchaseSku);
            listener.onIabPurchaseFinished(new IabResult(true), new Purchase(purchaseSku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(false), null);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        OWNED.remove(purchase.getSku());
        listener.onConsumeFinished(purchase, new IabResult(true));
    }

    public void dispose() {
        purchaseListener = null;
    }
}
