/*
 * Sets up the static product, paid and owned lists of IabHelper before launch and checks what the
 * native game is told about prices and granted items. A purchase is driven by posting MSG_CHARGE
 * with the item index as arg1 and answering the purchase screen.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mobirix.google.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BillingTest extends GameTest {
    @Test
    public void pricesAtStartUp() {
        // Prices are reported in ITEM_CODE order joined by "|", so the order of these entries
        // fixes the expected line.
        IabHelper.PRODUCTS.put(AppActivity.ITEM_CODE[0], "$0.99");
        IabHelper.PRODUCTS.put(AppActivity.ITEM_CODE[1], "$8.99");
        IabHelper.PRODUCTS.put(AppActivity.ITEM_CODE[2], "$1.09");
        launch();
        assertTrue(nativeGot("doneInappList $0.99|$8.99|$1.09"));
    }

    @Test
    public void ownedItemConsumedAtStartUp() {
        // An item already owned at start-up is granted by its index, 1 here, and consumed, which
        // empties OWNED.
        IabHelper.OWNED.add(AppActivity.ITEM_CODE[1]);
        launch();
        assertTrue(nativeGot("doneGooPlayMessage h 1"));
        assertTrue(IabHelper.OWNED.isEmpty());
    }

    @Test
    public void unpaidPurchaseFails() {
        launch();
        post(activity.MSG_CHARGE, 0, 0);
        // Answering OK for an item not in PAID must show the failure alert and grant nothing.
        answer(Activity.RESULT_OK, null);
        assertEquals("Failed to purchase the item", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(nativeGot("doneGooPlayMessage h"));
    }

    @Test
    public void paidPurchaseConsumedAndGranted() {
        IabHelper.PAID.add(AppActivity.ITEM_CODE[2]);
        launch();
        // arg1 selects ITEM_CODE[2], and the grant names that same index.
        post(activity.MSG_CHARGE, 2, 0);
        answer(Activity.RESULT_OK, null);
        assertTrue(nativeGot("doneGooPlayMessage h 2"));
        assertTrue(IabHelper.OWNED.isEmpty());
    }
}
