/*
 * Acts as a Cordova plugin that places a bottom-aligned banner ad over the app's web view and
 * manages a separate interstitial ad, all from JavaScript actions. The createWebView action must
 * run first, because it builds the banner, the container layout and the promo object that every
 * other action reads from the shared fields. Each action parses its arguments on the calling
 * thread and then posts its view work to the UI thread, so execute returns before that work runs.
 * Later actions resize, reload, show or hide the banner, or load and show the interstitial.
 */
package hu.cyravel.plugins.BannerPlugin;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerPlugin extends CordovaPlugin  {
    public ViewGroup frame;

    public RelativeLayout bnrContainer;
    public MyBanner banner;
    public MyPromoBanner promoBanner;

    public int height;
    public int startx;
    public int starty;
    public int width;
    public String currentUrl;
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callback) {
        // Every recognised action returns true as soon as its work is posted, whether or not the
        // posted work later succeeds.
        boolean result = true;

        if(action.equals("createWebView")) {
            // This catch covers only argument parsing and posting; a JSONException inside run is
            // printed and never reaches the callback.
            try {
                final JSONObject arg = args.getJSONObject(0);
                Log.d("JSONObject", arg.toString());
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Geometry is kept in fields so loadUrl can rebuild the banner with
                            // the same values, and doubleSize and singleSize can reuse the height.
                            height=arg.getInt("height");
                            startx=arg.getInt("startx");
                            starty=arg.getInt("starty");
                            width=arg.getInt("width");
                            banner = new MyBanner(cordova.getActivity(),arg.getInt("startx"),arg.getInt("starty"),arg.getInt("width"),arg.getInt("height"));
                            frame = cordova.getActivity().findViewById(android.R.id.content);
                            bnrContainer = new RelativeLayout(cordova.getActivity());
                            // The container fills the content frame, so the web view and the
                            // banner overlay each other inside it, with the banner pinned to the
                            // bottom.
                            bnrContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            // The last child of the activity's content view is taken as the web
                            // view's container and moved into bnrContainer.
                            ViewGroup webViewContainer = (ViewGroup)frame.getChildAt(frame.getChildCount()-1);
                            // A view that still has a parent cannot be added elsewhere, so
                            // removing it must come before bnrContainer.addView.
                            frame.removeViewAt(frame.getChildCount() - 1);
                            // The web view goes in first and the banner second, so the banner
                            // draws on top and is the container's last child; loadUrl relies on
                            // that position when it swaps banners.
                            bnrContainer.addView(webViewContainer);
                            bnrContainer.addView(banner);

                            frame.addView(bnrContainer);
                            // A failure here is reported through the callback, but the banner
                            // layout already added stays in place.
                            try {
                                promoBanner = new MyPromoBanner(cordova.getActivity());
                            }
                            catch(Exception e) {
                                callback.error(e.getMessage());
                            }
                        }
                        catch(JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            catch(Exception e) {
                callback.error(e.getMessage());
            }
        }
        else if(action.equals("resize")) {
            try {
                final JSONObject arg = args.getJSONObject(0);
                Log.d("JSONObject", arg.toString());
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only the height value changes the layout; it is read as dp and
                            // converted to pixels by MyBanner.
                            banner.resize(arg.getInt("startx"), arg.getInt("starty"), arg.getInt("width"), arg.getInt("height"));
                        }
                        catch(JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            catch(Exception e) {
                callback.error(e.getMessage());
            }
        }
        else if(action.equals("doubleSize")) {
            try {
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the height saved by createWebView. For example, 50 at density 2.0
                        // gives 100 px, doubled to 200 px.
                        banner.doubleSize(height);
                    }
                });
            }
            catch(Exception e) {
                callback.error(e.getMessage());
            }
        }
        else if(action.equals("singleSize")) {
            try {
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner.singleSize(height);
                    }
                });
            }
            catch(Exception e) {
                callback.error(e.getMessage());
            }
        }
        else if(action.equals("loadPromoBanner")) {
            try {
                final JSONObject arg = args.getJSONObject(0);
                final String adUnitId = arg.getString("adunitid");
                currentUrl = adUnitId;
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null ad unit ID means nothing has been loaded yet. Otherwise a fresh
                        // interstitial object is built, rather than setting a second ID on the old
                        // one.
                        if (promoBanner.mInterstitialAd.getAdUnitId() == null) {
                            promoBanner.loadPromoBanner(adUnitId);
                        }
                        else {
                            promoBanner = new MyPromoBanner(cordova.getActivity());
                            promoBanner.loadPromoBanner(adUnitId);
                        }
                    }
                });
            }
            catch(Exception e) {
                callback.error(e.getMessage());
            }
        }
        else if(action.equals("showPromoBanner")) {
            try {
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        promoBanner.showPromoBanner();
                    }
                });
            }
            catch(Exception e) {
                callback.error(e.getMessage());
            }
        }
        else if(action.equals("loadUrl")) {
            try {
                final JSONObject arg = args.getJSONObject(0);
                final String url = arg.getString("url");
                // the key must be present, its value is not used
                arg.getString("isWebPage");
                final int size = arg.getInt("size");
                currentUrl = url;

                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The height is applied before loading, so the ad request is made at the
                        // requested size.
                        banner.resize(size);
                        // A banner that already has an ad unit ID is torn down and replaced, not
                        // reloaded in place.
                        if (banner.mAdView.getAdUnitId() == null) {
                            banner.loadUrl(url);
                        }
                        else {
                            banner.hideWebView();
                            frame.removeView(bnrContainer);
                            // This removes the old banner, which is the container's last child
                            // after createWebView.
                            bnrContainer.removeViewAt(bnrContainer.getChildCount() - 1);
                            banner.mAdView.destroy();
                            // The new banner is built from the saved createWebView geometry and
                            // starts invisible, so a later showWebView is needed to display it.
                            banner = new MyBanner(cordova.getActivity(), startx, starty, width, height);
                            bnrContainer.addView(banner);
                            frame.addView(bnrContainer);
                            // This resize replaces the raw pixel height passed to the constructor
                            // with the requested dp size.
                            banner.resize(size);
                            banner.loadUrl(url);
                        }
                    }
                });
            }
            catch(Exception e) {
                callback.error(e.getMessage());
            }
        }
        else if(action.equals("showWebView")) {
            try {
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner.showWebView();
                    }
                });
            }
            catch(Exception e) {
                callback.error(e.getMessage());
            }
        }
        else if(action.equals("hideWebView")) {
            try {
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner.hideWebView();
                    }
                });
            }
            catch(Exception e) {
                callback.error(e.getMessage());
            }
        }
        else {
            // Returning false tells Cordova that the action is not handled.
            result = false;
        }

        return result;
    }
}
