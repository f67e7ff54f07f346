/*
 * Queries MediaStore for video paths and names once the read permission is held, asking for the
 * permission first if needed, and fills the list with the names. A tap stores the matching
 * VideoItem in the static selectedVideo, which Projector_screen reads, and also passes its path as
 * "filePath".
 */
package com.mivalia.screenvideo.activity.video;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivalia.screenvideo.R;
import com.mivalia.screenvideo.activity.Projector_screen;

import java.util.ArrayList;

import projector.app.core.base.BaseActivity;
import projector.app.core.base.model.VideoItem;

/**
 * Lists the device's videos. A tapped video becomes selectedVideo and plays on Projector_screen.
 */
public class Activity_Video_List extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Static, so it outlives this screen and is shared with Projector_screen; it stays null until
     * a video is tapped.
     */
    public static VideoItem selectedVideo;
    /**
     * Filled in the same order as the adapter's names, so a list position indexes straight into
     * it.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        listView = findViewById(R.id.video_list);
        listView.setOnItemClickListener(this);
        // Reading the device's videos needs READ_MEDIA_VIDEO from SDK 33 on, and
        // READ_EXTERNAL_STORAGE below it. Without it the list loads once the user grants it.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since only one permission is asked for; on denial no
        // adapter is set and the list stays empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }

    public void loadVideos() {
        ArrayList<String> names = new ArrayList<>();
        // The projection order fixes the column indexes read below: 0 is the file path and 1 is
        // the display name.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME},
                null, null, null);
        // A null cursor still leads to an adapter being set, just an empty one.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                videos.add(item);
                names.add(item.name);
            }
            cursor.close();
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        backHandler.handleBackPress();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedVideo is set before the next screen starts, so it is already in place when that
        // screen is created.
        selectedVideo = videos.get(position);
        Intent intent = new Intent(this, Projector_screen.class);
        intent.putExtra("filePath", selectedVideo.path);
        startActivity(intent);
    }
}
