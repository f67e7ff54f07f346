/*
 * Forwards the launch straight to Projector_Theme and finishes, so the splash does not stay on the
 * back stack. The two static helpers each append one ad view to the given container and differ
 * only in the ad unit name.
 */
package com.mivalia.screenvideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import ads.NativeAds;
import projector.app.core.base.BaseActivity;

/**
 * Launcher screen: opens the theme screen and closes itself. It also loads the native ads that the
 * other screens show.
 */
public class Splash_Activity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Projector_Theme.class));
        finish();
    }

    public static void loadNativeAd(Activity activity, LinearLayout container) {
        // Each call appends a view, so calling it twice puts two ads in the same container.
        container.addView(NativeAds.load(activity, "native_main"));
    }

    public static void loadAlternateNativeAd(Activity activity, LinearLayout container) {
        container.addView(NativeAds.load(activity, "native_alternate"));
    }
}
