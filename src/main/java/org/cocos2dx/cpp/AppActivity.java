/*
 * Bridges the native game engine to Android services: it maps device country and language to
 * numeric codes for the engine, sets up ads, in-app purchases and game-service sign-in, and relays
 * two-player messages. The engine triggers platform actions by sending message codes to mHandler,
 * which works on the activity's fields and the googlePlayServiceHelper instance. Results return
 * through the static native methods, mostly as 13-byte buffers whose first byte is a lowercase J_
 * code. Peers exchange 13-byte buffers whose first byte is an uppercase P_ code.
 * onRealTimeMessageReceived turns those into J_ codes, and the handler turns engine requests into
 * P_ broadcasts.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.helper.common.AdManager;
import com.helper.common.AdUtil;
import com.mobirix.admob.MobirixAdMob;
import com.mobirix.differencegame.R;
import com.mobirix.door.callShop;
import com.mobirix.google.IabHelper;
import com.mobirix.google.IabResult;
import com.mobirix.google.Inventory;
import com.mobirix.google.Purchase;
import com.mobirix.util.GdprManager;
import com.mobirix.util.MoreManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * A single root instance is expected: onCreate stores it in the static mAct, and the static ad,
 * dialog and link helpers all reach the activity through that field.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Request codes for activities started for a result; MSG_EXITWATINGROOM closes the inbox and
     * waiting-room screens by these codes, and RC_REQUEST tags the purchase flow.
     */
    static final int RC_SELECT_PLAYERS = 10000;
    static final int RC_INVITATION_INBOX = 10001;
    static final int RC_WAITING_ROOM = 10002;
    static final int RC_REQUEST = 10003;
    /**
     * Static, so one progress dialog is shared; a non-null value means a dialog is pending or
     * shown, and showWaitDialog will not open another until dissmissWaitDialog clears it.
     */
    static ProgressDialog waitDialog;
    public static final boolean DEBUG_ON = false;
    private static final String ADX_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String ADX_INTERAD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String ADX_MIDAD_UNIT_ID = "YOUR_MIDDLE_AD_UNIT_ID";
    /**
     * Passed with FREE_GAME to the IabHelper constructor in onCreate.
     */
    private String GAMEID =  "1285";
    private final String FREE_GAME =  "0";

    public GdprManager gdprManager;
    public googlePlayServiceHelper mGooglePlayHelper;
    static {
        // Runs when the class is first loaded, so the native library is in place before any of the
        // static native methods below is called.
        try {
            System.loadLibrary("MyGame");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Ad unit ids handed to MobirixAdMob in onCreate; the banner id is also reused for the middle
     * ad.
     */
    private static final String MY_AD_UNIT_ID = ADX_AD_UNIT_ID;
    private static final String MY_INTERAD_UNIT_ID = ADX_INTERAD_UNIT_ID;
    private static final String MY_MIDAD_UNIT_ID = ADX_MIDAD_UNIT_ID;
    /**
     * Stays null if the MobirixAdMob constructor throws, which is why every ad call checks it
     * first.
     */
    MobirixAdMob myAdmob = null;
    /**
     * Set only after the task-root check in onCreate, so a non-root instance never becomes mAct.
     */
    public static AppActivity mAct = null;
    /**
     * Product id read by MSG_MOREGAMES; for NAVER_STORE it is parsed directly as a URI.
     */
    public String mstrPid = null;
    /**
     * Text shown by MSG_TOAST; it must be assigned before that message is sent.
     */
    public String mStrToast = null;
    public String[] mStrSaveGamePath = new String[4];
    public String[] mStrSaveGameIndex = new String[4];
    /**
     * Static and nulled in onDestroy; the billing listeners test it first so that callbacks
     * arriving after disposal do nothing.
     */
    public static IabHelper mHelper = null;
    public final int SAVEDGAMEKIND_RESULT = 0;
    public final int SAVEDGAMEKIND_ETC = 1;
    String mPackageName = "";
    /**
     * Locale.getDefault().getLanguage() is used; for Indonesian some runtimes report the legacy
     * code "in" and others "id", which is why both codes are matched below.
     */
    String m_strLanguage = null;
    /**
     * Holds the last toast so MSG_TOAST can cancel it before showing a new one, so that rapid
     * requests replace each other instead of queueing.
     */
    Toast m_ToastMsg = null;
    public boolean m_bSavedGameing = false;
    /**
     * Reset to true in onCreate and set to false on any billing setup, query or inventory failure.
     */
    public boolean mbChargeOk = true;
    String mIncomingInvitationId = null;
    /**
     * Cleared by MSG_EXITWATINGROOM when the player leaves the waiting room.
     */
    boolean m_bQuickStartGame = true;
    public final int THREAD_NONE                = 0x00;
    public final int THREAD_CH_CHANGE           = 0x01;
    public final int THREAD_FRIST_WH            = 0x02;
    public final int THREAD_FORMATION            = 0x03;
    public final int THREAD_GAME_START			= 0x04;

    public int mThreadType = THREAD_NONE;

    /**
     * Values of msg.arg1 for MSG_ACHIEVEMENTS_RECODE; each selects one achievement string resource
     * in the handler.
     */
    public final int achievement_theme1clear = 0; // 0
    public final int achievement_theme2clear = 1; // 1
    public final int achievement_theme3clear = 2; // 2
    public final int achievement_theme4clear = 3; // 3
    public final int achievement_theme5clear = 4; // 4
    public final int achievement_theme6clear = 5; // 5
    public final int achievement_theme7clear = 6; // 6
    public final int achievement_theme8clear = 7; // 7
    public final int achievement_allthemeclear = 8; // 8
    public final int achievement_2play = 9; // 9
    public final int achievement_timemode50clear = 10;	//10
    public final int achievement_timemode100clear = 11;	//11
    public final int achievement_multi30Point = 12;	//12
    public final int achievement_multi100Point = 13;	//13
    public final int achievement_multi300Point = 14;	//14
    public final int achievement_multi1000Point = 15;	//15

    public final int leaderboard_timemoderanking = 12;
    public final int leaderboard_multiranking = 13;



    String mRoomId = null;
    // The participants in the currently active game
    ArrayList<Participant> mParticipants = null;

    // My participant ID in the currently active game
    String mMyId = null;

    final int RE_LEADERBOARD = 2000;
    final int RE_ACHIEVEMENTS = 2001;


    /**
     * Length of every buffer in both message protocols; incoming peer messages of any other length
     * are dropped.
     */
    final int MESSAGE_LEN = 13;
    final int MOVEMSG_LEN = 10;
    final int MOVEMSGFOR_BYTE_LEN = 100;
    final int MOVEMSGFOR_FLOAT_LEN = 25;
    final int YUTSTACK_INT_LEN = 2;
    final int YUTSTACK_BYTE_LEN = YUTSTACK_INT_LEN * 4;
    public byte [] mSigninNextAction = new byte[4];
    /**
     * Shared outgoing buffer for the engine; each send rewrites only byte 0, and sometimes byte 1,
     * so the other bytes keep whatever an earlier message left there.
     */
    public byte [] mJniMsg = new byte[MESSAGE_LEN];
    /**
     * Copy of the last accepted peer message; receiveNationCode reads from here, so it is filled
     * before the dispatch switch.
     */
    public byte [] mRecvMsg = new byte[MESSAGE_LEN];

    /**
     * Selects which store the review, more-games and recommend links target; the default 0 is
     * GOOGLE_MARKET.
     */
    public static int m_nMarketKind = 0;
    private static final int GOOGLE_MARKET = 0;
    private static final int ONE_STORE = 1;
    private static final int NAVER_STORE = 2;
    /**
     * Order matters: a product's index here is the byte chargeResult sends to the engine, and it
     * is also the position of its price in the list sent to doneInappList.
     */
    public static String[] ITEM_CODE = {"differencegame_hint_2000", "differencegame_hint_20000", "differencegame_conti_2000"};

    public int m_nNationKind;
    /**
     * Network country ISO code from the telephony service; sendNationCode broadcasts it to the
     * opponent.
     */
    public String strContry = "";
    /**
     * Codes passed to doneCountryCode and doneLangageCode; the engine receives only these
     * integers.
     */
    public final int NATIONKIND_ENG = 0;
    public final int NATIONKIND_KR = 1;
    public final int NATIONKIND_JP = 2;
    public final int NATIONKIND_ZH_TW = 3;
    public final int NATIONKIND_ES = 4;
    public final int NATIONKIND_RU = 5;
    public final int NATIONKIND_PT = 6;
    public final int NATIONKIND_DE = 7;
    public final int NATIONKIND_FR = 8;
    public final int NATIONKIND_ZH_CN = 9;
    public final int NATIONKIND_IT = 10;
    public final int NATIONKIND_TH = 11;
    public final int NATIONKIND_IN = 12;
    public final int NATIONKIND_VI = 13;
    public final int NATIONKIND_HI = 14;
    public final int NATIONKIND_TR = 15;

    public MoreManager moreManager;

    /**
     * Values of msg.what that mHandler dispatches; the engine picks the action by posting one of
     * these.
     */
    public final int MSG_CHECKAGREED = 30;
    public final int MSG_GOOLOGIN = 40;
    public final int MSG_GOOLOGOUT = 41;
    public final int MSG_SAVEDGAME_SAVE = 42;
    public final int MSG_SAVEDGAME_LOAD = 43;
    public final int MSG_NATION = 50;
    public final int MSG_CHARGE = 51;
    public final int MSG_MULTIGAME = 52;
    public final int MSG_GAME_STANDBY = 53;
    public final int MSG_GAME_CLEARNUM = 54;
    public final int MSG_GAME_EXIT = 55;
    public final int MSG_GAME_REMATCH = 56;
    public final int MSG_GAME_RESULTEXIT = 57;
    public final int MSG_GAME_TIMEOVER = 58;
    public final int MSG_GAME_LEAVEROOM = 59;
    public final int MSG_INVITEFRIEND_VIEW = 60;
    public final int MSG_INVITATION_VIEW = 61;
    public final int MSG_ACCEPT_INVITE = 64;
    public final int MSG_GOOGLEPLUS_CONTROL = 65;
    public final int GooglePlus_Vision_Y_Click_Y = 1;
    public final int GooglePlus_Vision_Y_Click_N = 2;
    public final int GooglePlus_Vision_N_Click_Y = 3;
    public final int GooglePlus_Vision_N_Click_N = 4;
    public final int MSG_DISCONNECT = 66;
    public static final int MSG_SHOWAD = 82;
    public static final int MSG_SHOWMIDAD = 80;
    public static final int MSG_HIDEAD = 83;
    public static final int MSG_HIDEMIDAD = 81;
    public static final int MSG_FULLAD = 84;
    public static final int MSG_LEADERBOARD_VIEW = 70;
    public static final int MSG_ACHIEVEMENTS_VIEW = 71;
    public static final int MSG_ACHIEVEMENTS_RECODE = 76;
    public static final int MSG_LEADERRECORD_TIMEMODE = 73;
    public static final int MSG_LEADERRECORD_MULTIPOINT = 74;
    public final int MSG_FACEBOOK_LINK = 90;
    public static final int MSG_YOUTUBE_LINK = 91;
    public static final int MSG_SHARELINK = 92;
    public static final int MSG_TOAST = 93;
    public final int MSG_RECOMMAND = 101;
    public final int MSG_REVIEW = 102;
    public final int MSG_MOREGAMES = 103;
    public final int MSG_GMOBIRIXLINK = 104;
    public final int MSG_PROMOTION = 113;
    public final int MSG_GAMERESULT = 114;
    public static final int MSG_VER = 122;
    public static final int MSG_EXITWATINGROOM = 123;
    public static final int MSG_UPDATE = 121;
    public static final int MSG_LEAVEROOM = 127;
    public static final int MSG_HELP = 118;

    /**
     * Opcodes in byte 0 of messages exchanged with the other player, handled in
     * onRealTimeMessageReceived and sent from mHandler.
     */
    public final byte P_NATION = 'N';
    public final byte P_GAME_STANDBY = 'S';
    public final byte P_GAME_CLEARNUM = 'P';
    public final byte P_GAME_EXIT = 'X';
    public final byte P_GAME_REMATCH = 'R';
    public final byte P_GAME_RESULTEXIT = 'U';
    public final byte P_GAME_TIMEOVER = 'T';
    public final byte P_DISCONNECT = 'D';


    /**
     * Opcodes in byte 0 of buffers passed to doneGooPlayMessage, telling the engine what happened.
     */
    public final byte J_AGREE = 'a';
    public final byte J_BACK = 'b';
    public final byte J_GOO = 'g';
    public final byte J_NATION = 'n';
    public final byte J_WAIT = 'w';
    public final byte J_GAME_STANDBY = 's';
    public final byte J_GAME_CLEARNUM = 'p';
    public final byte J_GAME_EXIT = 'x';
    public final byte J_GAME_ONSTART = 'o';
    public final byte J_GAME_ENEMYEXIT = 'z';
    public final byte J_GAME_REMATCH = 'r';
    public final byte J_GAME_RESULTEXIT = 'u';
    public final byte J_GAME_TIMEOVER = 't';
    public final byte J_DISCONNECT = 'd';
    public final byte J_ERROR = 'e';
    public final byte J_INVITE = 'i';
    public final byte J_SAVEDGAME_RELOAD = 'c';
    public final byte J_SAVEDGAME_ETCLOAD = 'k';
    public final byte J_SAVEDGAME_SAVE = 'v';
    public final byte J_PURCHASE = 'h';

    /**
     * Initialisation order matters. Only the ad manager's initIron runs before the task-root
     * check, so a second, non-root instance returns with no setup at all. Country and language
     * codes reach the engine next, then the ads and game-service client are created, and billing
     * setup starts asynchronously. Its result arrives later through the setup listener and then
     * mGotInventoryListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance(this).initIron(this);
        // An activity that is not the task root leaves mAct, the helpers and the billing objects
        // untouched and returns here.
        if (!isTaskRoot()) {
            return;
        }
        // The country comes from the mobile network, not the locale, so a device with no network
        // country reports an empty string.
        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        strContry = telephonyManager.getNetworkCountryIso();
        mAct = this;

        gdprManager = new GdprManager();
        gdprManager.init(this);

        // The engine receives "zz" when no country is detected; otherwise it gets the raw ISO code
        // such as "kr".
        if(strContry.length() == 0)
            doneGooPlayNation("zz"); //인식을 하지않을경우
        else
            doneGooPlayNation(strContry);

        // Only Korea and Japan get their own country kind; every other code, including an empty
        // one, maps to NATIONKIND_ENG.
        if (strContry.equals("kr")) {
            AppActivity.doneCountryCode(NATIONKIND_KR);
        }else if (strContry.equals("jp")) {
            AppActivity.doneCountryCode(NATIONKIND_JP);
        }else{
            AppActivity.doneCountryCode(NATIONKIND_ENG);
        }

        // The language code decides the text language independently of the country; any language
        // not listed falls back to NATIONKIND_ENG.
        m_strLanguage = Locale.getDefault().getLanguage();
        if (m_strLanguage.equals("ko")) {
            AppActivity.doneLangageCode(NATIONKIND_KR);
        } else if (m_strLanguage.equals("ja")) {
            AppActivity.doneLangageCode(NATIONKIND_JP);
        } else if (m_strLanguage.equals("zh")) {
            // Only a locale whose full string is exactly "zh_CN" counts as simplified Chinese; any
            // other Chinese locale string, for example "zh_HK", maps to NATIONKIND_ZH_TW.
            if (Locale.getDefault().toString().equals("zh_CN")) {
                AppActivity.doneLangageCode(NATIONKIND_ZH_CN);
            }else{
                AppActivity.doneLangageCode(NATIONKIND_ZH_TW);
            }
        } else if (m_strLanguage.equals("es")) {
            AppActivity.doneLangageCode(NATIONKIND_ES);
        }else if (m_strLanguage.equals("ru")) {
            AppActivity.doneLangageCode(NATIONKIND_RU);
        }else if (m_strLanguage.equals("pt")) {
            AppActivity.doneLangageCode(NATIONKIND_PT);
        }else if (m_strLanguage.equals("de")) {
            AppActivity.doneLangageCode(NATIONKIND_DE);
        }else if (m_strLanguage.equals("fr")) {
            AppActivity.doneLangageCode(NATIONKIND_FR);
        }else if (m_strLanguage.equals("it")) {
            AppActivity.doneLangageCode(NATIONKIND_IT);
        }else if (m_strLanguage.equals("th")) {
            AppActivity.doneLangageCode(NATIONKIND_TH);
        }else if (m_strLanguage.equals("in") || m_strLanguage.equals("id")) {
            AppActivity.doneLangageCode(NATIONKIND_IN);
        }else if (m_strLanguage.equals("vi")) {
            AppActivity.doneLangageCode(NATIONKIND_VI);
        }else if (m_strLanguage.equals("hi")) {
            AppActivity.doneLangageCode(NATIONKIND_HI);
        }else if (m_strLanguage.equals("tr")) {
            AppActivity.doneLangageCode(NATIONKIND_TR);
        }else {
            AppActivity.doneLangageCode(NATIONKIND_ENG);
        }
        // Sets the window keep-screen-on flag for as long as this activity is shown.
        keepScreenOn();
        mPackageName = getApplication().getPackageName();


        // Creates the banner, middle and interstitial ads; any exception is printed and startup
        // continues, and the later ad calls skip work while myAdmob is null.
        try {
            myAdmob = new MobirixAdMob(this);
            myAdmob.createBannerAd(AdSize.BANNER, Gravity.LEFT|Gravity.TOP,  MY_AD_UNIT_ID, MY_AD_UNIT_ID, 113, 720);
	    myAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.LEFT|Gravity.CENTER_VERTICAL, MY_AD_UNIT_ID, MY_AD_UNIT_ID);
	    myAdmob.createFullAd(MY_INTERAD_UNIT_ID, MY_INTERAD_UNIT_ID);
	} catch (Exception e) {
	    e.printStackTrace();
	}
        // The helper is created with init(false), then given a sign-in client built from the
        // options on the next line.
        mGooglePlayHelper = new googlePlayServiceHelper();
        mGooglePlayHelper.init(false);
        // Requests the default games sign-in together with the Drive app-folder scope.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Drive.SCOPE_APPFOLDER).build();
        mGooglePlayHelper.mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Billing starts as available and is switched off by any failure in the setup chain below.
        mbChargeOk = true;
        mHelper = new IabHelper(this, GAMEID, FREE_GAME);
        try {
            // Setup is asynchronous: on success it queries the inventory with every ITEM_CODE
            // product included, and the result arrives in mGotInventoryListener.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
            {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    // onDestroy may have disposed the helper before this callback runs.
                    if (mHelper == null) return;
                    if (!result.isSuccess()) {
                        mbChargeOk = false;
                        return;

                    }
                    try
                    {
                        // Copies ITEM_CODE into a list so that details such as prices are returned
                        // for each product.
                        ArrayList<String> additionalSkuList = new ArrayList<String>();
                        for (int i = 0; i < ITEM_CODE.length; i++) {
                            additionalSkuList.add(ITEM_CODE[i]);
                        }
                        mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
                    }
                    catch (Exception e) {
                        mbChargeOk = false;
                    }
                }
            });
        }
        catch (Exception e) {
            mbChargeOk = false;
        }
        AdUtil.loadStart(this);
    }

    /**
     * Shows a modal message with a single OK button that only closes it; used for purchase and
     * consume failures.
     */
    public void purError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton("OK", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The purchase flow ends here. A successful purchase whose SKU is in ITEM_CODE is consumed at
     * once, so it can be bought again. The engine learns of the purchase only after the consume
     * succeeds.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (mHelper == null) return;
            if (result.isFailure()) {
                purError("Failed to purchase the item");
                return;
            }
            // An unknown SKU matches no entry and is neither consumed nor reported.
            for (int i = 0; i < ITEM_CODE.length; i++) {
                if (purchase.getSku().equals(ITEM_CODE[i])) {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                    break;
                }
            }
        }
    };

    /**
     * Turns a successful consume into chargeResult with the product's ITEM_CODE index; for
     * example, consuming "differencegame_hint_20000" sends index 1 to the engine.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
    {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (mHelper == null) return;
            if (result.isSuccess()) {
                for (int i = 0; i < ITEM_CODE.length; i++) {
                    if (purchase.getSku().equals(ITEM_CODE[i])) {
                        chargeResult(i);
                        break;
                    }
                }
            }
            else {
                purError("Failed to purchase the item");
                return;
            }
        }
    };

    /**
     * Runs after billing setup. It first consumes one leftover owned product, then builds the
     * price list for the engine. On a failed query it clears mbChargeOk and sends no price list.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
    {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            String strChargePrice = "";
            if (mHelper == null) {
                mbChargeOk = false;
                return;
            }
            if (result.isFailure()) {
                mbChargeOk = false;
                return;
            }
            // Only the first owned product in ITEM_CODE order is consumed per query, because of
            // the break.
            for (int i = 0; i < ITEM_CODE.length; i++) {
                if (inventory.hasPurchase(ITEM_CODE[i])) {
                    mHelper.consumeAsync(inventory.getPurchase(ITEM_CODE[i]), mConsumeFinishedListener);
                    break;
                }
            }
            my_debug( "mGotInventoryListener === 3");
            try {
                // Joins prices in ITEM_CODE order with '|', so three prices A, B and C become
                // "A|B|C".
                for (int i = 0; i < ITEM_CODE.length; i++) {
                    if (i == 0) {
                        strChargePrice = inventory.getSkuDetails(ITEM_CODE[i]).getPrice();
                        my_debug( "strChargePrice " + strChargePrice);
                    }else {
                        strChargePrice = strChargePrice + "|" + inventory.getSkuDetails(ITEM_CODE[i]).getPrice();
                        my_debug( "strChargePrice  " + strChargePrice);
                    }
                }
                my_debug( "strChargePrice == " + " + " + strChargePrice);
                my_debug( "inapp 4-4 strChargePrice = " + strChargePrice);
                // Reached only if every product's price lookup succeeded; an exception from any
                // lookup skips this call and is only printed.
                doneInappList(strChargePrice);
            } catch (Exception e) {
                my_debug("Exception " + e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Gives input focus back to the GL surface view if another view holds it, then resumes ads and
     * the game-service helper.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        if (this.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()) {
            Cocos2dxGLSurfaceView.getInstance().requestFocus();
        }
	if (myAdmob != null) {
            myAdmob.resume();
        }
        if (mGooglePlayHelper != null){
            mGooglePlayHelper.onResume();
        }
    }

    /**
     * Ads are paused before super.onPause.
     */
    @Override
    protected void onPause() {
        if (myAdmob != null) {
            myAdmob.pause();
        }
        super.onPause();
        MobclickAgent.onPause(this);
        if (mGooglePlayHelper != null){
            mGooglePlayHelper.onPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Every stop is treated as leaving a match. The engine gets J_GAME_EXIT, the opponent gets
     * P_GAME_EXIT, the room is left, and any wait dialog is closed.
     */
    @Override
    protected void onStop() {
        byte [] buf = new byte[MESSAGE_LEN];
        // Only byte 0 of the shared mJniMsg is set; the remaining bytes are left from earlier
        // messages.
        mJniMsg[0] = J_GAME_EXIT;
        doneGooPlayMessage(mJniMsg);

        // Uses a fresh zeroed buffer, so the peer sees 'X' followed by twelve zero bytes.
        buf[0] = P_GAME_EXIT;
        mGooglePlayHelper.broadcastMessage(buf);
        mGooglePlayHelper.leaveRoom();

        dissmissWaitDialog();
        super.onStop();
    }

    /**
     * Releases ads and disposes the billing helper; mHelper is nulled so the pending billing
     * callbacks return early.
     */
    @Override
    protected void onDestroy() {
        if (myAdmob != null) {
            myAdmob.destroy();
        }
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Broadcasts 'N' followed by the two country bytes at offsets 1 and 2; for "kr" the buffer is
     * 'N','k','r' followed by ten zeros. Any code whose byte length is not exactly 2, including an
     * empty one, is replaced by "zz".
     */
    void sendNationCode(){

        byte []buf = new byte[MESSAGE_LEN];
        buf[0] = P_NATION;

        byte [] tempbuf = strContry.getBytes();
        if (tempbuf.length != 2){
            byte []buf2 = "zz".getBytes();
            System.arraycopy(buf2, 0, buf, 1, buf2.length);
            mGooglePlayHelper.broadcastMessage(buf);
        }else{
            System.arraycopy(tempbuf, 0, buf, 1, tempbuf.length);
            mGooglePlayHelper.broadcastMessage(buf);
        }
    }

    /**
     * Decodes bytes 1 and 2 of the last received message as the opponent's country and passes it
     * to the engine.
     */
    void receiveNationCode(){
        byte [] tempbuf = new byte[2];
        System.arraycopy(mRecvMsg, 1, tempbuf, 0, tempbuf.length);
        doneGooPlayEnemyNation(new String(tempbuf));
    }

    /**
     * Maps each peer opcode to the matching engine opcode and forwards it through the shared
     * mJniMsg. Messages whose length is not MESSAGE_LEN, and unknown opcodes, are ignored.
     */
    public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {
        byte[] buf = realTimeMessage.getMessageData();

        if (buf.length == MESSAGE_LEN){
            // Copies before the switch because receiveNationCode reads mRecvMsg, not buf.
            System.arraycopy(buf, 0, mRecvMsg, 0, MESSAGE_LEN);
            switch (buf[0]) {
                case P_NATION:
                    receiveNationCode();
                    break;
                // Byte 1 carries the opponent's clear count as a signed byte, exactly as the
                // sender cast it from msg.arg1.
                case P_GAME_CLEARNUM:
                    mJniMsg[0] = J_GAME_CLEARNUM;
                    mJniMsg[1] = mRecvMsg[1];
                    doneGooPlayMessage(mJniMsg);
                    break;
                case P_GAME_STANDBY:
                    mJniMsg[0] = J_GAME_STANDBY;
                    doneGooPlayMessage(mJniMsg);
                    break;
                case P_GAME_EXIT:
                    mJniMsg[0] = J_GAME_ENEMYEXIT;
                    doneGooPlayMessage(mJniMsg);
                    break;
                case P_GAME_REMATCH:
                    mJniMsg[0] = J_GAME_REMATCH;
                    doneGooPlayMessage(mJniMsg);
                    break;
                case P_GAME_RESULTEXIT:
                    mJniMsg[0] = J_GAME_RESULTEXIT;
                    doneGooPlayMessage(mJniMsg);
                    break;
                case P_GAME_TIMEOVER:
                    mJniMsg[0] = J_GAME_TIMEOVER;
                    doneGooPlayMessage(mJniMsg);
                    break;
                // On a peer disconnect the engine is told first, then this side leaves the room
                // too.
                case P_DISCONNECT:
                    mJniMsg[0] = J_DISCONNECT;
                    doneGooPlayMessage(mJniMsg);
                    mGooglePlayHelper.leaveRoom();
                    break;
            }
        }
    }

    /**
     * Implemented in the loaded native library; they carry results and events from Java into the
     * engine.
     */
    public static native void doneGooPlayMessage(byte[] message);
    public static native void doneJNIMessage(byte[] message);
    public static native void doneCountryCode(int nKind);
    public static native void doneLangageCode(int nKind);
    public native static void doneGooPlayNation(String nation);
    public native static void doneGooPlayEnemyName(String name);
    public native static void doneGooPlayEnemyNation(String nation);
    public native static void doneVerCode(String verCode);
    public native static void doneInappList(String price);


    /**
     * The billing helper gets the result first; the game-service helper receives every result
     * whether or not billing handled it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (!mHelper.handleActivityResult(requestCode, resultCode, intent))
            super.onActivityResult(requestCode, resultCode, intent);
        mGooglePlayHelper.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * These static ad controls go through mAct and need a completed onCreate. showAd also starts
     * loading an interstitial through AdUtil, even when myAdmob is null.
     */
    public static void showAd() {
        if (mAct.myAdmob != null) {
            mAct.myAdmob.admobsView(true, false, false);
        }
        Log.e("Game: ","showAd");
        AdUtil.loadInterstitialAd(mAct);
    }

    public static void hideAd() {
        if (mAct.myAdmob != null) {
            mAct.myAdmob.bannerOnlyView(false);
        }
    }
    public static void showmidAd() {
        if (mAct.myAdmob != null) {
            mAct.myAdmob.admobsView(false, true, false);
        }
    }
    public static void hidemidAd() {
        if (mAct.myAdmob != null) {
            mAct.myAdmob.admobsView(false, false, false);
        }
    }

    /**
     * Shows only the full-screen ad through MobirixAdMob; doAlladOff passes false for all three
     * flags of admobsView.
     */
    public static void doFullAdOn(){
        if (mAct.myAdmob != null) {
            mAct.myAdmob.fullOnlyView();
        }
    }
    public static void doAlladOff(){
        if (mAct.myAdmob != null) {
            mAct.myAdmob.admobsView(false, false,false);
        }
    }

    /**
     * Both toggle the window flag that stops the screen from sleeping; onCreate sets it.
     */
    void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    void stopKeepingScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Returns at once if a dialog is already pending, otherwise creates the indeterminate dialog
     * on the UI thread with the please_wait text.
     */
    public void showWaitDialog(){
        if (waitDialog != null) return;
        mAct.runOnUiThread(new Runnable(){
            public void run() {
                waitDialog = ProgressDialog.show(mAct,""
                        , mAct.getResources().getString(R.string.please_wait), true);
            }
        });
    }

    /**
     * Queues the dismissal onto the UI thread; the inner block closes the dialog only if it is
     * showing. It then always sets waitDialog to null, so the next showWaitDialog can open a new
     * one.
     */
    public void dissmissWaitDialog() {
        if (waitDialog == null) return;
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAct.runOnUiThread(new Runnable(){
                    public void run() {
                        if (waitDialog != null && waitDialog.isShowing()){
                            waitDialog.dismiss();
                        }
                        waitDialog = null;
                    }
                });
            }
        });
    }

    /**
     * Builds an intent for the developer page. If the store app is installed, its launch intent is
     * reused with the VIEW action, the browsable category and the page URI. If it is missing, a
     * plain VIEW intent with the same URI is returned, which any browser can handle.
     */
    public static final Intent shopDeveloperSiteGoogle(Activity activity) {
        Intent shopDeveloperSite;
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo("com.android.vending", 0);
            if(appInfo.packageName.equals("com.android.vending")) {
                shopDeveloperSite = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                shopDeveloperSite.setAction("android.intent.action.VIEW");
                shopDeveloperSite.addCategory("android.intent.category.BROWSABLE");
                shopDeveloperSite.setData(Uri.parse("http://play.google.com/store/apps/dev?id=4864673500000000000"));
            } else {
                Uri developerPage = Uri.parse("http://play.google.com/store/apps/dev?id=4864673500000000000");
                shopDeveloperSite = new Intent("android.intent.action.VIEW", developerPage);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Uri developerPage = Uri.parse("http://play.google.com/store/apps/dev?id=4864673500000000000");
            shopDeveloperSite = new Intent("android.intent.action.VIEW", developerPage);
        }
        return shopDeveloperSite;
    }

    /**
     * Posts the work to the static googlePlayServiceHelper.handler instead of running it on the
     * caller's thread. It opens the channel page in the video app when that app has a launch
     * intent, and otherwise in whatever handles a plain VIEW intent.
     */
    public static void goMobirixYouTube() {
        Handler handler = googlePlayServiceHelper.handler;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Intent intent;
                PackageManager pm = mAct.getPackageManager();
                // Installation is judged by whether the package manager returns a launch intent
                // for the video app's package.
                boolean isYouTubeInstalled = pm.getLaunchIntentForPackage("com.google.android.youtube") != null;
                if (isYouTubeInstalled) {
                    try {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.google.android.youtube");
                        intent.setData(Uri.parse("https://www.youtube.com/user/example"));
                    }
                    catch (ActivityNotFoundException e)
                    {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/example"));
                    }
                }
                else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/example"));
                }
                mAct.startActivity(intent);
            }
        };
        handler.post(show);
    }
    /**
     * Dispatches the engine's requests by msg.what. It holds the activity weakly and drops
     * messages once the activity has been collected. Every case runs inside one try, so any
     * exception in a case is printed and the message is discarded.
     */
    public class MyHandler extends android.os.Handler
    { private final WeakReference<AppActivity> mActivity;
        public MyHandler(AppActivity activity) { mActivity = new WeakReference<AppActivity>(activity); }
        @Override public void handleMessage(Message msg) {
            AppActivity activity = mActivity.get();
            Intent intent;
            byte[] buf;
            String url;
            // Messages that arrive after the activity is gone are ignored entirely.
            if (activity != null) {
                super.handleMessage(msg);
                my_debug("handleMessage =" + msg.what + "," + msg.arg1 + "," + msg.arg2);
                try{
                    switch(msg.what) {
                        case MSG_LEADERBOARD_VIEW:
                            // Actions that need the game service check both m_bConnected and
                            // isSignedIn. If either is false, the requested message code goes into
                            // the helper's mSigninNextAction[0], the wait dialog is shown, and
                            // sign-in starts instead of the action.
                            if (mGooglePlayHelper.m_bConnected == false || mGooglePlayHelper.isSignedIn() == false){
                                mGooglePlayHelper.mSigninNextAction[0] = MSG_LEADERBOARD_VIEW;
                                showWaitDialog();
                                mGooglePlayHelper.startSignInIntent();
                            }else{
                                mGooglePlayHelper.showLeaderboard();
                            }
                            break;
                        case MSG_ACHIEVEMENTS_VIEW:
                            if (mGooglePlayHelper.m_bConnected == false || mGooglePlayHelper.isSignedIn() == false) {
                                mGooglePlayHelper.mSigninNextAction[0] = MSG_ACHIEVEMENTS_VIEW;
                                showWaitDialog();
                                mGooglePlayHelper.startSignInIntent();
                            } else {
                                mGooglePlayHelper.showAchievement();
                            }
                            break;
                        case MSG_LEADERRECORD_TIMEMODE:
                            // msg.arg1 is the score submitted to the leaderboard named by the
                            // string resource.
                            mGooglePlayHelper.submitLeaderboard(mAct.getString(R.string.leaderboard_timemoderanking), msg.arg1);
                            break;
                        case MSG_LEADERRECORD_MULTIPOINT:
                            mGooglePlayHelper.submitLeaderboard(mAct.getString(R.string.leaderboard_multiranking), msg.arg1);
                            break;
                        case MSG_LEAVEROOM:
                            break;
                        case MSG_GAMERESULT:
                            break;
                        case MSG_INVITATION_VIEW: // invitation view
                            mGooglePlayHelper.setInvitationView();
                            break;
                        case MSG_INVITEFRIEND_VIEW: // invitation view
                            // Both branches show the wait dialog, since the invite screen and the
                            // sign-in screen each take time to appear.
                            if (mGooglePlayHelper.m_bConnected == false || mGooglePlayHelper.isSignedIn() == false){
                                mGooglePlayHelper.mSigninNextAction[0] = MSG_INVITEFRIEND_VIEW;
                                showWaitDialog();
                                mGooglePlayHelper.startSignInIntent();
                            }else{
                                showWaitDialog();
                                mGooglePlayHelper.setInvitefriendView();
                            }
                            break;
                        case MSG_GAME_LEAVEROOM:
                            mGooglePlayHelper.leaveRoom();
                            break;
                        case MSG_GAME_TIMEOVER:
                            buf = new byte[MESSAGE_LEN];
                            buf[0] = P_GAME_TIMEOVER;
                            mGooglePlayHelper.broadcastMessage(buf);
                            break;
                        case MSG_GAME_RESULTEXIT:
                            buf = new byte[MESSAGE_LEN];
                            buf[0] = P_GAME_RESULTEXIT;
                            mGooglePlayHelper.broadcastMessage(buf);

                            mGooglePlayHelper.leaveRoom();
                            break;
                        case MSG_GAME_REMATCH:
                            buf = new byte[MESSAGE_LEN];
                            buf[0] = P_GAME_REMATCH;
                            mGooglePlayHelper.broadcastMessage(buf);
                            break;
                        case MSG_GAME_EXIT:
                            buf = new byte[MESSAGE_LEN];
                            buf[0] = P_GAME_EXIT;
                            mGooglePlayHelper.broadcastMessage(buf);
                            mGooglePlayHelper.leaveRoom();
                            break;
                        // msg.arg1 is cast to a byte for byte 1, so values above 127 wrap; for
                        // example 200 is sent as -56, and the receiver gets that same byte.
                        case MSG_GAME_CLEARNUM:
                            buf = new byte[MESSAGE_LEN];
                            buf[0] = P_GAME_CLEARNUM;
                            buf[1] = (byte)msg.arg1;
                            mGooglePlayHelper.broadcastMessage(buf);
                            break;
                        case MSG_GAME_STANDBY:
                            buf = new byte[MESSAGE_LEN];
                            buf[0] = P_GAME_STANDBY;
                            mGooglePlayHelper.broadcastMessage(buf);
                            break;
                        // The quick-game request uses the same sign-in gate; once signed in, it
                        // shows the wait dialog and asks the helper to start a quick game.
                        case MSG_MULTIGAME:
                            if (mGooglePlayHelper.m_bConnected == false || mGooglePlayHelper.isSignedIn() == false){
                                mAct.showWaitDialog();
                                mGooglePlayHelper.mSigninNextAction[0] = MSG_MULTIGAME;
                                mGooglePlayHelper.startSignInIntent();
                            }else{
                                my_debug("showWaitDialog1 =========");
                                mAct.showWaitDialog();
                                mGooglePlayHelper.startQuickGame();
                            }
                            break;
                        case MSG_NATION:
                            sendNationCode();
                            break;
                        // The purchase result comes back through mPurchaseFinishedListener via
                        // onActivityResult, tagged with RC_REQUEST.
                        case MSG_CHARGE:
                            if(mHelper != null) {
                                // arg1 indexes ITEM_CODE; a value outside 0..2 throws, and the
                                // catch below prints the exception.
                                mHelper.launchPurchaseFlow(mAct, ITEM_CODE[msg.arg1], RC_REQUEST, mPurchaseFinishedListener);
                            }
                            break;
                        // Reads the current locale each time; a Korean-language locale opens the
                        // first page, every other language the second.
                        case MSG_HELP:
                            m_strLanguage = Locale.getDefault().getLanguage();
                            if (m_strLanguage.equals("ko")) {
                                url = "https://ko.wikipedia.org/wiki/%EC%86%94%EB%A6%AC%ED%85%8C%EC%96%B4_%EB%AA%A9%EB%A1%9D";
                            } else {
                                url = "https://en.wikipedia.org/wiki/List_of_patience_games";
                            }
                            Intent helpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(helpIntent);
                            break;

                        case MSG_PROMOTION:
                            break;

                        // Uses mstrPid in the form each store expects; unlike the other cases,
                        // this one leaves with return, which here has the same effect as break.
                        case MSG_MOREGAMES:
                            switch (m_nMarketKind) {
                                case ONE_STORE: // 원스토어
                                {
                                    intent = callShop.shopProductOneStore(mstrPid,true);
                                    mAct.startActivity(intent);
                                }
                                break;
                                case NAVER_STORE:
                                {
                                    // For this store mstrPid must already be a full URI.
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mstrPid));
                                    startActivity(intent);
                                }
                                break;
                                case GOOGLE_MARKET: // 구글 마켓
                                    intent = callShop.shopProductGoogle(mstrPid);
                                    mAct.startActivity(intent);
                                    break;
                            }
                            return;
                        // Only the one-store and Google market kinds have a review target;
                        // NAVER_STORE does nothing here.
                        case MSG_REVIEW:
                            switch (m_nMarketKind)
                            {
                                case ONE_STORE: // 원스토어
                                {
                                    intent = callShop.shopProductOneStore("0000701013",true);
                                    mAct.startActivity(intent);
                                }
                                break;
                                case GOOGLE_MARKET: // 구글 마켓
                                    intent = callShop.shopProductGoogle(mAct.getPackageName());
                                    mAct.startActivity(intent);
                                    break;
                            }
                            break;
                        // Both message codes open the developer's listing: a store search on the
                        // one-store market, or the developer page intent on the Google market.
                        case MSG_RECOMMAND:
                        case MSG_GMOBIRIXLINK:
                            switch (m_nMarketKind)
                            {
                                case ONE_STORE: // 원스토어
                                    mAct.startActivity(callShop.shopSearchOneStore("mobirix"));
                                    break;
                                case GOOGLE_MARKET: // 구글 마켓
                                    intent = shopDeveloperSiteGoogle(mAct);
                                    startActivity(intent);
                                    break;
                            }
                            break;
                        // Sends the app's versionName to the engine; a lookup failure ends in the
                        // shared catch.
                        case MSG_VER:
                        {
                            PackageInfo packageInfo = mAct.getPackageManager().getPackageInfo(mAct.getPackageName(), PackageManager.GET_META_DATA);
                            doneVerCode(packageInfo.versionName);
                        }
                        break;
                        case MSG_YOUTUBE_LINK:
                            goMobirixYouTube();

                            break;

                        case MSG_TOAST:
                            if (m_ToastMsg != null){
                                m_ToastMsg.cancel();
                            }
                            m_ToastMsg = Toast.makeText(mAct, mStrToast, Toast.LENGTH_SHORT);
                            m_ToastMsg.show();
                            break;
                        // Shares a text message with the app's store link through the system
                        // chooser; failures are only printed.
                        case MSG_SHARELINK:
                            try {
                                intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, mAct.getString(R.string.app_name));
                                intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + "https://play.google.com/store/apps/details?id="+ mAct.getPackageName()+"\n");
                                mAct.startActivity(Intent.createChooser(intent, "Share via"));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case MSG_FACEBOOK_LINK:
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/me"));
                            startActivity(intent);
                            break;
                        case MSG_SHOWAD:
                            showAd();
                            break;
                        case MSG_HIDEAD:
                            hideAd();
                            break;
                        case MSG_SHOWMIDAD:
                            showmidAd();
                            break;
                        case MSG_HIDEMIDAD:
                            hidemidAd();
                            break;
                        case MSG_FULLAD:
                            doFullAdOn();
                            break;

                        // Unlike the gated cases, this starts sign-in directly without the wait
                        // dialog or a follow-up action.
                        case MSG_GOOLOGIN:
                            my_debug("MSG_GOOLOGIN");
                            mGooglePlayHelper.startSignInIntent();
                            break;
                        case MSG_GOOLOGOUT:
                            mGooglePlayHelper.signOut();
                            break;
                        // msg.arg1 is passed through unchanged to the helper's snapshot save and
                        // load calls.
                        case MSG_SAVEDGAME_SAVE:
                            mGooglePlayHelper.saveFromSnapshot(msg.arg1);
                            break;
                        case MSG_SAVEDGAME_LOAD:
                            mGooglePlayHelper.loadFromSnapshot(msg.arg1);
                            break;

                        // Maps msg.arg1 to an achievement string resource and unlocks it; an arg1
                        // outside 0 to 15 does nothing.
                        case MSG_ACHIEVEMENTS_RECODE:
                            switch (msg.arg1) {
                                case achievement_theme1clear: // 스테이지1 클리어
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_theme1clear));
                                    break;
                                case achievement_theme2clear: // 스테이지2 클리어
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_theme2clear));
                                    break;
                                case achievement_theme3clear: // 스테이지3 클리어
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_theme3clear));
                                    break;
                                case achievement_theme4clear: // 스테이지4 클리어
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_theme4clear));
                                    break;
                                case achievement_theme5clear: // 스테이지5 클리어
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_theme5clear));
                                    break;
                                case achievement_theme6clear: // 스테이지6 클리어
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_theme6clear));
                                    break;
                                case achievement_theme7clear: // 스테이지7 클리어
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_theme7clear));
                                    break;
                                case achievement_theme8clear: // 스테이지8 클리어
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_theme8clear));
                                    break;
                                case achievement_allthemeclear: // 전체 스테이지 클리어
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_allthemeclear));
                                    break;
                                case achievement_2play: // 2플레이하기
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_2play));
                                    break;
                                case achievement_timemode50clear:
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_timemode50clear));
                                    break;
                                case achievement_timemode100clear:
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_timemode100clear));
                                    break;
                                case achievement_multi30Point: //멀티모드 3승
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_multi3win));
                                    break;
                                case achievement_multi100Point: //멀티모드 10승
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_multi10win));
                                    break;
                                case achievement_multi300Point: //멀티모드 100승
                                    mGooglePlayHelper.unlockAchievement(mAct.getString(R.string.achievement_multi100win));
                                    break;
                                // This achievement is incremental: msg.arg2 is the step count
                                // added, not an unlock.
                                case achievement_multi1000Point: //멀티모드 1000승
                                    mGooglePlayHelper.incrementAchievement(mAct.getString(R.string.achievement_multi1000win),  msg.arg2);
                                    break;
                            }
                            break;
                        case MSG_CHECKAGREED:
                            break;

                        // Tells the engine J_ERROR, then leaves the room and closes any wait
                        // dialog.
                        case MSG_DISCONNECT: //대기실을 나간다
                            mJniMsg[0] = J_ERROR;
                            doneGooPlayMessage(mJniMsg);
                            mGooglePlayHelper.leaveRoom();
                            dissmissWaitDialog();
                            break;
                        // The stored invitation id is cleared after use, so the same invitation is
                        // not accepted twice.
                        case MSG_ACCEPT_INVITE:
                            mGooglePlayHelper.acceptInviteToRoom(mGooglePlayHelper.mIncomingInvitationId);
                            mGooglePlayHelper.mIncomingInvitationId = null;
                            break;
                        case MSG_GOOGLEPLUS_CONTROL:
                            break;
                        // Does nothing unless a wait dialog is pending. Otherwise it closes the
                        // invitation inbox and waiting-room activities by their request codes,
                        // then dismisses the dialog and leaves the room.
                        case MSG_EXITWATINGROOM:
                            if (waitDialog == null) break;
                            m_bQuickStartGame = false;
                            finishActivity(RC_INVITATION_INBOX);
                            finishActivity(RC_WAITING_ROOM);
                            dissmissWaitDialog();
                            mGooglePlayHelper.leaveRoom();
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports a completed purchase to the engine as J_PURCHASE with the product's ITEM_CODE index
     * in byte 1.
     */
    public void chargeResult(int nItem) {
        mJniMsg[0] = J_PURCHASE;
        mJniMsg[1] = (byte)nItem;
        doneGooPlayMessage(mJniMsg);
    }

    /**
     * Has an empty body, so every debug call compiles but prints nothing; DEBUG_ON is not
     * consulted.
     */
    void my_debug(String debug)
    {
    }
    /**
     * Created during instance construction, before onCreate runs; the engine's requests arrive
     * through this handler.
     */
    public MyHandler mHandler = new MyHandler(this);

}
