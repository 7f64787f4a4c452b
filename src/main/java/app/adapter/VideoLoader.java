/*
 * Queries MediaStore for external videos through a CursorLoader and rebuilds a FolderData from the
 * result. The constructor starts loader 0 on the activity's loader manager, and onCreateLoader
 * picks the sort order from sortMode. onLoadFinished clears the library, fills per-video maps
 * keyed by file path, groups the paths by parent folder in allFolders and hands the library to
 * listener. The same FolderData object is reused on every load, so anything holding it sees the
 * new contents without getting a new reference.
 */
package app.adapter;

import android.support.v7.app.AppCompatActivity;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import app.callback.MediaCallbacks;
import app.callback.Marker;
import app.data.FolderData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads videos in the background
 * and notifies when the data is ready.
 */
public class VideoLoader implements LoaderManager.LoaderCallbacks,
        Marker, MediaCallbacks{
    /**
     * Columns read per row in onLoadFinished; DATE_ADDED is not read from the rows, but two sort
     * orders use it.
     */
    public static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DATE_ADDED};
    public AppCompatActivity loaderManager;
    public Context context;
    /**
     * Set by the caller after construction; while it is null, onLoadFinished still rebuilds the
     * library but notifies no one.
     */
    public OnLoadedListener listener;
    /**
     * Values 0 and 1 sort by display name, 2 and 3 by date added, and 4 and 5 by size, ascending
     * for even values and descending for odd ones; any other value sorts by date added descending,
     * the same as 3.
     */
    public int sortMode;
    public FolderData library;
    public VideoLoader(Context context, int mode) {
        this.context = context;
        this.sortMode = mode;
        // The context must be an AppCompatActivity; its loader manager starts loader 0 with this
        // object as callbacks. The library comes first: a loader that already holds data
        // delivers it at once.
        library = new FolderData();
        loaderManager = (AppCompatActivity) context;
        loaderManager.getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle args) {
        // The loader id and args are ignored; only sortMode decides the query's order.
        switch (sortMode) {
            case 0:
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        null, null,
                        MediaStore.Video.Media.DISPLAY_NAME + " ASC");
            case 1:
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        null, null,
                        MediaStore.Video.Media.DISPLAY_NAME + " DESC");
            case 2:
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        null, null,
                        MediaStore.Video.Media.DATE_ADDED + " ASC");
            case 3:
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        null, null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC");
            case 4:
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        null, null,
                        MediaStore.Video.Media.SIZE + " ASC");
            case 5:
                return new CursorLoader(
                        context,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        null, null,
                        MediaStore.Video.Media.SIZE + " DESC");
        }
        return new CursorLoader(
                context,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        Cursor newCursor = (Cursor) cursor;
        // A null cursor leaves the previous library unchanged and sends no notification.
        if (newCursor != null) {
            // folderList and folderNames are emptied here but not refilled by this method.
            library.allStreams.clear();
            library.folderList.clear();
            library.idMap.clear();
            library.sizeMap.clear();
            library.widthMap.clear();
            library.heightMap.clear();
            library.durationMap.clear();
            library.titleMap.clear();
            library.allFolders.clear();
            library.folderNames.clear();
            // Rows are walked by count from the first row, moving on after each row's values are
            // stored; an empty cursor skips the loop, and the listener then gets an empty library.
            newCursor.moveToFirst();
            int dataColumn = newCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            for (int i = 0; i < newCursor.getCount(); i++) {
                library.allStreams.add(newCursor.getString(dataColumn));
                int idIndex = newCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                // Every map is keyed by the DATA path; a repeated path keeps the last row's
                // values, while allStreams holds it twice.
                library.getId().put(newCursor.getString(dataColumn), newCursor.getInt(idIndex));

                int titleIndex = newCursor.
                        getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                library.getTitle().put(newCursor.getString(dataColumn),
                        newCursor.getString(titleIndex));

                int heightIndex = newCursor.
                        getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);
                library.getHeight().put(newCursor.getString(dataColumn),
                        newCursor.getInt(heightIndex));

                int widthIndex = newCursor.
                        getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
                library.getWidth().put(newCursor.getString(dataColumn),
                        newCursor.getInt(widthIndex));

                int durationIndex = newCursor.
                        getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                library.getDuration().put(newCursor.getString(dataColumn),
                        newCursor.getInt(durationIndex));

                int sizeIndex = newCursor.
                        getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                library.sizeMap.put(newCursor.getString(dataColumn),
                        newCursor.getLong(sizeIndex));

                newCursor.moveToNext();
            }

            ArrayList<String> videoList = library.allStreams;
            HashMap<String, List<String>> folderMap = library.allFolders;
            // Groups paths by parent folder in cursor order, so each folder's list keeps the order
            // chosen by sortMode; a path repeated in allStreams appears twice in its folder's
            // list.
            for (int i = 0; i < videoList.size(); i++) {
                String child = videoList.get(i);
                String path = "";
                // Takes everything before the last slash, so "/storage/emulated/0/Movies/a.mp4"
                // gives "/storage/emulated/0/Movies"; a path with no slash, or with its only slash
                // at index 0, is grouped under the empty key "".
                if(child.lastIndexOf('/') > 0)
                    path = child.substring(0, child.lastIndexOf('/'));
                if (folderMap.get(path) == null) {
                    ArrayList<String> tempList = new ArrayList<>();
                    tempList.add(child);
                    folderMap.put(path, tempList);
                } else {
                    folderMap.get(path).add(child);
                }
            }
            if (listener != null)
                listener.onLoaded(library);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

}
