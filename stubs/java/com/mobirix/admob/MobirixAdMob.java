/*
 * Stand-in for the game's AdMob wrapper (an ad service, not rebuilt here). Each created ad is a
 * placeholder that shows: a solid view of its size and its own colour, laid over the game at the
 * given gravity and hidden until shown. The full-screen ad covers the screen until it is touched.
 */
package com.mobirix.admob;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class MobirixAdMob {
    private final Activity activity;
    public View mBanner;
    public View mMiddle;
    public View mFull;

    public MobirixAdMob(Activity activity) {
        this.activity = activity;
    }

    /** The two unit ids and the two numbers are the live ad's; a placeholder needs none of them. */
    public void createBannerAd(AdSize size, int gravity, String unitId, String backupUnitId, int param1, int param2) {
        mBanner = placeholder(size.getWidthInPixels(activity), size.getHeightInPixels(activity), gravity, Color.BLUE);
    }

    public void createMiddleAd(AdSize size, int gravity, String unitId, String backupUnitId) {
        mMiddle = placeholder(size.getWidthInPixels(activity), size.getHeightInPixels(activity), gravity, Color.GREEN);
    }

    public void createFullAd(String unitId, String backupUnitId) {
        mFull = placeholder(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, Color.MAGENTA);
        mFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
    }

    private View placeholder(int width, int height, int gravity, int color) {
        View view = new View(activity);
        view.setBackgroundColor(color);
        view.setVisibility(View.GONE);
        activity.addContentView(view, new FrameLayout.LayoutParams(width, height, gravity));
        return view;
    }

    private static void show(View ad, boolean visible) {
        if (ad != null) {
            ad.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void admobsView(boolean banner, boolean middle, boolean full) {
        show(mBanner, banner);
        show(mMiddle, middle);
        show(mFull, full);
    }

    public void bannerOnlyView(boolean visible) {
        show(mBanner, visible);
    }

    public void fullOnlyView() {
        show(mFull, true);
    }

    /** A placeholder has no loading or refresh to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        for (View ad : new View[] {mBanner, mMiddle, mFull}) {
            if (ad != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
        }
        mBanner = mMiddle = mFull = null;
    }
}
