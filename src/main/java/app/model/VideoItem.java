/*
 * Holds one video's details as strings; VideoAdapter parses id and duration as longs.
 */
package app.model;

public class VideoItem {
    public String title, path,id,resolution,size,duration;
}
