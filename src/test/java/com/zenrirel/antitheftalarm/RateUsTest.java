/*
 * Checks the rating prompt shown at launch, reusing the launch helper and sound setup from
 * ProximityAlertTest. promptAndChoose launches once with no dialog, launches again to get the
 * prompt, clicks a button by label and returns the second activity, whose started intents the
 * tests then read. The tests cover opening the store page by market URI, falling back to a web URL
 * when only a browser handles http, stopping the prompts, and reminding on the next launch.
 * Robolectric resets dialogs and preferences between tests, so every test starts from a first
 * launch.
 */
package com.zenrirel.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {
    /**
     * The shared tail of both store addresses, used after the market scheme and after the web
     * prefix.
     */
    static final String PAGE = "details?id=com.zenrirel.antitheftalarm";

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void addSounds() {
        // Every launch creates the alarm activity, so its sounds must be registered here as well.
        ProximityAlertTest.addSounds();
    }

    static void click(Dialog dialog, String label) {
        // Searches only the direct children of the content's first view group, matching by label
        // prefix, so "Rate" matches any button text that starts with it.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View view = buttons.getChildAt(i);
            if (view instanceof Button && ((Button) view).getText().toString().startsWith(label)) {
                view.performClick();
                return;
            }
        }
        // Throws when no button matches, so a changed label fails the test instead of silently
        // skipping the click.
        throw new AssertionError("no button " + label);
    }

    /** Launches twice, so that the second launch prompts, and chooses the label. */
    static Activity promptAndChoose(String label) throws Exception {
        ProximityAlertTest.launch();
        assertNull(ShadowDialog.getLatestDialog());
        Activity second = ProximityAlertTest.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, label);
        assertFalse(dialog.isShowing());
        return second;
    }

    @Test
    public void secondLaunchPromptsAndRateOpensTheStoreOnce() throws Exception {
        Activity second = promptAndChoose("Rate");
        // Rate must start a view intent for the market URI, and a third launch must not add a
        // dialog, so the count stays at one.
        assertEquals("market://" + PAGE, shadowOf(second).getNextStartedActivity().getDataString());
        ProximityAlertTest.launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateOpensTheWebPageWithoutAStoreApp() throws Exception {
        // With checkActivities on, starting an intent that nothing resolves fails, so only the
        // fake browser's http filter can handle the request and the web URL must be used.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);

        Activity second = promptAndChoose("Rate");
        assertEquals("http://play.google.com/store/apps/" + PAGE,
                shadowOf(second).getNextStartedActivity().getDataString());
    }

    @Test
    public void stopBuggingEndsPromptsAndCounting() throws Exception {
        promptAndChoose("Stop Bugging me");
        ProximityAlertTest.launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The count stays at 2 after the third launch, which shows that counting stopped along
        // with the prompts.
        assertEquals(2, app.getSharedPreferences("rateus", Context.MODE_PRIVATE).getLong("launch_count", 0));
    }

    @Test
    public void remindLaterPromptsAgainOnTheNextLaunch() throws Exception {
        promptAndChoose("Remind me later");
        ProximityAlertTest.launch();
        // Remind me later leaves the prompt active, so the third launch shows a second dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
