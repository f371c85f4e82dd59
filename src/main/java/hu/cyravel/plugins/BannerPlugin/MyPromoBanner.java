package hu.cyravel.plugins.BannerPlugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds a single InterstitialAd; the layout itself only carries visibility.
 */
public class MyPromoBanner extends RelativeLayout {
    public InterstitialAd mInterstitialAd;
    public Context ctx;

    @SuppressLint("SetJavaScriptEnabled")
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
        // Showing before loading has finished does nothing, and the show is not retried later.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    /**
     * This only changes this layout's visibility, not an interstitial already on screen.
     */
    public void hidePromoBanner() {
        this.setVisibility(View.INVISIBLE);
    }

    public int convertToDp(int value) {
        float scale = this.getResources().getDisplayMetrics().density;
        int paddingDp = (int)(value * scale + 0.5f);
        return paddingDp;
    }

    public void loadPromoBanner(String url) {
        // The id is fixed for this instance after the first call, which is why the plugin builds a
        // new MyPromoBanner for later loads.
        mInterstitialAd.setAdUnitId(url);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

}
