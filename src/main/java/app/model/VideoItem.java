package app.model;

public class VideoItem {
    public String title, path,size,resolution,duration,folder;
}
