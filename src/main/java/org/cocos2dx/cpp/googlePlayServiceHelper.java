/*
 * Sign-in, interactive or silent, ends in mSignInListener, and on success onConnected builds the
 * per-account Play Games clients that every later call uses. Requests that arrive while signed out
 * are parked in mSigninNextAction behind a wait dialog, and onConnected posts them back to
 * AppActivity's mHandler once sign-in succeeds. Screens opened for a result come back through
 * onActivityResult, which passes opponent selection, invitation inbox and waiting-room answers on
 * to room creation, joining, leaving or the start of a match. Rooms are built by
 * roomConfigBuilder, filled in by updateRoom, used by broadcastMessage and emptied by leaveRoom.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesCallbackStatusCodes;
import com.google.android.gms.games.InvitationsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.OnRealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Google Play Games for AppActivity: sign-in, leaderboards, achievements, saved games and
 * two-player real-time matches. The native game is told through AppActivity.mJniMsg and
 * doneGooPlayMessage, with the J_ codes AppActivity declares; the room lives in AppActivity's
 * mRoomId, mParticipants and mMyId.
 */
public class googlePlayServiceHelper {
    static final String TAG = "googlePlayServiceHelper";
    /**
     * Request code of the sign-in screen; it shares one switch in onActivityResult with
     * AppActivity's RC_ codes, so it must differ from them.
     */
    static final int RC_SIGN_IN = 9001;
    /**
     * Used as both the minimum and the maximum opponent count for automatch and opponent
     * selection, so every room holds exactly two players.
     */
    static final int OPPONENTS = 1;

    public static Handler handler = new Handler(Looper.getMainLooper());

    public GoogleSignInClient mGoogleSignInClient = null;
    /**
     * Set by onConnected and cleared by onDisconnected; connected() also needs the platform's last
     * signed-in account, so neither alone counts as connected.
     */
    public boolean m_bConnected = false;
    // byte 0: the MSG_ code to run once signed in, byte 1: its arg1
    public byte[] mSigninNextAction = new byte[2];
    /**
     * Id of the latest invitation seen by mInvitationCallback; a newer invitation overwrites it.
     */
    public String mIncomingInvitationId = null;
    boolean mDebug = false;

    /**
     * Filled in asynchronously after onConnected; updateRoom derives mMyId from it, so it stays
     * null until the player-id request succeeds.
     */
    String mPlayerId = null;
    /**
     * All five clients stay null until the first onConnected; the show and room methods expect
     * sign-in to have happened already.
     */
    LeaderboardsClient mLeaderboardsClient = null;
    AchievementsClient mAchievementsClient = null;
    SnapshotsClient mSnapshotsClient = null;
    RealTimeMultiplayerClient mRealTimeClient = null;
    InvitationsClient mInvitationsClient = null;
    /**
     * Config of the last room created or joined, kept because leaveRoom must pass it back to
     * leave.
     */
    RoomConfig mRoomConfig = null;

    public void init(boolean debug) {
        mDebug = debug;
    }

    void debugLog(String message) {
        if (mDebug) {
            Log.d(TAG, message);
        }
    }

    /**
     * Reuses AppActivity's single mJniMsg buffer, so each call overwrites the previous message;
     * value keeps only its low byte, e.g. 300 arrives as 44.
     */
    void tell(byte code, int value) {
        AppActivity act = AppActivity.mAct;
        act.mJniMsg[0] = code;
        act.mJniMsg[1] = (byte) value;
        AppActivity.doneGooPlayMessage(act.mJniMsg);
    }

    /**
     * Builds a listener that starts the intent a client task yields under requestCode, so the
     * screen's answer later comes back through onActivityResult.
     */
    OnSuccessListener<Intent> startForResult(final int requestCode) {
        return new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                AppActivity.mAct.startActivityForResult(intent, requestCode);
            }
        };
    }

    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(AppActivity.mAct) != null;
    }

    /**
     * Requires both this object's flag and a platform account; after signOut the flag is false,
     * which turns the submit, unlock and increment calls into no-ops.
     */
    boolean connected() {
        return m_bConnected && isSignedIn();
    }

    public void startSignInIntent() {
        AppActivity.mAct.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * At most one action is parked: a later call overwrites an earlier one, and both bytes are
     * cleared whether sign-in succeeds or fails.
     */
    void signInFirst(int what, int arg1) {
        mSigninNextAction[0] = (byte) what;
        mSigninNextAction[1] = (byte) arg1;
        AppActivity.mAct.showWaitDialog();
        startSignInIntent();
    }

    /**
     * Shared by interactive and silent sign-in; any failure, including a cancelled sign-in screen,
     * drops the parked action and closes the wait dialog.
     */
    final OnCompleteListener<GoogleSignInAccount> mSignInListener = new OnCompleteListener<GoogleSignInAccount>() {
        @Override
        public void onComplete(Task<GoogleSignInAccount> task) {
            if (task.isSuccessful()) {
                onConnected(task.getResult());
            } else {
                debugLog("sign-in failed");
                onDisconnected();
            }
        }
    };

    /**
     * Runs on every successful sign-in, including each silent one from onResume, so the clients
     * are rebuilt and the invitation callback registered again each time, matching the unregister
     * in onPause.
     */
    void onConnected(GoogleSignInAccount account) {
        AppActivity act = AppActivity.mAct;
        m_bConnected = true;
        mLeaderboardsClient = Games.getLeaderboardsClient(act, account);
        mAchievementsClient = Games.getAchievementsClient(act, account);
        mSnapshotsClient = Games.getSnapshotsClient(act, account);
        mRealTimeClient = Games.getRealTimeMultiplayerClient(act, account);
        mInvitationsClient = Games.getInvitationsClient(act, account);
        mInvitationsClient.registerInvitationCallback(mInvitationCallback);
        Games.getPlayersClient(act, account).getCurrentPlayerId().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String playerId) {
                mPlayerId = playerId;
            }
        });
        // The native game hears J_GOO 1 before the parked action is posted, so it knows sign-in
        // succeeded before that action runs.
        tell(act.J_GOO, 1);
        act.dissmissWaitDialog();
        // A zero first byte means nothing is parked; otherwise the action is posted as what = byte
        // 0 and arg1 = byte 1, e.g. saveFromSnapshot(kind) while signed out comes back as
        // MSG_SAVEDGAME_SAVE with arg1 = kind.
        if (mSigninNextAction[0] != 0) {
            act.mHandler.sendMessage(act.mHandler.obtainMessage(mSigninNextAction[0], mSigninNextAction[1], 0));
        }
        // Cleared after posting so a later silent sign-in does not replay the same action.
        mSigninNextAction[0] = 0;
        mSigninNextAction[1] = 0;
    }

    /**
     * Does not tell the native game anything; signOut sends its own J_GOO 0.
     */
    void onDisconnected() {
        m_bConnected = false;
        mSigninNextAction[0] = 0;
        mSigninNextAction[1] = 0;
        AppActivity.mAct.dissmissWaitDialog();
    }

    /**
     * The listener does not check the task, so J_GOO 0 is reported once sign-out completes,
     * whether or not it succeeded.
     */
    public void signOut() {
        mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                onDisconnected();
                tell(AppActivity.mAct.J_GOO, 0);
            }
        });
    }

    /**
     * A successful silent sign-in goes through onConnected and so restores the invitation callback
     * that onPause removed.
     */
    public void onResume() {
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(mSignInListener);
    }

    public void onPause() {
        if (mInvitationsClient != null) {
            mInvitationsClient.unregisterInvitationCallback(mInvitationCallback);
        }
    }

    /**
     * Returns true only for the four request codes handled here; every other code returns false so
     * the caller can handle it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean ok = resultCode == Activity.RESULT_OK;
        switch (requestCode) {
            case RC_SIGN_IN:
                // The result code is not checked: a cancelled screen yields a failed task, which
                // mSignInListener turns into onDisconnected.
                GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(mSignInListener);
                return true;
            case AppActivity.RC_SELECT_PLAYERS:
                if (ok) {
                    // The chosen player ids become the room's invitees; cancelling the selection
                    // reports J_BACK.
                    createRoom(roomConfigBuilder().addPlayersToInvite(data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS)));
                } else {
                    back();
                }
                return true;
            case AppActivity.RC_INVITATION_INBOX:
                if (ok) {
                    Invitation invitation = data.getParcelableExtra(Multiplayer.EXTRA_INVITATION);
                    acceptInviteToRoom(invitation.getInvitationId());
                } else {
                    back();
                }
                return true;
            case AppActivity.RC_WAITING_ROOM:
                // OK from the waiting room means the match can start; any other answer leaves the
                // room before reporting J_BACK, so no room state is left behind.
                if (ok) {
                    AppActivity.mAct.dissmissWaitDialog();
                    startGame();
                } else {
                    leaveRoom();
                    back();
                }
                return true;
        }
        return false;
    }

    void back() {
        tell(AppActivity.mAct.J_BACK, 0);
        AppActivity.mAct.dissmissWaitDialog();
    }

    public void showLeaderboard() {
        AppActivity.mAct.dissmissWaitDialog();
        mLeaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(startForResult(AppActivity.mAct.RE_LEADERBOARD));
    }

    public void showAchievement() {
        AppActivity.mAct.dissmissWaitDialog();
        mAchievementsClient.getAchievementsIntent().addOnSuccessListener(startForResult(AppActivity.mAct.RE_ACHIEVEMENTS));
    }

    /**
     * Dropped when not connected; unlike the save and inbox calls, nothing is parked for after
     * sign-in.
     */
    public void submitLeaderboard(String leaderboardId, int score) {
        if (connected()) {
            mLeaderboardsClient.submitScore(leaderboardId, score);
        }
    }

    public void unlockAchievement(String achievementId) {
        if (connected()) {
            mAchievementsClient.unlock(achievementId);
        }
    }

    public void incrementAchievement(String achievementId, int steps) {
        if (connected()) {
            mAchievementsClient.increment(achievementId, steps);
        }
    }

    // kind is SAVEDGAMEKIND_RESULT or SAVEDGAMEKIND_ETC: the native game has set the save file's
    // path in mStrSaveGamePath[kind] and the snapshot's name in mStrSaveGameIndex[kind].
    public void saveFromSnapshot(final int kind) {
        final AppActivity act = AppActivity.mAct;
        // Signed out: the save is parked as MSG_SAVEDGAME_SAVE with kind as its argument and runs
        // again after sign-in.
        if (!connected()) {
            signInFirst(act.MSG_SAVEDGAME_SAVE, kind);
            return;
        }
        // Set before the open starts and cleared only in savedGameDone, which every outcome below
        // reaches.
        act.m_bSavedGameing = true;
        // The true argument creates the snapshot when none with this name exists yet.
        mSnapshotsClient.open(act.mStrSaveGameIndex[kind], true).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                // Any exception, such as a failed open or an unreadable save file, is reported to
                // the native game as J_SAVEDGAME_SAVE with 0.
                try {
                    Snapshot snapshot = task.getResult().getData();
                    // The whole save file is written into the snapshot contents in one call.
                    snapshot.getSnapshotContents().writeBytes(Files.readAllBytes(Paths.get(act.mStrSaveGamePath[kind])));
                    // EMPTY_CHANGE leaves the snapshot's metadata as it is; the commit's success
                    // alone decides the 1 or 0 reported.
                    mSnapshotsClient.commitAndClose(snapshot, SnapshotMetadataChange.EMPTY_CHANGE).addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                        @Override
                        public void onComplete(Task<SnapshotMetadata> commit) {
                            savedGameDone(act.J_SAVEDGAME_SAVE, commit.isSuccessful());
                        }
                    });
                } catch (Exception e) {
                    debugLog("save failed: " + e);
                    savedGameDone(act.J_SAVEDGAME_SAVE, false);
                }
            }
        });
    }

    public void loadFromSnapshot(final int kind) {
        final AppActivity act = AppActivity.mAct;
        if (!connected()) {
            signInFirst(act.MSG_SAVEDGAME_LOAD, kind);
            return;
        }
        // The reply code depends on kind: SAVEDGAMEKIND_RESULT answers with J_SAVEDGAME_RELOAD,
        // anything else with J_SAVEDGAME_ETCLOAD.
        final byte code = kind == act.SAVEDGAMEKIND_RESULT ? act.J_SAVEDGAME_RELOAD : act.J_SAVEDGAME_ETCLOAD;
        // The false argument means no snapshot is created, so loading a name never saved fails and
        // reports 0.
        mSnapshotsClient.open(act.mStrSaveGameIndex[kind], false).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                try {
                    // The file at mStrSaveGamePath[kind] is replaced by the snapshot's full
                    // contents.
                    byte[] data = task.getResult().getData().getSnapshotContents().readFully();
                    Files.write(Paths.get(act.mStrSaveGamePath[kind]), data);
                    savedGameDone(code, true);
                } catch (Exception e) {
                    debugLog("load failed: " + e);
                    savedGameDone(code, false);
                }
            }
        });
    }

    /**
     * Also runs for loads, which never set m_bSavedGameing, so the flag is false after any
     * snapshot operation ends.
     */
    void savedGameDone(byte code, boolean ok) {
        AppActivity.mAct.m_bSavedGameing = false;
        tell(code, ok ? 1 : 0);
    }

    /**
     * Every room, whether automatched, invited or joined, reports to the same three callbacks.
     */
    RoomConfig.Builder roomConfigBuilder() {
        return RoomConfig.builder(mRoomUpdateCallback)
                .setOnMessageReceivedListener(mMessageListener)
                .setRoomStatusUpdateCallback(mRoomStatusCallback);
    }

    void createRoom(RoomConfig.Builder builder) {
        mRoomConfig = builder.build();
        mRealTimeClient.create(mRoomConfig);
    }

    public void startQuickGame() {
        // One to one opponent with an exclusive bit mask of 0, i.e. a random two-player match.
        createRoom(roomConfigBuilder().setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(OPPONENTS, OPPONENTS, 0)));
    }

    public void setInvitefriendView() {
        mRealTimeClient.getSelectOpponentsIntent(OPPONENTS, OPPONENTS).addOnSuccessListener(startForResult(AppActivity.RC_SELECT_PLAYERS));
    }

    /**
     * The inbox needs sign-in; while signed out it is parked as MSG_INVITATION_VIEW with argument
     * 0.
     */
    public void setInvitationView() {
        if (!connected()) {
            signInFirst(AppActivity.mAct.MSG_INVITATION_VIEW, 0);
            return;
        }
        mInvitationsClient.getInvitationInboxIntent().addOnSuccessListener(startForResult(AppActivity.RC_INVITATION_INBOX));
    }

    public void acceptInviteToRoom(String invitationId) {
        mRoomConfig = roomConfigBuilder().setInvitationIdToAccept(invitationId).build();
        mRealTimeClient.join(mRoomConfig);
    }

    /**
     * Creating and joining both lead to onRoomReady; onRoomConnected only refreshes the room
     * state, and only on success, so the participant list includes everyone who joined.
     */
    final RoomUpdateCallback mRoomUpdateCallback = new RoomUpdateCallback() {
        @Override
        public void onRoomCreated(int statusCode, Room room) {
            onRoomReady(statusCode, room);
        }

        @Override
        public void onJoinedRoom(int statusCode, Room room) {
            onRoomReady(statusCode, room);
        }

        @Override
        public void onRoomConnected(int statusCode, Room room) {
            if (statusCode == GamesCallbackStatusCodes.OK) {
                updateRoom(room);
            }
        }
    };

    /**
     * A failed room reports J_ERROR and closes the wait dialog; a good one is stored and the
     * waiting room is opened, whose answer comes back as RC_WAITING_ROOM.
     */
    void onRoomReady(int statusCode, Room room) {
        AppActivity act = AppActivity.mAct;
        if (statusCode != GamesCallbackStatusCodes.OK) {
            debugLog("room failed: " + statusCode);
            tell(act.J_ERROR, 0);
            act.dissmissWaitDialog();
            return;
        }
        updateRoom(room);
        mRealTimeClient.getWaitingRoomIntent(room, Integer.MAX_VALUE).addOnSuccessListener(startForResult(AppActivity.RC_WAITING_ROOM));
    }

    /**
     * mMyId is looked up from mPlayerId, so the player-id request from onConnected must have
     * finished first.
     */
    void updateRoom(Room room) {
        AppActivity act = AppActivity.mAct;
        act.mRoomId = room.getRoomId();
        act.mParticipants = room.getParticipants();
        act.mMyId = room.getParticipantId(mPlayerId);
    }

    /**
     * With one opponent this sends exactly one name, and it goes out before J_GAME_ONSTART so the
     * native game has it when the match begins.
     */
    void startGame() {
        AppActivity act = AppActivity.mAct;
        for (Participant participant : act.mParticipants) {
            if (!participant.getParticipantId().equals(act.mMyId)) {
                AppActivity.doneGooPlayEnemyName(participant.getDisplayName());
            }
        }
        tell(act.J_GAME_ONSTART, 0);
    }

    /**
     * Any peer leaving reports J_DISCONNECT; the room itself is not left here.
     */
    final RoomStatusUpdateCallback mRoomStatusCallback = new RoomStatusUpdateCallback() {
        @Override
        public void onPeerLeft(Room room, List<String> participantIds) {
            tell(AppActivity.mAct.J_DISCONNECT, 0);
        }
    };

    final OnRealTimeMessageReceivedListener mMessageListener = new OnRealTimeMessageReceivedListener() {
        @Override
        public void onRealTimeMessageReceived(RealTimeMessage message) {
            AppActivity.mAct.onRealTimeMessageReceived(message);
        }
    };

    /**
     * The inviter's name goes to the native game before J_INVITE so it can be shown with the
     * invitation.
     */
    final InvitationCallback mInvitationCallback = new InvitationCallback() {
        @Override
        public void onInvitationReceived(Invitation invitation) {
            mIncomingInvitationId = invitation.getInvitationId();
            AppActivity.doneGooPlayEnemyName(invitation.getInviter().getDisplayName());
            tell(AppActivity.mAct.J_INVITE, 0);
        }
    };

    /**
     * Does nothing when there is no room; otherwise each participant except this player gets the
     * message reliably, with no callback, so delivery results are ignored.
     */
    public void broadcastMessage(byte[] message) {
        AppActivity act = AppActivity.mAct;
        if (act.mRoomId == null) {
            return;
        }
        for (Participant participant : act.mParticipants) {
            if (!participant.getParticipantId().equals(act.mMyId)) {
                mRealTimeClient.sendReliableMessage(message, act.mRoomId, participant.getParticipantId(), null);
            }
        }
    }

    /**
     * Returns at once when there is no room, so it can be called repeatedly; clearing the three
     * fields makes later broadcasts no-ops.
     */
    public void leaveRoom() {
        AppActivity act = AppActivity.mAct;
        if (act.mRoomId == null) {
            return;
        }
        mRealTimeClient.leave(mRoomConfig, act.mRoomId);
        act.mRoomId = null;
        act.mParticipants = null;
        act.mMyId = null;
    }
}
