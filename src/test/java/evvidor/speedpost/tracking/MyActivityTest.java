/*
 * Drives MyActivity under Robolectric, started from the launcher intent, and checks its layout,
 * its options menu, where each button's page opens and how the banner follows the activity
 * lifecycle. Two shadows registered in @Config stand in for the ad classes and only append call
 * names to the shared static adCalls list. setUp clears that list before each launch, so every
 * test sees only its own calls. pageOpenedBy follows a click through the started intent into a
 * newly built FinestWebViewActivity and reads the url its WebView loaded, so each assertion covers
 * the whole path from button to page.
 */
package evvidor.speedpost.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowView;

/**
 * The shadows replace MobileAds and AdView for every test in the class, so no ad code runs. The
 * order of adCalls entries is the order in which the activity made the calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MyActivityTest.ShadowMobileAds.class, MyActivityTest.ShadowAdView.class})
public class MyActivityTest {
    /** Records what the app asks of the ads stand-in. */
    static final List<String> adCalls = new ArrayList<>();

    @Implements(MobileAds.class)
    public static class ShadowMobileAds {
        @Implementation
        protected static void initialize(Context context, OnInitializationCompleteListener listener) {
            // The listener is never invoked here, so code the activity puts in the completion
            // callback does not run under these tests.
            adCalls.add("initialize");
        }
    }

    @Implements(AdView.class)
    public static class ShadowAdView extends ShadowView {
        @Implementation
        protected void loadAd(AdRequest request) {
            adCalls.add("loadAd");
        }

        @Implementation
        protected void pause() {
            adCalls.add("pause");
        }

        @Implementation
        protected void resume() {
            adCalls.add("resume");
        }

        @Implementation
        protected void destroy() {
            adCalls.add("destroy");
        }
    }

    // Kept so the first test can check which component the launcher entry resolves to.
    // buildActivity always builds MyActivity whatever the intent names.
    private Intent launch;
    // Kept so bannerFollowsActivityLifecycle can drive further lifecycle steps after setup.
    private ActivityController<MyActivity> controller;
    private MyActivity activity;

    /** Starts the app the way the launcher does, from the manifest's launcher entry. */
    @Before
    public void setUp() {
        adCalls.clear();
        Context context = RuntimeEnvironment.getApplication();
        launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, postCreate, resume and visible. The activity is therefore
        // resumed before any test starts, and the banner has already recorded its first calls.
        controller = Robolectric.buildActivity(MyActivity.class, launch).setup();
        activity = controller.get();
    }

    private EditText field() {
        // Looked up again on each call rather than cached.
        return activity.findViewById(R.id.editText);
    }

    /** Taps the button and returns the url that the in-app web view then loads, or null. */
    private String pageOpenedBy(int buttonId) {
        activity.findViewById(buttonId).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each click is read
        // once. A null result means the click started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Fails unless the page opens in FinestWebViewActivity rather than through some other
        // activity.
        assertEquals(FinestWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the same intent runs its onCreate, which loads the intent's
        // data url.
        FinestWebViewActivity browser = Robolectric.buildActivity(FinestWebViewActivity.class, intent).setup().get();
        ViewGroup content = browser.findViewById(android.R.id.content);
        // getChildAt(0) relies on the WebView itself being the content view. getLastLoadedUrl
        // reports what was passed to loadUrl, without any network access.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void mainScreenShowsFieldButtonsBannerAndMenu() {
        assertEquals(MyActivity.class.getName(), launch.getComponent().getClassName());
        int flags = activity.getWindow().getAttributes().flags;
        // Only the FLAG_FULLSCREEN bit is tested; other window flags may be set or not.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup layout = activity.findViewById(R.id.myLinearLayout);
        assertNotNull(layout.findViewById(R.id.editText));
        assertTrue(layout.findViewById(R.id.ad_view) instanceof AdView);
        // Each of the four buttons must show some text after trimming.
        for (int id : new int[] {R.id.btnGo, R.id.btnGo2, R.id.btnGo4, R.id.btnGo3}) {
            assertFalse(((Button) layout.findViewById(id)).getText().toString().trim().isEmpty());
        }
        assertNotNull(activity.getSupportActionBar());
        RoboMenu menu = new RoboMenu(activity);
        // onCreateOptionsMenu must return true for the menu to be shown. Inflating into a RoboMenu
        // lets the items be found by id.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_privacy));
        assertNotNull(menu.findItem(R.id.action_about));
    }

    @Test
    public void firstSiteOpensTrimmedNumberAndHidesKeyboard() {
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // The keyboard is shown first, so the later check proves the click hid it rather than that
        // it never appeared.
        imm.showSoftInput(field(), 0);
        // Leading and trailing spaces trim to EE123456789IN, which must appear unchanged at the
        // end of the site's tracking path.
        field().setText("  EE123456789IN ");
        assertEquals("https://track.aftership.com/india-post/EE123456789IN", pageOpenedBy(R.id.btnGo));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void secondSiteOpensTrimmedNumber() {
        // A leading space only, so the trim of that side is tested on its own.
        field().setText(" EE123456789IN");
        assertEquals("https://m.trackingmore.com/speed-post-tracking.html?number=EE123456789IN", pageOpenedBy(R.id.btnGo2));
    }

    @Test
    public void thirdSiteOpensTrimmedNumber() {
        // A trailing space only, the mirror of the previous test.
        field().setText("EE123456789IN ");
        assertEquals("https://www.parcelmonitor.com/track-speedpost/track-it-online/?pParcelIds=EE123456789IN", pageOpenedBy(R.id.btnGo4));
    }

    @Test
    public void blankNumberShowsErrorAndOpensNothing() {
        for (int id : new int[] {R.id.btnGo, R.id.btnGo2, R.id.btnGo4}) {
            // Spaces and a tab trim to empty. Text and error are reset on each pass, so the error
            // check proves this click set the error.
            field().setText(" \t ");
            field().setError(null);
            assertNull(pageOpenedBy(id));
            // Compared exactly, including the spaces around the message.
            assertEquals(" tracking no is required ", field().getError().toString());
        }
    }

    @Test
    public void officialPageOpensWithoutNumber() {
        // The field is left empty yet no error is set and a fixed page opens, so this button
        // ignores the field.
        assertEquals("https://www.evvidor.gov.in/vashindi/_layouts/15/dop.portal.tracking/trackconsignment.aspx", pageOpenedBy(R.id.btnGo3));
        assertNull(field().getError());
    }

    @Test
    public void privacyItemViewsPolicy() {
        // An item carrying only an id is enough, since the activity chooses its action by item id.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An implicit view intent rather than FinestWebViewActivity, so the policy opens in
        // whatever app handles the url.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy-policy.example/", intent.getDataString());
    }

    @Test
    public void aboutItemStartsAboutActivity() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void bannerFollowsActivityLifecycle() {
        // After setup: initialize and loadAd from creation, then resume from onResume.
        assertEquals(Arrays.asList("initialize", "loadAd", "resume"), adCalls);
        // Each pause and resume adds one entry, stop adds none and destroy adds one. That takes
        // the three entries to seven.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("initialize", "loadAd", "resume", "pause", "resume", "pause", "destroy"), adCalls);
    }
}
