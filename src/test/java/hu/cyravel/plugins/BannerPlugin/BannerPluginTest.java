/*
 * Starts MainActivity under Robolectric so that Cordova's plugin manager builds BannerPlugin, then
 * drives the plugin in two ways. exec goes through the plugin manager and idles the main looper so
 * that posted work runs before the assertions. execute calls the plugin directly with a
 * CallbackContext that records error messages. The tests check the view tree the plugin builds
 * around the web view, the banner's height in pixels and its visibility, and the ad unit ids held
 * by the banner and promo objects.
 */
package hu.cyravel.plugins.BannerPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import hu.cyravel.anya_leszek.MainActivity;

/**
 * The plugin as Cordova builds it from config.xml in MainActivity, called as the bridge calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPluginTest {
    /**
     * A single geometry object. Its height of 50 is the banner height that the createWebView test
     * expects.
     */
    private static final String GEOMETRY = "[{\"startx\":0,\"starty\":0,\"width\":320,\"height\":50}]";

    private MainActivity activity;
    private ViewGroup frame;
    private CordovaWebView cordovaWebView;
    private BannerPlugin plugin;
    private final List<String> errors = new ArrayList<>();

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        frame = activity.findViewById(android.R.id.content);
        // The content frame's first child is the engine view, and its CordovaWebView gives access
        // to the plugin manager.
        cordovaWebView = ((CordovaWebViewEngine.EngineView) frame.getChildAt(0)).getCordovaWebView();
        // This is the same instance the bridge calls, so its fields can be inspected after each
        // exec.
        plugin = (BannerPlugin) cordovaWebView.getPluginManager().getPlugin("BannerPlugin");
    }

    private void exec(String action, String args) {
        cordovaWebView.getPluginManager().exec("BannerPlugin", action, "cb", args);
        // Idling the main looper runs any UI-thread work the action posted, so the assertions see
        // its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean execute(String action, String args) throws Exception {
        // Overriding error collects messages instead of sending them to the web view. The boolean
        // result shows whether the action name was accepted.
        return plugin.execute(action, new JSONArray(args), new CallbackContext("cb", cordovaWebView) {
            @Override
            public void error(String message) {
                errors.add(message);
            }
        });
    }

    private int bannerHeight() {
        return plugin.banner.mAdView.getLayoutParams().height;
    }

    @Test
    public void createWebViewLaysAnInvisibleBannerOverTheWebView() {
        View engineView = frame.getChildAt(0);
        exec("createWebView", GEOMETRY);

        // The banner container takes the engine view's place in the frame. It holds the engine
        // view as child 0 and the banner as child 1.
        assertEquals(1, frame.getChildCount());
        assertSame(plugin.bnrContainer, frame.getChildAt(0));
        assertSame(engineView, plugin.bnrContainer.getChildAt(0));
        assertSame(plugin.banner, plugin.bnrContainer.getChildAt(1));
        assertEquals(View.INVISIBLE, plugin.banner.getVisibility());
        assertEquals(50, bannerHeight());
        // The promo banner exists after createWebView but has no ad unit id until loadPromoBanner
        // runs.
        assertNull(plugin.promoBanner.mInterstitialAd.getAdUnitId());
    }

    @Test
    public void resizeAndTheSizeActionsSetTheBannerHeight() {
        exec("createWebView", GEOMETRY);
        // The pixel height of 50 dp, used as the reference for the size actions.
        int px = plugin.banner.convertDpToPx(50);

        exec("resize", "[{\"startx\":0,\"starty\":0,\"width\":320,\"height\":90}]");
        assertEquals(plugin.banner.convertDpToPx(90), bannerHeight());
        // doubleSize sets twice the 50 dp height, not twice the current 90 dp, and repeating it
        // keeps the same value. singleSize goes back to 50 dp.
        exec("doubleSize", "[]");
        assertEquals(2 * px, bannerHeight());
        exec("doubleSize", "[]");
        assertEquals(2 * px, bannerHeight());
        exec("singleSize", "[]");
        assertEquals(px, bannerHeight());
    }

    @Test
    public void showAndHideWebViewToggleTheBanner() {
        exec("createWebView", GEOMETRY);
        exec("showWebView", "[]");
        assertEquals(View.VISIBLE, plugin.banner.getVisibility());
        exec("hideWebView", "[]");
        assertEquals(View.INVISIBLE, plugin.banner.getVisibility());
    }

    @Test
    public void loadUrlLoadsTheBannerAndASecondIdReplacesIt() {
        exec("createWebView", GEOMETRY);
        // With isWebPage false, the id is loaded into the banner as its ad unit, and the banner is
        // sized to 60 dp.
        exec("loadUrl", "[{\"url\":\"unit-1\",\"isWebPage\":\"false\",\"size\":60}]");
        MyBanner first = plugin.banner;
        assertEquals("unit-1", first.mAdView.getAdUnitId());
        assertEquals(first.convertDpToPx(60), bannerHeight());
        exec("showWebView", "[]");

        // A different id builds a new MyBanner in container slot 1. It starts invisible even
        // though the old banner was shown, and the old banner is detached.
        exec("loadUrl", "[{\"url\":\"unit-2\",\"isWebPage\":\"false\",\"size\":70}]");
        MyBanner second = plugin.banner;
        assertNotSame(first, second);
        assertEquals("unit-2", second.mAdView.getAdUnitId());
        assertEquals(second.convertDpToPx(70), bannerHeight());
        assertEquals(View.INVISIBLE, second.getVisibility());
        assertEquals(2, plugin.bnrContainer.getChildCount());
        assertSame(second, plugin.bnrContainer.getChildAt(1));
        assertNull(first.getParent());
        assertSame(frame, plugin.bnrContainer.getParent());
    }

    @Test
    public void loadPromoBannerLoadsAndASecondIdGetsANewPromoBanner() {
        exec("createWebView", GEOMETRY);
        exec("loadPromoBanner", "[{\"adunitid\":\"promo-1\"}]");
        MyPromoBanner first = plugin.promoBanner;
        assertEquals("promo-1", first.mInterstitialAd.getAdUnitId());

        // A new ad unit id yields a new MyPromoBanner rather than reusing the first one.
        exec("loadPromoBanner", "[{\"adunitid\":\"promo-2\"}]");
        assertNotSame(first, plugin.promoBanner);
        assertEquals("promo-2", plugin.promoBanner.mInterstitialAd.getAdUnitId());
    }

    @Test
    public void showPromoBannerShowsNothingBeforeAnAdHasLoaded() {
        exec("createWebView", GEOMETRY);
        exec("loadPromoBanner", "[{\"adunitid\":\"promo-1\"}]");
        // Right after loading, no ad has arrived, so showing the promo banner starts no activity.
        exec("showPromoBanner", "[]");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badArgumentsReportAnErrorAndAnUnknownActionIsRefused() throws Exception {
        // createWebView with no geometry reports one error yet still returns true, and no banner
        // is made.
        assertTrue(execute("createWebView", "[]"));
        assertEquals(1, errors.size());
        assertNull(plugin.banner);

        exec("createWebView", GEOMETRY);
        // Without isWebPage, loadUrl reports an error and the banner keeps no ad unit id.
        assertTrue(execute("loadUrl", "[{\"url\":\"unit-1\",\"size\":60}]"));
        assertEquals(2, errors.size());
        assertNull(plugin.banner.mAdView.getAdUnitId());

        // An unknown action returns false and reports no error.
        assertFalse(execute("fly", "[]"));
        assertEquals(2, errors.size());
    }
}
