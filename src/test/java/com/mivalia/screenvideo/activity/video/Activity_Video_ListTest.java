/*
 * Fills the Robolectric MediaStore with two videos, given only display names. It checks that the
 * list shows them in query order and plays the tapped one, and that it waits for the permission
 * when it is not granted. The permission asked for is READ_MEDIA_VIDEO, which the code picks from
 * SDK 33 on.
 */
package com.mivalia.screenvideo.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.ListAdapter;

import com.mivalia.screenvideo.activity.Projector_screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Activity_Video_ListTest {

    @Before
    public void twoVideosOnTheDevice() {
        for (String name : new String[]{"beach.mp4", "party.mp4"}) {
            ContentValues video = new ContentValues();
            video.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        }
    }

    @Test
    public void listsTheVideosAndPlaysTheTappedOne() {
        // Granted before the build, so onCreate loads the videos at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        Activity_Video_List list = Robolectric.buildActivity(Activity_Video_List.class).setup().get();
        ListAdapter adapter = list.listView.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("beach.mp4", adapter.getItem(0));
        assertEquals("party.mp4", adapter.getItem(1));

        // Position 1 is the second row, party.mp4.
        list.listView.performItemClick(null, 1, 1);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(Projector_screen.class.getName(), play.getComponent().getClassName());
        String path = play.getStringExtra("filePath");
        assertTrue(path, path.contains("/party"));
        // Both hand-offs to Projector_screen, the static field and the extra, must carry the same
        // path.
        assertEquals(path, Activity_Video_List.selectedVideo.path);
        Projector_screen screen = Robolectric.buildActivity(Projector_screen.class, play).setup().get();
        assertEquals(path, shadowOf(screen.videoView2).getVideoURIString());

        // Back goes through BaseActivity's handler and finishes the list.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void asksForThePermissionAndLoadsOnceGranted() {
        Activity_Video_List list = Robolectric.buildActivity(Activity_Video_List.class).setup().get();
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_VIDEO), Arrays.asList(asked));
        // Until the permission is granted no adapter is set at all, not even an empty one.
        assertNull(list.listView.getAdapter());

        // Passing a granted result runs the load that onCreate skipped.
        list.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, list.listView.getAdapter().getCount());
    }
}
