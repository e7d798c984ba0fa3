/*
 * Starts the game activity under Robolectric and checks what start-up reports through nativeGot:
 * the network country, a country code and a language code chosen from the locale qualifier, and
 * the keep-screen-on window flag. It also checks the version message, toast replacement, and what
 * stopping and then destroying the activity clear. Every test calls launch first, because start-up
 * is what sends these messages; only then are messages posted or lifecycle steps driven.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.games.InvitationsClient;
import com.google.android.gms.games.RealTimeMultiplayerClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class StartUpTest extends GameTest {
    @Test
    @Config(qualifiers = "ko")
    public void koreanNetworkAndLanguage() {
        // The shadow's country is set before launch so that start-up reads "kr" and not the
        // default.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("kr");
        launch();
        assertTrue(nativeGot("doneGooPlayNation kr"));
        assertTrue(nativeGot("doneCountryCode 1"));
        assertTrue(nativeGot("doneLangageCode 1"));
        // FLAG_KEEP_SCREEN_ON is a single bit among the window flags, so it is masked out instead
        // of compared.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void noNetworkCountry() {
        launch();
        // With no network country set, the nation is reported as zz and the country code as 0,
        // where Korea gave kr and 1.
        assertTrue(nativeGot("doneGooPlayNation zz"));
        assertTrue(nativeGot("doneCountryCode 0"));
    }

    @Test
    @Config(qualifiers = "in")
    public void indonesian() {
        launch();
        // The "in" qualifier is expected to give language code 12, as zh-rCN gives 9 and ko gives
        // 1.
        assertTrue(nativeGot("doneLangageCode 12"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void simplifiedChinese() {
        launch();
        assertTrue(nativeGot("doneLangageCode 9"));
    }

    @Test
    public void version() {
        launch();
        post(AppActivity.MSG_VER, 0, 0);
        assertTrue(nativeGot("doneVerCode 1.0"));
    }

    @Test
    public void toastReplacesTheLastOne() {
        launch();
        // The text is set before each post because the toast message reads it from mStrToast when
        // it is handled.
        activity.mStrToast = "first";
        post(AppActivity.MSG_TOAST, 0, 0);
        Toast first = ShadowToast.getLatestToast();
        activity.mStrToast = "second";
        post(AppActivity.MSG_TOAST, 0, 0);
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        // The first toast must be cancelled, not merely replaced as the latest, or both would stay
        // queued.
        assertTrue(shadowOf(first).isCancelled());
    }

    @Test
    public void stoppingLeavesTheMatchAndDestroyingDisposes() {
        launch();
        startQuickMatch();
        activity.showWaitDialog();
        // Pause comes before stop, as in the Android lifecycle; stopping alone should leave the
        // room and tell native code.
        controller.pause().stop();
        assertTrue(nativeGot("doneGooPlayMessage x"));
        List<?> sent = RealTimeMultiplayerClient.DELIVERED;
        // The newest delivered message is the one sent on stop, and its first byte is expected to
        // be 'X'.
        assertEquals('X', RealTimeMultiplayerClient.DELIVERED.get(sent.size() - 1).getMessageData()[0]);
        assertNull(activity.mRoomId);
        assertNull(AppActivity.waitDialog);
        // Stopping also has to unregister the invitation callback, or later invitations would
        // reach a stopped activity.
        assertNull(InvitationsClient.registered);
        controller.destroy();
        // Only destroy, not stop, clears the helper and the banner.
        assertNull(AppActivity.mHelper);
        assertNull(activity.myAdmob.mBanner);
    }
}
