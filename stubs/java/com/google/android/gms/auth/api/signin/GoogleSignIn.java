/*
 * Stand-in for Google sign-in (a sign-in service, not rebuilt here). The sign-in screen is an
 * intent; its result carries the chosen account's name as the extra
 * AccountManager.KEY_ACCOUNT_NAME. With it the account is signed in, and stays so for
 * silentSignIn and getLastSignedInAccount until signOut; without it sign-in fails.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static GoogleSignInAccount signedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            // A plain Exception here; the real library fails with an ApiException that carries a
            // status code.
            return Tasks.forException(new Exception("sign-in cancelled"));
        }
        signedIn = new GoogleSignInAccount(name);
        return Tasks.forResult(signedIn);
    }
}
