/*
 * Plays the video chosen in Activity_Video_List inside a projector mock-up. videoView2 is the
 * controllable player whose position drives the seek bar and time labels, and videoView1 plays the
 * same file muted and looping. onCreate does not start playback: the onResume that follows seeks
 * both views to pos and starts them 100 ms later, and onPause records pos and wasPlaying for the
 * next resume. A self-reposting runnable on threadHandler refreshes the seek bar and labels every
 * second until onDestroy removes it. Tapping rlMobile shows or hides the control strip, which
 * otherwise hides after 5 seconds, and the next and previous buttons step through twelve screen
 * images.
 */
package com.mivalia.screenvideo.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.mivalia.screenvideo.R;
import com.mivalia.screenvideo.activity.video.Activity_Video_List;

import java.util.ArrayList;

import projector.app.core.ThemeData;
import projector.app.core.base.BaseActivity;
import projector.app.core.base.model.VideoItem;

public class Projector_screen extends BaseActivity implements View.OnClickListener {
    /**
     * screenImageView holds the theme background and, after next or previous, a foreground image;
     * lightBView carries the frame animation; mobileImageView shows an entry from imgDevice.
     */
    public ImageView screenImageView, lightBView, previousButton, nextButton, mobileImageView;
    public TextView totalTimeView;
    public TextView currentTimeView;
    public ImageView pauseButton;
    public VideoView videoView1;
    public VideoView videoView2;
    public LinearLayout progressLayout;
    public SeekBar seekBar;
    public VideoItem videoItem = null;
    /**
     * Resume state: pos is videoView2's millisecond position saved in onPause, and wasPlaying
     * records whether it was playing then. The initial values of true and 0 make the first
     * onResume start both views from the beginning.
     */
    public boolean wasPlaying = true;
    public int pos = 0;
    /**
     * Static, so it outlives this instance; the paused branch of onResume reloads both views from
     * it.
     */
    public static String currentVideoPath;
    public Handler hideHandler = new Handler();
    /**
     * controlsHandler runs the 5 second hide task and threadHandler runs the 1 second progress
     * poll.
     */
    public Handler controlsHandler = new Handler();
    public Handler threadHandler = new Handler();
    public boolean controlsVisible = true;
    /**
     * Index into images and imgDevice used only by next and previous; it starts at 0 whatever
     * theme position chose the initial background.
     */
    public int currentIndex;
    /**
     * images and imgDevice are both filled with twelve entries in onCreate, so any index valid for
     * one is valid for the other.
     */
    public ArrayList<Integer> images = new ArrayList<>();
    public ArrayList<String> labels;
    public ArrayList<Integer> imgDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both flags and mask changes only that bit.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.d_activity_main1);
        this.labels = new ArrayList<>();
        // The selection comes from a static field in Activity_Video_List, so that field must be
        // set before this activity starts; videoItem.path is dereferenced below.
        videoItem = Activity_Video_List.selectedVideo;
        String filePath = getIntent().getStringExtra("filePath");
        this.images = new ArrayList<>();
        this.images.add(R.drawable.img0);
        this.images.add(R.drawable.img1);
        this.images.add(R.drawable.img2);
        this.images.add(R.drawable.img3);
        this.images.add(R.drawable.img4);
        this.images.add(R.drawable.img6);
        this.images.add(R.drawable.img7);
        this.images.add(R.drawable.img8);
        this.images.add(R.drawable.img9);
        this.images.add(R.drawable.img10);
        this.images.add(R.drawable.img111);
        this.images.add(R.drawable.img112);
        this.imgDevice = new ArrayList<>();
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        this.imgDevice.add(R.drawable.device);
        videoView1 = findViewById(R.id.vv_1);
        videoView2 = findViewById(R.id.vv_2);
        progressLayout = findViewById(R.id.showProgress);
        pauseButton = findViewById(R.id.pause);
        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        seekBar = findViewById(R.id.seekbar);
        screenImageView = findViewById(R.id.ivScreen);
        // ThemeData.getThemePosition() must return 0 to 11, or images.get throws.
        screenImageView.setBackgroundResource(images.get(ThemeData.getThemePosition()));
        ImageView lightAView = findViewById(R.id.ivLightA);

        lightBView = findViewById(R.id.ivLightB);
        previousButton = findViewById(R.id.ivPrevious);
        nextButton = findViewById(R.id.ivNext);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        lightBView.setBackgroundResource(R.drawable.movie_light);
        // The cast requires movie_light to be an AnimationDrawable (an animation-list); start runs
        // it on lightBView's background.
        final AnimationDrawable frameAnimation = (AnimationDrawable) lightBView.getBackground();
        frameAnimation.start();

        mobileImageView = findViewById(R.id.ivSmobile);
        mobileImageView.setImageResource(imgDevice.get(0));
        lightBView.setVisibility(View.VISIBLE);

        currentVideoPath = videoItem.path;
        // Only the URI is set here; videoView2 gets no prepared listener in onCreate and starts
        // only from onResume.
        videoView2.setVideoURI(Uri.parse(currentVideoPath));

        // Polls every 1000 ms. The runnable re-posts itself only after a successful update, so one
        // IllegalStateException ends the polling. onDestroy removes it.
        threadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int duration = videoView2.getDuration();
                    int position = videoView2.getCurrentPosition();
                    seekBar.setMax(duration);
                    seekBar.setProgress(position);
                    // Example: position 65000 ms becomes 65 s and formats as 01:05. The seek bar
                    // itself stays in milliseconds, matching seekTo in onStopTrackingTouch.
                    currentTimeView.setText(DateUtils.formatElapsedTime(position / 1000));
                    totalTimeView.setText(DateUtils.formatElapsedTime(duration / 1000));
                    threadHandler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);

        // Player toggling logic
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only videoView2's state decides the toggle; videoView1 is paused or started
                // alongside it so the two follow the same command.
                if (videoView2.isPlaying()) {
                    videoView2.pause();
                    videoView1.pause();
                    pauseButton.setImageResource(R.drawable.bvp_action_play);
                } else {
                    videoView2.start();
                    videoView1.start();
                    pauseButton.setImageResource(R.drawable.bvp_action_pause);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // onProgressChanged is empty, so neither the poll's setProgress calls nor dragging
                // cause a seek; only releasing the thumb moves both views.
                videoView2.seekTo(seekBar.getProgress());
                videoView1.seekTo(seekBar.getProgress());
            }
        });

        // Prepare and start the muted, looping copy of the video
        videoView1.setVideoURI(Uri.parse(currentVideoPath));
        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0f, 0f); // Mute
                videoView1.start();
                // videoView2 is never set to loop, so after it ends this muted copy keeps playing
                // from the start.
                mp.setLooping(true);
            }
        });

        // Auto-hide controls after 5 seconds
        Runnable hideTask = new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                controlsVisible = false;
            }
        };
        controlsHandler.postDelayed(hideTask, 5000);

        findViewById(R.id.rlMobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending hide first means a tap never leaves two hide tasks queued.
                // Hiding by tap is immediate, and showing by tap restarts the 5 second timer.
                controlsHandler.removeCallbacks(hideTask);
                if (controlsVisible) {
                    progressLayout.setVisibility(View.GONE);
                    controlsVisible = false;
                } else {
                    progressLayout.setVisibility(View.VISIBLE);
                    controlsHandler.postDelayed(hideTask, 5000);
                    controlsVisible = true;
                }
            }
        });

    }


    /**
     * Takes the same path as the back key, so both videos are paused before backHandler runs.
     */
    public void Back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        this.videoView1.pause();
        this.videoView2.pause();
        backHandler.handleBackPress();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted with a 100 ms delay on a new Handler bound to the main thread. On first launch
        // wasPlaying is true and pos is 0, so this is what starts playback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The playing case only seeks both views to pos and restarts them, relying on the
                // views still holding their media.
                if (wasPlaying) {
                    videoView2.seekTo(pos);
                    videoView1.seekTo(pos);
                    videoView2.start();
                    videoView1.start();
                } else {
                    // When the video was paused, both views reload and stop at pos once prepared.
                    // The reloaded copy is muted and looping again, as in onCreate.
                    videoView2.stopPlayback();
                    videoView1.stopPlayback();
                    videoView2.setVideoURI(Uri.parse(currentVideoPath));
                    videoView1.setVideoURI(Uri.parse(currentVideoPath));
                    videoView2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            videoView2.seekTo(pos);
                            videoView2.pause();
                        }
                    });
                    videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setVolume(0f, 0f);
                            mp.setLooping(true);
                            videoView1.seekTo(pos);
                            videoView1.pause();
                        }
                    });
                }
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: paused by the user at 30000 ms gives pos 30000 and wasPlaying false, so the
        // next resume reloads both views and stops them at 30000.
        pos = videoView2.getCurrentPosition();
        wasPlaying = videoView2.isPlaying();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress poll so it no longer touches this activity's views after destruction.
        threadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Example with twelve images: from index 10, next shows index 11. From 11 it
            // increments to 12, fails the bound check and is clamped back to 11 with no image
            // change.
            case R.id.ivNext:
                this.currentIndex++;
                if (this.currentIndex < this.images.size()) {
                    // setImageResource sets the foreground drawable, which is drawn over the theme
                    // background from onCreate rather than replacing it.
                    screenImageView.setImageResource(this.images.get(this.currentIndex));
                    mobileImageView.setImageResource(this.imgDevice.get(this.currentIndex));
                    break;
                }
                this.currentIndex = this.images.size() - 1;
                break;
            // Previous stops at 0: at index 0 nothing changes; otherwise it steps back and shows
            // both images at the new index.
            case R.id.ivPrevious:
                if (this.currentIndex > 0) {
                    this.currentIndex--;
                    this.screenImageView.setImageResource(this.images.get(this.currentIndex));
                    this.mobileImageView.setImageResource(this.imgDevice.get(this.currentIndex));
                    break;
                }
                break;

        }
    }
}
