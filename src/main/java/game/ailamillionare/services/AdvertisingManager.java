/*
 * Static helpers around Google Mobile Ads that keep one banner view and one interstitial in shared
 * static fields. createBannerAd builds a smart banner, starts loading it and places it over the
 * activity content at one of nine spots chosen by the two position enums. createInterstitialAd
 * must run before requestInterstitialAd or showInterstitialAd, since both use the static
 * interstitial field on the UI thread. displayBanner only toggles the visibility of the view it is
 * given.
 */
package game.ailamillionare.services;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import game.ailamillionare.GameActivity;
import game.ailamillionare.R;

public class AdvertisingManager {

    public enum PositionV {
        TOP, VERCENTER, BOTTOM
    }

    public enum PositionH {
        LEFT, HORCENTER, RIGHT
    }

    /**
     * Each create call replaces the previous instance held here.
     */
    private static AdView adView;
    private static InterstitialAd interstitialAd;

    public static void createBannerAd(GameActivity activity, PositionV pV_bannerAd, PositionH pH_bannerAd) {
        adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.refreshDrawableState();
        adView.setVisibility(View.VISIBLE);

        // A default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The view is placed after loading has started, so it appears once the ad arrives.
        createLayout(adView, activity, pV_bannerAd, pH_bannerAd);
    }

    public static void createInterstitialAd(final GameActivity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_id));
        // Both callbacks only delegate to the base listener, so load results change no state here.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Each switch adds one rule; for example BOTTOM with HORCENTER gives ALIGN_PARENT_BOTTOM plus
     * CENTER_HORIZONTAL, a banner centred at the bottom.
     */
    private static void createLayout(AdView adView, GameActivity activity, PositionV pV, PositionH pH) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        // WRAP_CONTENT keeps the banner at its own size inside the full-screen layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (pV) {
            case TOP:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case VERCENTER:
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case BOTTOM:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        switch (pH) {
            case LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case HORCENTER:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }

        relativeLayout.addView(adView,layoutParams);

        // The MATCH_PARENT layout is stacked over the existing content, so the rules place the
        // banner relative to the whole screen; each call adds another layer.
        activity.addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Runs on the UI thread because view changes must happen there; INVISIBLE hides the banner but
     * keeps its layout space.
     */
    public static void displayBanner(final boolean isDisplay, final GameActivity activity, final AdView adView) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isDisplay) {
                    adView.setVisibility(View.VISIBLE);
                } else {
                    adView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static void requestInterstitialAd(GameActivity activity) {
        // The request is built on the calling thread; only the load is posted to the UI thread.
        final AdRequest adRequest = new AdRequest.Builder().build();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    public static void showInterstitialAd(GameActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.show();
            }
        });
    }
}
