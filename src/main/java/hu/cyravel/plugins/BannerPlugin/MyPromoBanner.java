/*
 * Holds an interstitial ad object for the plugin. The constructor creates it with no ad unit ID,
 * loadPromoBanner sets the ID and starts a load, and showPromoBanner displays the ad only once
 * that load has finished.
 */
package hu.cyravel.plugins.BannerPlugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyPromoBanner extends RelativeLayout {
    public InterstitialAd mInterstitialAd;
    public Context ctx;

    public MyPromoBanner(Context context) {
        super(context);

        ctx = context;
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(Color.TRANSPARENT);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mInterstitialAd = new InterstitialAd(context);
    }

    public void showPromoBanner() {
        // Calling this before the load completes does nothing, and no show is queued for later.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    public void hidePromoBanner() {
        this.setVisibility(View.INVISIBLE);
    }

    public int convertDpToPx(int value) {
        float scale = this.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, the same way as MyBanner.convertDpToPx.
        return (int)(value * scale + 0.5f);
    }

    public void loadPromoBanner(String adUnitId) {
        // The plugin calls this only on an object whose ID is still null, creating a new object
        // otherwise.
        mInterstitialAd.setAdUnitId(adUnitId);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

}
