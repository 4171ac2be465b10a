/*
 * Builds AboutActivity and BrowserActivity under Robolectric and checks what each screen shows.
 * The about test gathers every TextView text under the content view with collectTexts. It then
 * requires each expected string to appear somewhere in that list, so position and order don't
 * matter. The browser test only checks that the content view holds a single FrameLayout.
 */
package evvidor.speedpost.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Walks depth first and appends texts in tree order. A TextView subclass such as Button is
     * taken for its text and not descended into, and a view that is neither kind adds nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void aboutScreenShowsImageDescriptionAndEntries() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The image id comes from the about-page library's R class, not the app's own.
        ImageView image = activity.findViewById(mehdi.sakout.aboutpage.R.id.image);
        // getCreatedFromResId shows which resource the drawable was built from, so a different
        // image fails even if one is shown.
        assertEquals(R.drawable.speed_post_about, shadowOf(image.getDrawable()).getCreatedFromResId());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(android.R.id.content), texts);
        // Apart from the literal heading, the strings are read from resources, so the test follows
        // the active translations.
        String[] expected = {activity.getString(R.string.app_name), "Connect with us",
                activity.getString(mehdi.sakout.aboutpage.R.string.about_contact_us),
                activity.getString(mehdi.sakout.aboutpage.R.string.about_website),
                activity.getString(mehdi.sakout.aboutpage.R.string.about_play_store)};
        for (String text : expected) {
            // The message includes the whole collected list, so a failure shows what was found
            // instead.
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    @Test
    public void browserScreenShowsItsLayout() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly one child, so a wrapped or duplicated layout fails.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
