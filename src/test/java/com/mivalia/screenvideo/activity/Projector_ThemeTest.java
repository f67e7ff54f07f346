/*
 * Checks the theme screen under three ad types. Under "1" the native containers show and thumbnail
 * taps go to Theme_Choose_Activity. Under "3" the banners show instead and every tap opens the
 * Qureka tab. Under "2" taps start nothing. AdConfig.adType is static, so each test sets it
 * through open and the @After resets it, keeping later tests on "1".
 */
package com.mivalia.screenvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;

import com.mivalia.screenvideo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import projector.app.core.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class Projector_ThemeTest {
    private static final int[] BANNERS = {R.id.q1, R.id.q2, R.id.q3};
    private static final int[] CONTAINERS = {R.id.native_container, R.id.native_container1, R.id.native_container3};

    @After
    public void restoreAdType() {
        AdConfig.adType = "1";
    }

    /**
     * The type is set before the activity is built, so the activity's creation already sees it.
     */
    private static Projector_Theme open(String adType) {
        AdConfig.adType = adType;
        return Robolectric.buildActivity(Projector_Theme.class).setup().get();
    }

    private static void assertVisibility(Projector_Theme activity, int[] ids, int visibility) {
        for (int id : ids) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    /**
     * The defaults 0 and -1 differ from Color.BLACK and SHOW_PAGE_TITLE, so a missing extra fails
     * instead of passing by accident.
     */
    private static void assertQurekaTab(Intent tab) {
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse(AdConfig.qurekaUrl), tab.getData());
        assertEquals(Color.BLACK, tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE,
                tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1));
    }

    @Test
    public void showsAdsAndOpensTheTappedTheme() {
        Projector_Theme activity = open("1");
        assertVisibility(activity, BANNERS, View.GONE);
        assertVisibility(activity, CONTAINERS, View.VISIBLE);
        // Exactly one child per container, so each container gets one ad view.
        for (int id : CONTAINERS) {
            assertEquals(1, ((ViewGroup) activity.findViewById(id)).getChildCount());
        }
        activity.findViewById(R.id.iv_three_theme).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Theme_Choose_Activity.class.getName(), next.getComponent().getClassName());
        // The third thumbnail sends "three", which Theme_Choose_Activity turns into index 2.
        assertEquals("three", next.getStringExtra("theme_position"));
        // A second poll gives null, so the tap started only one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void underThreeBannersShowAndTapsOpenTheQurekaTab() {
        Projector_Theme activity = open("3");
        ShadowActivity shadow = shadowOf(activity);
        assertVisibility(activity, BANNERS, View.VISIBLE);
        assertVisibility(activity, CONTAINERS, View.GONE);

        activity.findViewById(R.id.iv_ten_theme).performClick();
        // Under "3" a thumbnail tap starts two activities. Recorded starts come back in order, so
        // the tab comes first and the theme choice, carrying "ten", comes second.
        assertQurekaTab(shadow.getNextStartedActivity());
        assertEquals("ten", shadow.getNextStartedActivity().getStringExtra("theme_position"));

        // A view that is no thumbnail starts no theme choice, but the tab still opens.
        activity.onClick(activity.findViewById(R.id.folder_name));
        assertQurekaTab(shadow.getNextStartedActivity());

        // A banner tap only opens the tab, as the final null shows.
        activity.findViewById(R.id.q2).performClick();
        assertQurekaTab(shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void tapsThatStartNothing() {
        Projector_Theme activity = open("1");
        // Under "1" a view that is not a thumbnail starts nothing, unlike under "3".
        activity.onClick(activity.findViewById(R.id.folder_name));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Under "2" the banners stay gone and even a thumbnail tap starts nothing.
        activity = open("2");
        assertEquals(View.GONE, activity.findViewById(R.id.q1).getVisibility());
        activity.findViewById(R.id.iv_first_theme).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
