/*
 * Holds one loaded video library as plain public fields that the loader, the fragments and search
 * read and write directly: every stream with its folder grouping, per-path metadata maps, and the
 * narrower lists currently shown. Nothing is copied or synchronized, so all callers share one
 * instance and its live collections.
 */
package app.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The loaded library: per-path maps, the folder grouping, and the streams and folders shown.
 */
public class FolderData {
    /**
     * Filled by VideoLoader: every stream, and every folder with its streams.
     */
    public ArrayList<String> allStreams = new ArrayList<>();
    /**
     * Maps a folder key to its streams; folders below has the same shape for what is shown.
     */
    public HashMap<String, List<String>> allFolders = new HashMap<>();
    public ArrayList<String> folderList = new ArrayList<>();
    public ArrayList<String> folderNames = new ArrayList<>();
    public HashMap<String, Integer> idMap = new HashMap<>();
    public HashMap<String, Long> sizeMap = new HashMap<>();
    public HashMap<String, Integer> widthMap = new HashMap<>();
    public HashMap<String, Integer> heightMap = new HashMap<>();
    public HashMap<String, Integer> durationMap = new HashMap<>();
    public HashMap<String, String> titleMap = new HashMap<>();

    /**
     * The streams and folders shown, all of them or those matching a search.
     */
    public ArrayList<String> streams = new ArrayList<>();
    public HashMap<String, List<String>> folders = new HashMap<>();

    /**
     * The videos of the "/VSMP" folder, or null; kept apart from allStreams.
     */
    public List<String> vsmpVideos;

    public void setVideoList(List<String> videoList) {
        // Keeps the caller's list itself, so later changes to that list show here.
        vsmpVideos = videoList;
    }

    /**
     * Hands out the live map, as the other getters do, so writes through it change this object.
     */
    public HashMap<String, Integer> getId() {
        return idMap;
    }

    public HashMap<String, String> getTitle() {
        return titleMap;
    }

    public HashMap<String, Integer> getHeight() {
        return heightMap;
    }

    public HashMap<String, Integer> getWidth() {
        return widthMap;
    }

    public HashMap<String, Integer> getDuration() {
        return durationMap;
    }
}
