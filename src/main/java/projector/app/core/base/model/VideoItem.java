/*
 * Plain mutable holder; Activity_Video_List fills both fields from one MediaStore row.
 */
package projector.app.core.base.model;

/**
 * A video on the device: its file path and the name that the video list shows.
 */
public class VideoItem {
    public String path;
    public String name;
}
