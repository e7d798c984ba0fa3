/*
 * Launches AppActivity, posts the ad and link messages to its handler and checks the outcome,
 * either the visibility of the banner, middle and full-screen ad views or the URI of the next
 * activity started. Each link test reads exactly one started activity, and market and locale
 * choices are switched per test through m_nMarketKind and resource qualifiers.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class AdsAndLinksTest extends GameTest {
    /**
     * Removes the next started activity from the record and returns its data URI, so two calls in
     * one test read two different launches.
     */
    String nextLink() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void bannerShownAndHidden() {
        launch();
        // Showing the banner must leave the middle ad hidden, so the two are never visible
        // together.
        post(AppActivity.MSG_SHOWAD, 0, 0);
        assertEquals(View.VISIBLE, activity.myAdmob.mBanner.getVisibility());
        assertEquals(View.GONE, activity.myAdmob.mMiddle.getVisibility());
        post(AppActivity.MSG_HIDEAD, 0, 0);
        assertEquals(View.GONE, activity.myAdmob.mBanner.getVisibility());
    }

    @Test
    public void middleAdShownAndHidden() {
        launch();
        post(AppActivity.MSG_SHOWMIDAD, 0, 0);
        assertEquals(View.VISIBLE, activity.myAdmob.mMiddle.getVisibility());
        assertEquals(View.GONE, activity.myAdmob.mBanner.getVisibility());
        post(AppActivity.MSG_HIDEMIDAD, 0, 0);
        assertEquals(View.GONE, activity.myAdmob.mMiddle.getVisibility());
    }

    @Test
    public void fullScreenAdCoversUntilTouched() {
        launch();
        post(AppActivity.MSG_FULLAD, 0, 0);
        assertEquals(View.VISIBLE, activity.myAdmob.mFull.getVisibility());
        // A click on the full-screen view is what hides it.
        activity.myAdmob.mFull.performClick();
        assertEquals(View.GONE, activity.myAdmob.mFull.getVisibility());
    }

    @Test
    public void moreGamesOnEachMarket() {
        launch();
        activity.mstrPid = "com.example.other";
        post(activity.MSG_MOREGAMES, 0, 0);
        assertEquals("market://details?id=com.example.other", nextLink());
        // m_nMarketKind is static; GameTest resets it to 0 before each test, so this switch does
        // not leak into other tests.
        AppActivity.m_nMarketKind = 1;
        activity.mstrPid = "0000123456";
        post(activity.MSG_MOREGAMES, 0, 0);
        assertEquals("onestore://common/product/0000123456", nextLink());
    }

    @Test
    public void review() {
        launch();
        post(activity.MSG_REVIEW, 0, 0);
        assertEquals("market://details?id=com.mobirix.differencegame", nextLink());
    }

    @Test
    public void recommend() {
        launch();
        post(activity.MSG_RECOMMAND, 0, 0);
        assertEquals("http://play.google.com/store/apps/dev?id=4864673500000000000", nextLink());
    }

    @Test
    public void shareSubjectIsTheAppName() {
        launch();
        post(AppActivity.MSG_SHARELINK, 0, 0);
        // The shared text travels inside a chooser, so the real share intent is read from its
        // EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Find the Differences", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\n\nhttps://play.google.com/store/apps/details?id=com.mobirix.differencegame\n",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "ko")
    public void helpInKorean() {
        launch();
        post(AppActivity.MSG_HELP, 0, 0);
        assertEquals("https://ko.wikipedia.org/wiki/%EC%86%94%EB%A6%AC%ED%85%8C%EC%96%B4_%EB%AA%A9%EB%A1%9D", nextLink());
    }

    @Test
    public void helpInOtherLanguages() {
        launch();
        post(AppActivity.MSG_HELP, 0, 0);
        assertEquals("https://en.wikipedia.org/wiki/List_of_patience_games", nextLink());
    }

    @Test
    public void facebook() {
        launch();
        post(activity.MSG_FACEBOOK_LINK, 0, 0);
        assertEquals("https://www.facebook.com/me", nextLink());
    }

    @Test
    public void youTube() {
        launch();
        post(AppActivity.MSG_YOUTUBE_LINK, 0, 0);
        // Idles the main looper once more so anything queued while the message was handled runs
        // before the started activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("https://www.youtube.com/user/example", nextLink());
    }
}
