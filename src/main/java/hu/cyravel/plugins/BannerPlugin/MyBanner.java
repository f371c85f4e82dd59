/*
 * Wraps a Google Mobile Ads banner view in a full-size transparent layout, with the banner pinned
 * to the bottom edge. The layout starts invisible, and showWebView and hideWebView only toggle its
 * visibility. The resize, singleSize and doubleSize methods rebuild the ad view's layout params
 * from a dp height. loadUrl takes an ad unit ID, sets it and requests an ad; the plugin reads that
 * ID back to decide whether a banner must be rebuilt.
 */
package hu.cyravel.plugins.BannerPlugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MyBanner extends RelativeLayout {
    public AdView mAdView;
    public Context ctx;

    public MyBanner(Context context,int x1,int y1,int width,int height){
        super(context);

        ctx = context;
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(Color.TRANSPARENT);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mAdView = new AdView(context);
        // Here the height is used as given. The resize methods pass it through convertDpToPx first.
        RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        lp.setMargins(0,0,0,0);
        mAdView.setLayoutParams(lp);
        mAdView.requestFocus(View.FOCUS_DOWN);

        // The ad size stays the standard banner, whatever layout height is set here or by the
        // resize methods.
        mAdView.setAdSize(AdSize.BANNER);

        mAdView.setVerticalScrollBarEnabled(false);
        mAdView.setHorizontalScrollBarEnabled(false);

        // Move events are consumed, so drag gestures do not reach the ad view. All other events
        // return false and pass through, so taps still work.
        mAdView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });

        this.addView(mAdView);
        // The banner stays hidden until showWebView is called, even after an ad loads.
        this.setVisibility(View.INVISIBLE);
    }

    public void resize(int height) {
        RelativeLayout.LayoutParams adViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, convertDpToPx(height));
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        adViewParams.setMargins(0,0,0,0);
        mAdView.setLayoutParams(adViewParams);
    }

    /**
     * Only height affects the result; the ad view keeps full width, bottom alignment and zero
     * margins.
     */
    public void resize(int x1,int y1,int width,int height) {

        RelativeLayout.LayoutParams adViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, convertDpToPx(height));
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        adViewParams.setMargins(0,0,0,0);
        mAdView.setLayoutParams(adViewParams);
    }

    /**
     * This produces the same layout as resize(height).
     */
    public void singleSize(int height) {
        RelativeLayout.LayoutParams adViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, convertDpToPx(height));
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        adViewParams.setMargins(0,0,0,0);
        mAdView.setLayoutParams(adViewParams);
    }

    public void doubleSize(int height) {
        // The doubling happens after conversion. For example, 50 dp at density 1.5 gives 75 px,
        // then 150 px.
        RelativeLayout.LayoutParams adViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, (convertDpToPx(height) * 2));
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        adViewParams.setMargins(0,0,0,0);
        mAdView.setLayoutParams(adViewParams);
    }

    public void showWebView() {
        this.setVisibility(View.VISIBLE);
    }

    public void hideWebView() {
        this.setVisibility(View.INVISIBLE);
    }

    public int convertDpToPx(int value) {
        float scale = this.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 33 dp at density
        // 1.5 is 49.5, plus 0.5 is 50.0, giving 50 px.
        return (int)(value * scale + 0.5f);
    }

    public void loadUrl(String adUnitId) {

        // After this call the ID is no longer null, which makes the plugin's loadUrl rebuild the
        // banner on the next call.
        mAdView.setAdUnitId(adUnitId);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

}
