/*
 * Drives sign-in, scores, achievements, saved games and two-player matches through AppActivity's
 * handler and checks what reaches the native game, the service classes' static state and
 * AppActivity's room fields. Incoming room traffic is produced by calling the room's stored
 * listeners and callbacks directly, and outgoing packets are read from
 * RealTimeMultiplayerClient.DELIVERED.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.InvitationsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayGamesTest extends GameTest {
    static final String WAITING_ROOM = "com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM";

    String nextScreen() {
        return shadowOf(activity).getNextStartedActivityForResult().intent.getAction();
    }

    /**
     * Builds a MESSAGE_LEN packet with tag at index 0, each following int cut to one byte, and the
     * rest zero, e.g. packet('P', 7) is 'P', 7, 0, 0, ...
     */
    byte[] packet(char tag, int... bytes) {
        byte[] packet = new byte[activity.MESSAGE_LEN];
        packet[0] = (byte) tag;
        for (int i = 0; i < bytes.length; i++) {
            packet[i + 1] = (byte) bytes[i];
        }
        return packet;
    }

    /**
     * Delivers the packet through the listener registered with the current room, as if the
     * opponent had sent it; it needs a room to exist.
     */
    void opponentSends(byte[] packet) {
        RealTimeMultiplayerClient.ROOMS.get(activity.mRoomId).getOnMessageReceivedListener()
                .onRealTimeMessageReceived(new RealTimeMessage(packet));
    }

    @Test
    public void leaderboardViewSignsInFirst() {
        launch();
        post(AppActivity.MSG_LEADERBOARD_VIEW, 0, 0);
        // Signed out, the request shows the wait dialog and opens sign-in; the leaderboard opens
        // only after sign-in succeeds, and a second request opens it directly.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answerSignIn();
        assertTrue(nativeGot("doneGooPlayMessage g 1"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", nextScreen());
        post(AppActivity.MSG_LEADERBOARD_VIEW, 0, 0);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", nextScreen());
    }

    @Test
    public void cancelledSignInDropsTheWaitingAction() {
        launch();
        post(AppActivity.MSG_ACHIEVEMENTS_VIEW, 0, 0);
        answer(Activity.RESULT_CANCELED, null);
        assertFalse(nativeGot("doneGooPlayMessage g"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A cancelled sign-in drops the parked request, so no achievements screen opens.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void signOutStopsScores() {
        launch();
        signIn();
        post(activity.MSG_GOOLOGOUT, 0, 0);
        assertTrue(nativeGot("doneGooPlayMessage g 0"));
        // After sign-out the score is dropped rather than submitted.
        post(AppActivity.MSG_LEADERRECORD_TIMEMODE, 300, 0);
        assertTrue(LeaderboardsClient.BEST_SCORES.isEmpty());
    }

    @Test
    public void scoresSubmitted() {
        launch();
        signIn();
        post(AppActivity.MSG_LEADERRECORD_TIMEMODE, 300, 0);
        post(AppActivity.MSG_LEADERRECORD_MULTIPOINT, 42, 0);
        assertEquals(300L, (long) LeaderboardsClient.BEST_SCORES.get("leaderboard_timemoderanking"));
        assertEquals(42L, (long) LeaderboardsClient.BEST_SCORES.get("leaderboard_multiranking"));
    }

    @Test
    public void achievementsUnlockedIncrementedAndShown() {
        launch();
        signIn();
        post(AppActivity.MSG_ACHIEVEMENTS_RECODE, 12, 0);
        // arg1 picks the achievement and arg2 its steps; two posts of 5 steps add up to 10.
        post(AppActivity.MSG_ACHIEVEMENTS_RECODE, 15, 5);
        post(AppActivity.MSG_ACHIEVEMENTS_RECODE, 15, 5);
        assertTrue(AchievementsClient.UNLOCKED.contains("achievement_multi3win"));
        assertEquals(10, (int) AchievementsClient.STEPS.get("achievement_multi1000win"));
        post(AppActivity.MSG_ACHIEVEMENTS_VIEW, 0, 0);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", nextScreen());
    }

    @Test
    public void savedGameStoredAndRestored() throws Exception {
        File save = File.createTempFile("save", ".dat");
        Files.write(save.toPath(), new byte[] {1, 2, 3});
        launch();
        activity.mStrSaveGamePath[activity.SAVEDGAMEKIND_ETC] = save.getPath();
        // The snapshot name is built from the temp file's name, so it names a snapshot no other
        // test has written.
        activity.mStrSaveGameIndex[activity.SAVEDGAMEKIND_ETC] = "etc-" + save.getName();
        post(activity.MSG_SAVEDGAME_SAVE, activity.SAVEDGAMEKIND_ETC, 0);
        answerSignIn();
        assertTrue(nativeGot("doneGooPlayMessage v 1"));
        assertFalse(activity.m_bSavedGameing);
        // The file is overwritten before loading so that getting 1, 2, 3 back proves the bytes
        // came from the snapshot.
        Files.write(save.toPath(), new byte[] {9});
        post(activity.MSG_SAVEDGAME_LOAD, activity.SAVEDGAMEKIND_ETC, 0);
        assertTrue(nativeGot("doneGooPlayMessage k 1"));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(save.toPath()));
    }

    @Test
    public void loadingAMissingSnapshotFails() {
        launch();
        signIn();
        activity.mStrSaveGamePath[activity.SAVEDGAMEKIND_RESULT] = "unused";
        activity.mStrSaveGameIndex[activity.SAVEDGAMEKIND_RESULT] = "never-saved";
        post(activity.MSG_SAVEDGAME_LOAD, activity.SAVEDGAMEKIND_RESULT, 0);
        assertTrue(nativeGot("doneGooPlayMessage c 0"));
    }

    @Test
    public void quickMatchAfterSignIn() {
        launch();
        post(activity.MSG_MULTIGAME, 0, 0);
        answerSignIn();
        // The automatched room holds this player and one opponent.
        assertEquals(2, activity.mParticipants.size());
        assertEquals(WAITING_ROOM, answer(Activity.RESULT_OK, null).getAction());
        assertTrue(nativeGot("doneGooPlayEnemyName Player 1"));
        assertTrue(nativeGot("doneGooPlayMessage o"));
    }

    @Test
    public void waitingRoomCancelled() {
        launch();
        signIn();
        post(activity.MSG_MULTIGAME, 0, 0);
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(nativeGot("doneGooPlayMessage b"));
        assertNull(activity.mRoomId);
        assertTrue(RealTimeMultiplayerClient.ROOMS.isEmpty());
    }

    @Test
    public void exitFromTheWaitingRoom() {
        launch();
        signIn();
        post(activity.MSG_MULTIGAME, 0, 0);
        // Leaving from the waiting state must close the wait dialog and leave the room.
        post(AppActivity.MSG_EXITWATINGROOM, 0, 0);
        assertNull(AppActivity.waitDialog);
        assertTrue(RealTimeMultiplayerClient.ROOMS.isEmpty());
    }

    @Test
    public void packetsOut() {
        launch();
        startQuickMatch();
        post(activity.MSG_GAME_CLEARNUM, 7, 0);
        // MSG_GAME_EXIT sends its packet and leaves the room, so MSG_GAME_STANDBY after it sends
        // nothing: two packets in all.
        post(activity.MSG_GAME_EXIT, 0, 0);
        post(activity.MSG_GAME_STANDBY, 0, 0);
        List<RealTimeMessage> sent = RealTimeMultiplayerClient.DELIVERED;
        assertEquals(2, sent.size());
        assertArrayEquals(packet('P', 7), sent.get(0).getMessageData());
        assertArrayEquals(packet('X'), sent.get(1).getMessageData());
        assertNull(activity.mRoomId);
    }

    @Test
    public void nationSentAsTwoLetters() {
        launch();
        startQuickMatch();
        activity.strContry = "kor";
        post(activity.MSG_NATION, 0, 0);
        // Pins the two bytes sent after 'N' for the three-letter country string.
        assertArrayEquals(packet('N', 'z', 'z'), RealTimeMultiplayerClient.DELIVERED.get(0).getMessageData());
    }

    @Test
    public void packetsIn() {
        launch();
        startQuickMatch();
        opponentSends(packet('N', 'j', 'p'));
        opponentSends(packet('P', 4));
        // A 12-byte 'S' packet must not reach the native game as an s message.
        opponentSends(Arrays.copyOf(packet('S'), 12));
        opponentSends(packet('X'));
        assertTrue(nativeGot("doneGooPlayEnemyNation jp"));
        assertTrue(nativeGot("doneGooPlayMessage p 4"));
        assertFalse(nativeGot("doneGooPlayMessage s"));
        assertTrue(nativeGot("doneGooPlayMessage z"));
    }

    @Test
    public void opponentDisconnects() {
        launch();
        startQuickMatch();
        RealTimeMultiplayerClient.ROOMS.get(activity.mRoomId).getRoomStatusUpdateCallback().onPeerLeft(null, Arrays.asList("automatch1"));
        assertTrue(nativeGot("doneGooPlayMessage d"));
        // Clears the captured output so the next check only sees what the 'D' packet causes.
        printed.reset();
        opponentSends(packet('D'));
        assertTrue(nativeGot("doneGooPlayMessage d"));
        assertNull(activity.mRoomId);
    }

    @Test
    public void invitationReceivedAndAccepted() {
        launch();
        signIn();
        // InvitationsClient.registered holds the callback registered in onConnected, so calling it
        // acts as an incoming invitation.
        InvitationsClient.registered.onInvitationReceived(new Invitation("invitation-1", new Participant("friend", "Friend")));
        assertTrue(nativeGot("doneGooPlayEnemyName Friend"));
        assertTrue(nativeGot("doneGooPlayMessage i"));
        post(activity.MSG_ACCEPT_INVITE, 0, 0);
        assertEquals(WAITING_ROOM, nextScreen());
        // Index 1 of the participants is the inviter; accepting also clears the stored invitation
        // id.
        assertEquals("friend", activity.mParticipants.get(1).getParticipantId());
        assertNull(activity.mGooglePlayHelper.mIncomingInvitationId);
    }

    @Test
    public void acceptingNoInvitationIsAnError() {
        launch();
        signIn();
        // With no invitation received there is nothing to join, so J_ERROR's message e is reported
        // and no room exists.
        post(activity.MSG_ACCEPT_INVITE, 0, 0);
        assertTrue(nativeGot("doneGooPlayMessage e"));
        assertNull(activity.mRoomId);
    }

    @Test
    public void friendInvitedFromTheSelectScreen() {
        launch();
        signIn();
        post(activity.MSG_INVITEFRIEND_VIEW, 0, 0);
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList("friend"));
        // The opponent chosen on the select screen becomes the invitee of a new room, which then
        // opens the waiting room.
        answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, chosen));
        assertEquals(WAITING_ROOM, nextScreen());
        assertEquals("friend", activity.mParticipants.get(1).getParticipantId());
    }

    @Test
    public void invitationInboxSignsInAndJoins() {
        launch();
        // Signed out, the inbox is parked until sign-in; the invitation chosen there is then
        // joined.
        post(activity.MSG_INVITATION_VIEW, 0, 0);
        answerSignIn();
        Invitation invitation = new Invitation("invitation-2", new Participant("host", "Host"));
        answer(Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_INVITATION, invitation));
        assertEquals(WAITING_ROOM, nextScreen());
        assertEquals("host", activity.mParticipants.get(1).getParticipantId());
    }
}
