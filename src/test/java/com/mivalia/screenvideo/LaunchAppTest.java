/*
 * Builds the launcher's activity, then builds whatever activity that one asked to start. It
 * requires that the splash finished and that the second screen is Projector_Theme. The view tree
 * is printed before the asserts, so it appears even when an assert fails.
 */
package com.mivalia.screenvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivalia.screenvideo.activity.Projector_Theme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher does: finds the manifest's MAIN/LAUNCHER activity through
 * the package manager, starts it, and prints the screen that it reaches and the views shown there.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAppTest {

    @Test
    public void launcherReachesThemeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        // Robolectric records startActivity calls instead of running them; this returns the
        // splash's Intent, which is then built as a real activity.
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen reached: " + screen.getClass().getName());
        print(screen.findViewById(android.R.id.content), "");
        assertTrue(splash.isFinishing());
        assertEquals(Projector_Theme.class, screen.getClass());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Reflection turns the Intent's component name into a class; an Intent with no component,
        // or one naming a class that is not an Activity, throws here.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate and resume, so the splash's onCreate has already
        // asked for the next screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no name, so their line is only the class name plus any text.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
