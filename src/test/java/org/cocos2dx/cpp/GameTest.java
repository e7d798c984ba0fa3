/*
 * Runs each test against AppActivity under Robolectric, with the static state of the store and
 * Play Games classes emptied before each test so nothing carries over. Everything the native side
 * receives is printed to standard output, which is captured line by line and searched by
 * nativeGot. Helpers post a handler message or answer a started screen and then idle the main
 * looper, so every effect has happened before the helper returns.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.mobirix.google.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Launches AppActivity as the program does and plays the native game's part: it posts the game's
 * messages to mHandler and reads what the native stand-in printed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Collects every byte written to standard output during one test.
     */
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream console;
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void resetServicesAndListenToNative() {
        IabHelper.PRODUCTS.clear();
        IabHelper.PAID.clear();
        IabHelper.OWNED.clear();
        // Signs out any account left by an earlier test, so each launch starts signed out.
        GoogleSignIn.getClient(null, null).signOut();
        LeaderboardsClient.BEST_SCORES.clear();
        AchievementsClient.UNLOCKED.clear();
        AchievementsClient.STEPS.clear();
        RealTimeMultiplayerClient.ROOMS.clear();
        RealTimeMultiplayerClient.DELIVERED.clear();
        AppActivity.waitDialog = null;
        AppActivity.m_nMarketKind = 0;
        console = System.out;
        // Each byte goes both to the real console and to printed, and autoflush is on so lines are
        // captured as soon as they are written.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                printed.write(b);
            }
        }, true));
    }

    @After
    public void restoreConsole() {
        // Puts the original standard output back so later tests do not stack their capture streams
        // on top of this one.
        System.setOut(console);
    }

    AppActivity launch() {
        // setup drives the activity through create, start and resume, so the onResume silent
        // sign-in has already been tried.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /**
     * Posts to AppActivity's handler and idles the main looper, so the message and anything it
     * posts in turn have run before returning.
     */
    void post(int what, int arg1, int arg2) {
        activity.mHandler.obtainMessage(what, arg1, arg2).sendToTarget();
        shadowOf(getMainLooper()).idle();
    }

    /** Whether the native game received this line (a call's name and its leading arguments). */
    boolean nativeGot(String line) {
        // Adding a space to both sides matches whole words only, e.g. "doneGooPlayMessage g"
        // matches the printed "doneGooPlayMessage g 1" but not "doneGooPlayMessage go".
        for (String printedLine : printed.toString().split("\n")) {
            if ((printedLine + " ").startsWith(line + " ")) {
                return true;
            }
        }
        return false;
    }

    /** Answers the last screen started for result, and returns its intent. */
    Intent answer(int resultCode, Intent data) {
        // Takes the next screen started for a result off the record, so each call answers a
        // different screen.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(screen, resultCode, data);
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** Answers the sign-in screen with the account "Tester". */
    void answerSignIn() {
        answer(Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "Tester"));
    }

    void signIn() {
        post(activity.MSG_GOOLOGIN, 0, 0);
        answerSignIn();
    }

    /** Signs in, asks for a quick match and answers the waiting room with OK. */
    void startQuickMatch() {
        signIn();
        post(activity.MSG_MULTIGAME, 0, 0);
        answer(Activity.RESULT_OK, null);
    }
}
