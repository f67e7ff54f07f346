/*
 * Turns the word in the "theme_position" extra into an index and stores it in ThemeData, where
 * later screens read it. It then shows the picture at that index. The button opens the video list,
 * and back closes the screen.
 */
package com.mivalia.screenvideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mivalia.screenvideo.R;
import com.mivalia.screenvideo.activity.video.Activity_Video_List;

import java.util.Arrays;
import java.util.List;

import projector.app.core.ThemeData;
import projector.app.core.base.BaseActivity;

/**
 * Shows the theme tapped on the theme screen and records it as the chosen theme. Its button opens
 * the video list.
 */
public class Theme_Choose_Activity extends BaseActivity implements View.OnClickListener {
    // The words that Projector_Theme sends under "theme_position", in thumbnail order.
    private static final List<String> POSITIONS = Arrays.asList(
            "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_choose);
        // indexOf gives a 0-based index, so "three" becomes 2, while an absent or unknown word
        // gives -1. The position has to be stored before the next line reads it back.
        ThemeData.setThemePosition(POSITIONS.indexOf(getIntent().getStringExtra("theme_position")));
        ((ImageView) findViewById(R.id.iv_theme))
                .setImageResource(ThemeData.themeImages.get(ThemeData.getThemePosition()));
        findViewById(R.id.btn_choose_video).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        backHandler.handleBackPress();
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, Activity_Video_List.class));
    }
}
