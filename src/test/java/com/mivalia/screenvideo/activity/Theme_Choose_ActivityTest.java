/*
 * Follows a theme choice through the app. Tapping the third thumbnail opens the choice screen,
 * which shows img22, opens the video list and closes on back. The index it stored in ThemeData
 * then makes img2 the background of Projector_screen.
 */
package com.mivalia.screenvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.mivalia.screenvideo.R;
import com.mivalia.screenvideo.activity.video.Activity_Video_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import projector.app.core.base.model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class Theme_Choose_ActivityTest {

    @Test
    public void thirdThemeIsShownAndBecomesTheProjectorPicture() {
        Projector_Theme themes = Robolectric.buildActivity(Projector_Theme.class).setup().get();
        themes.findViewById(R.id.iv_three_theme).performClick();
        // Built from the Intent that the theme screen recorded, so it receives "three" as its
        // extra.
        Theme_Choose_Activity choice = Robolectric.buildActivity(
                Theme_Choose_Activity.class, shadowOf(themes).getNextStartedActivity()).setup().get();
        ImageView picture = choice.findViewById(R.id.iv_theme);
        assertEquals(R.drawable.img22, shadowOf(picture.getDrawable()).getCreatedFromResId());

        choice.findViewById(R.id.btn_choose_video).performClick();
        assertEquals(Activity_Video_List.class.getName(),
                shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        choice.onBackPressed();
        assertTrue(choice.isFinishing());

        // Static state carries over: position 2 from the choice screen gives img2, just as
        // position 4 gives img4 in Projector_screenTest.
        Activity_Video_List.selectedVideo = new VideoItem();
        Activity_Video_List.selectedVideo.path = "/sdcard/Movies/clip.mp4";
        Projector_screen screen = Robolectric.buildActivity(Projector_screen.class).setup().get();
        assertEquals(R.drawable.img2, shadowOf(screen.screenImageView.getBackground()).getCreatedFromResId());
    }
}
