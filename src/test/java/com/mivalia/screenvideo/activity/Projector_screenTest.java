/*
 * Each test starts Projector_screen on a picked video and theme 4, both set through static fields
 * before the activity is built, and moves time forward by idling the paused main looper. The
 * screen plays one path in two VideoViews kept in step, so assertPlaying requires both views to
 * agree. Only videoView2 gets a duration, and the seek bar shows it as its max.
 */
package com.mivalia.screenvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mivalia.screenvideo.R;
import com.mivalia.screenvideo.activity.video.Activity_Video_List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import projector.app.core.ThemeData;
import projector.app.core.base.model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class Projector_screenTest {
    private static final String PATH = "/sdcard/Movies/trip.mp4";
    private ActivityController<Projector_screen> controller;
    private Projector_screen screen;
    private ShadowVideoView video1;
    private ShadowVideoView video2;

    @Before
    public void playPickedVideo() {
        Activity_Video_List.selectedVideo = new VideoItem();
        Activity_Video_List.selectedVideo.path = PATH;
        // Theme 4 is why the screen's background is img4 below.
        ThemeData.setThemePosition(4);
        controller = Robolectric.buildActivity(Projector_screen.class).setup();
        screen = controller.get();
        video1 = shadowOf(screen.videoView1);
        video2 = shadowOf(screen.videoView2);
        video2.setDuration(90_000);
        // Lets the tasks that the screen posted at start run.
        idle(100);
    }

    private static void idle(long millis) {
        // Advances the looper clock and runs every task that falls due within it, such as progress
        // updates and the hide timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void assertPlaying(boolean playing, int position) {
        assertEquals(playing, screen.videoView1.isPlaying());
        assertEquals(playing, screen.videoView2.isPlaying());
        assertEquals(position, screen.videoView1.getCurrentPosition());
        assertEquals(position, screen.videoView2.getCurrentPosition());
    }

    @Test
    public void playsThePickedVideoInTheChosenThemePicture() {
        assertEquals(PATH, video1.getVideoURIString());
        assertEquals(PATH, video2.getVideoURIString());
        assertPlaying(true, 0);
        // videoView1's prepared listener is handed a fresh player to see what it sets: no volume
        // on either side, and looping.
        MediaPlayer copy = new MediaPlayer();
        video1.getOnPreparedListener().onPrepared(copy);
        assertEquals(0f, shadowOf(copy).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(copy).getRightVolume(), 0f);
        assertTrue(copy.isLooping());
        assertEquals(R.drawable.img4, shadowOf(screen.screenImageView.getBackground()).getCreatedFromResId());
        // The lighting view's background is an AnimationDrawable that is already running.
        assertTrue(((AnimationDrawable) screen.lightBView.getBackground()).isRunning());

        screen.onBackPressed();
        // Back stops both views and rewinds them to 0 before the screen finishes.
        assertPlaying(false, 0);
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        idle(10_000);
        // After destroy and ten idle seconds the queue is empty, so the screen leaves no repeating
        // task behind.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void pauseButtonTogglesBothViewsAndItsImage() {
        screen.pauseButton.performClick();
        // Each press flips both views and swaps the button between the play and pause images.
        assertPlaying(false, 0);
        assertEquals(R.drawable.bvp_action_play, imageOf(screen.pauseButton));
        screen.pauseButton.performClick();
        assertPlaying(true, 0);
        assertEquals(R.drawable.bvp_action_pause, imageOf(screen.pauseButton));
    }

    @Test
    public void seekBarFollowsTheVideoAndSeeksBothViews() {
        screen.videoView2.seekTo(30_000);
        // A second of idle lets the progress update read videoView2: 30_000 ms shows as "00:30",
        // and the 90_000 ms duration shows as "01:30".
        idle(1000);
        assertEquals(90_000, screen.seekBar.getMax());
        assertEquals(30_000, screen.seekBar.getProgress());
        assertEquals("00:30", screen.currentTimeView.getText().toString());
        assertEquals("01:30", screen.totalTimeView.getText().toString());

        screen.seekBar.setProgress(60_000);
        // The seek applies when tracking stops: both views move to 60_000 and keep playing.
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekBar);
        assertPlaying(true, 60_000);
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        // currentIndex runs from 0 to 11. previous at 0 stays put and leaves screenImageView
        // without a drawable. Twelve nexts stop at 11 with img112, and one step back gives img111.
        screen.previousButton.performClick();
        assertEquals(0, screen.currentIndex);
        assertNull(screen.screenImageView.getDrawable());
        for (int i = 0; i < 12; i++) {
            screen.nextButton.performClick();
        }
        assertEquals(11, screen.currentIndex);
        assertEquals(R.drawable.img112, imageOf(screen.screenImageView));
        assertEquals(R.drawable.device, imageOf(screen.mobileImageView));
        screen.previousButton.performClick();
        assertEquals(R.drawable.img111, imageOf(screen.screenImageView));
    }

    @Test
    public void controlsHideAfterFiveSecondsAndATapRearmsTheTimer() {
        View area = screen.findViewById(R.id.rlMobile);
        // A tap toggles the controls. At 3000 ms the first tap hides them. The next tap shows them
        // again and restarts the five-second timer, so they are still visible 2500 ms later and
        // gone after 5000 ms.
        idle(3000);
        area.performClick();
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
        area.performClick();
        idle(2500);
        assertEquals(View.VISIBLE, screen.progressLayout.getVisibility());
        idle(2500);
        assertEquals(View.GONE, screen.progressLayout.getVisibility());

        // A screen nobody taps hides its controls on its own after 5000 ms.
        Projector_screen untouched = Robolectric.buildActivity(Projector_screen.class).setup().get();
        idle(5000);
        assertEquals(View.GONE, untouched.progressLayout.getVisibility());
    }

    @Test
    public void pauseAndResumeKeepPositionAndPlayState() {
        screen.videoView2.seekTo(42_000);
        // Pausing and then resuming keeps the 42_000 ms position and the playing state.
        controller.pause().resume();
        idle(100);
        assertPlaying(true, 42_000);

        screen.pauseButton.performClick();
        // A screen paused by its button stays paused at 42_000 even after both views report
        // prepared. videoView1 stays muted and looping, and videoView2 keeps the same path.
        controller.pause().resume();
        idle(100);
        MediaPlayer copy = new MediaPlayer();
        video1.getOnPreparedListener().onPrepared(copy);
        video2.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertPlaying(false, 42_000);
        assertEquals(0f, shadowOf(copy).getLeftVolume(), 0f);
        assertTrue(copy.isLooping());
        assertEquals(PATH, video2.getVideoURIString());
    }
}
