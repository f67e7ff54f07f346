/*
 * Shows a theme-picker screen whose ad views and click behaviour both depend on AdConfig.adType.
 * onCreate chooses which ad views are visible, refills the shared static ThemeData.themeImages
 * list with twelve drawables, and makes this activity the click listener of ten theme image views.
 * onClick maps the clicked view id to a word from "one" to "ten" and passes it as the
 * "theme_position" extra to Theme_Choose_Activity. For type "3" it also opens AdConfig.qurekaUrl
 * in a custom tab, and the Qureka method opens that same URL on its own.
 */
package com.mivalia.screenvideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.mivalia.screenvideo.R;

import java.util.ArrayList;

import projector.app.core.ThemeData;
import projector.app.core.base.BaseActivity;
import projector.app.core.config.AdConfig;

/**
 * Acts as the single click listener for the ten theme views; q1View, q2View and q3View never get a
 * listener here.
 */
public class Projector_Theme extends BaseActivity implements View.OnClickListener {
    /**
     * Theme image views looked up in onCreate from iv_first_theme to iv_ten_theme; onClick tells
     * them apart only by view id.
     */
    public ImageView firstThemeView, secondThemeView, threeThemeView,
            fourThemeView, fiveThemeView, sixThemeView;
    /**
     * q1View, q2View and q3View only have their visibility switched by the ad type, while
     * sevenThemeView to tenThemeView are theme views like those above.
     */
    public ImageView sevenThemeView, eightThemeView, nineThemeView, tenThemeView, q1View, q2View, q3View;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projector_theme);


        // Marks the view selected, which a TextView with marquee ellipsizing needs before its text
        // starts scrolling.
        findViewById(R.id.folder_name).setSelected(true);
        q1View = findViewById(R.id.q1);
        q2View = findViewById(R.id.q2);
        q3View = findViewById(R.id.q3);

        // The ad type decides between native ad containers and the Qureka images
        if (AdConfig.adType.equals("1")) {
            // Type "1" hides all three q views, then shows and fills the three native containers;
            // native_container1 uses the alternate loader while the other two use loadNativeAd.
            q2View.setVisibility(View.GONE);
            q3View.setVisibility(View.GONE);
            q1View.setVisibility(View.GONE);
            findViewById(R.id.native_container).setVisibility(View.VISIBLE);
            findViewById(R.id.native_container1).setVisibility(View.VISIBLE);
            findViewById(R.id.native_container3).setVisibility(View.VISIBLE);
            Splash_Activity.loadNativeAd(this, findViewById(R.id.native_container));
            Splash_Activity.loadAlternateNativeAd(this, findViewById(R.id.native_container1));
            Splash_Activity.loadNativeAd(this, findViewById(R.id.native_container3));

        } else if (AdConfig.adType.equals("2")) {
            // Type "2" only hides q1View; q2View, q3View and the native containers keep whatever
            // visibility the layout gives them.
            q1View.setVisibility(View.GONE);

        } else if (AdConfig.adType.equals("3")) {
            // Type "3" is the reverse of type "1": the q views are shown and the native containers
            // hidden with no ad loaded. Any other adType value leaves the layout as inflated.
            q2View.setVisibility(View.VISIBLE);
            q3View.setVisibility(View.VISIBLE);
            q1View.setVisibility(View.VISIBLE);
            findViewById(R.id.native_container).setVisibility(View.GONE);
            findViewById(R.id.native_container1).setVisibility(View.GONE);
            findViewById(R.id.native_container3).setVisibility(View.GONE);
        }

        LinearLayout ll = findViewById(R.id.llline);

        // The static list is replaced on every creation rather than appended to, so re-entering
        // this screen never grows it past twelve entries, with img00 at index 0 and img1112 at
        // index 11.
        ThemeData.themeImages = new ArrayList<>();
        ThemeData.themeImages.add(R.drawable.img00);
        ThemeData.themeImages.add(R.drawable.img11);
        ThemeData.themeImages.add(R.drawable.img22);
        ThemeData.themeImages.add(R.drawable.img33);
        ThemeData.themeImages.add(R.drawable.img44);

        ThemeData.themeImages.add(R.drawable.img66);
        ThemeData.themeImages.add(R.drawable.img77);
        ThemeData.themeImages.add(R.drawable.img88);
        ThemeData.themeImages.add(R.drawable.img99);
        ThemeData.themeImages.add(R.drawable.img100);
        ThemeData.themeImages.add(R.drawable.img1111);
        ThemeData.themeImages.add(R.drawable.img1112);


        firstThemeView = findViewById(R.id.iv_first_theme);
        secondThemeView = findViewById(R.id.iv_second_theme);
        threeThemeView = findViewById(R.id.iv_three_theme);
        fourThemeView = findViewById(R.id.iv_four_theme);
        fiveThemeView = findViewById(R.id.iv_five_theme);
        sixThemeView = findViewById(R.id.iv_six_theme);
        sevenThemeView = findViewById(R.id.iv_seven_theme);
        eightThemeView = findViewById(R.id.iv_eight_theme);
        nineThemeView = findViewById(R.id.iv_nine_theme);
        tenThemeView = findViewById(R.id.iv_ten_theme);

        // Only these ten views are registered, so onClick only ever receives one of their ids.
        firstThemeView.setOnClickListener(this);
        secondThemeView.setOnClickListener(this);
        threeThemeView.setOnClickListener(this);
        fourThemeView.setOnClickListener(this);
        fiveThemeView.setOnClickListener(this);
        sixThemeView.setOnClickListener(this);
        sevenThemeView.setOnClickListener(this);
        eightThemeView.setOnClickListener(this);
        nineThemeView.setOnClickListener(this);
        tenThemeView.setOnClickListener(this);

    }

    /**
     * Back navigation is handed to backHandler without any extra work in this screen.
     */
    @Override
    public void onBackPressed() {
        backHandler.handleBackPress();
    }

    @Override
    public void onClick(View v) {
        // Type "1": the id chain picks the word for the extra. An id matching none of the ten
        // returns before startActivity, so intent is always assigned when startActivity runs. For
        // adType values other than "1" and "3", a click does nothing.
        if (AdConfig.adType.equals("1")) {
            Intent intent;
            if (v.getId() == R.id.iv_first_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                // Example: tapping iv_first_theme sends theme_position "one"; the chooser receives
                // a word, not a number or a drawable id.
                intent.putExtra("theme_position", "one");
            } else if (v.getId() == R.id.iv_second_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "two");
            } else if (v.getId() == R.id.iv_three_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "three");
            } else if (v.getId() == R.id.iv_four_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "four");
            } else if (v.getId() == R.id.iv_five_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "five");
            } else if (v.getId() == R.id.iv_six_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "six");
            } else if (v.getId() == R.id.iv_seven_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "seven");
            } else if (v.getId() == R.id.iv_eight_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "eight");
            } else if (v.getId() == R.id.iv_nine_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "nine");
            } else if (v.getId() == R.id.iv_ten_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "ten");
            } else {
                return;
            }
            startActivity(intent);
        } else if (AdConfig.adType.equals("3")) {
            // Type "3" starts from null, so an unmatched id skips startActivity through the null
            // check below. The custom tab still opens on every click, after the chooser has been
            // started.
            Intent intent = null;
            if (v.getId() == R.id.iv_first_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "one");
            } else if (v.getId() == R.id.iv_second_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "two");
            } else if (v.getId() == R.id.iv_three_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "three");
            } else if (v.getId() == R.id.iv_four_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "four");
            } else if (v.getId() == R.id.iv_five_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "five");
            } else if (v.getId() == R.id.iv_six_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "six");
            } else if (v.getId() == R.id.iv_seven_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "seven");
            } else if (v.getId() == R.id.iv_eight_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "eight");
            } else if (v.getId() == R.id.iv_nine_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "nine");
            } else if (v.getId() == R.id.iv_ten_theme) {
                intent = new Intent(getApplicationContext(), Theme_Choose_Activity.class);
                intent.putExtra("theme_position", "ten");
            }
            if (intent != null) {
                startActivity(intent);
            }

            // The Qureka page opens in a Chrome custom tab as well
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The tab gets a black toolbar and shows the page title; setPackage pins it to the
            // com.android.chrome package instead of letting the system pick a browser.
            builder.setToolbarColor(getResources().getColor(R.color.black));
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(AdConfig.qurekaUrl));
        }
    }

    /**
     * Opens AdConfig.qurekaUrl in the same black-toolbar custom tab as onClick's type "3" branch
     * and ignores its View argument. The builder setup is a separate copy of that code, so
     * changing one copy does not change the other.
     */
    public void Qureka(View v) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.black));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(AdConfig.qurekaUrl));
    }
}
