/*
 * Shows video folders as expandable groups, with each folder's videos as child rows. The caller
 * fills folderPaths (group order), folders (folder path to video paths) and folderData (per-video
 * title, size, width, height, duration and id maps keyed by video path) before the list asks for
 * views. Group rows show the folder's last path segment, its parent path and its video count.
 * Child rows show a video's details and a thumbnail, taken from ThumbnailCache or loaded by a
 * ThumbnailTask started in getChildView.
 */
package app.adapter;


import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.data.FolderData;
import app.thumbnail.loader.ThumbnailCache;
import app.thumbnail.loader.ThumbnailDrawable;
import app.thumbnail.loader.ThumbnailTask;
import app.util.Utils;

import com.video.player.utils.thumbnailutils.CustomImageView;
import com.video.player.viral.aqua.techverx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Expandable list of video folders, each group holding the videos of that folder.
 */
public class FolderAdapter extends BaseExpandableListAdapter {
    public Context context;
    public FolderData folderData;
    /**
     * A blank 100x100 bitmap made once per adapter and passed as the image of every
     * ThumbnailDrawable this adapter creates.
     */
    public Bitmap placeholder;
    /**
     * Group position n is folderPaths.get(n), and that path is then the key into folders.
     */
    public ArrayList<String> folderPaths;

    public FolderAdapter(final Context context) {
        this.context = context;
        placeholder = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    }

    /**
     * Maps each folder path in folderPaths to its video file paths; every entry of folderPaths must
     * be a key here.
     */
    public HashMap<String, List<String>> folders;


    public Object getChild(int groupPosition, int childPosition) {
        return folders.get(folderPaths.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {

        // Child ids are positions, so they are unique only inside one group; hasStableIds returns
        // false, so the list is not told to treat them as stable across data changes.
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {

        // Returns 0 while folders is unset; otherwise the group's folder path must be a key in
        // folders, or the size call throws.
        if (folders == null)
            return 0;
        return folders.get(folderPaths.get(groupPosition)).size();
    }

    /**
     * Returns Child view.
     */
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View childView, ViewGroup parent) {
        ChildViewHolder holder;
        final String filePath = folders.get(folderPaths.get(groupPosition)).get(childPosition);
        // A row is inflated only when no recycled view is passed in; its looked-up views are
        // stored as the row's tag, so recycled rows skip findViewById.
        if(childView==null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            childView = inflater.inflate(R.layout.tab_child, parent, false);
            holder=new ChildViewHolder();
            holder.titleView = (TextView) childView.findViewById(R.id.VideoTitleNew);
            holder.resolutionView = (TextView) childView.findViewById(R.id.VideoResolutionNew);
            holder.sizeView = (TextView) childView.findViewById(R.id.VideoSizeNew);
            holder.thumbnail = (CustomImageView) childView.findViewById(R.id.VideoThumbnailNew);
            holder.durationView = (TextView) childView.findViewById(R.id.VideoDurationNew);
            childView.setTag(holder);
        }else{
            holder= (ChildViewHolder) childView.getTag();
        }
        // Every lookup below needs filePath in the folderData maps: width, height, duration and id
        // are unboxed, and the size has toString called on it, so a missing entry throws
        // NullPointerException.
        holder.titleView.setText(folderData.titleMap.get(filePath));
        Log.e("MB", "=" + String.valueOf(folderData.sizeMap.get(filePath)));
        holder.sizeView.setText(Utils.formatSize(folderData.sizeMap.get(filePath).toString()));
        int width = folderData.widthMap.get(filePath);
        int height=folderData.heightMap.get(filePath);
        holder.resolutionView.setText(width + "x" + height);
        long duration =folderData.durationMap.get(filePath);
        // Shows hours, then the minutes and seconds left over after whole hours and minutes, with
        // no zero padding: 3,725,000 ms gives 1, 62 - 60 = 2 and 3725 - 3720 = 5, so "1:2:5".
        String durationLabel = String.format("%d:%d:%d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
        holder.durationView.setText(durationLabel);
        long id = folderData.idMap.get(filePath);
        Log.e("Path"," = "+id);
        // A cached bitmap is shown at once; otherwise a task starts only when
        // Utils.cancelPotentialWork(id, view) returns true.
        Bitmap bitmap = ThumbnailCache.getInstance().bitmapCache.get(filePath);
        if (bitmap != null) {
            holder.thumbnail.setImageBitmap(bitmap);
        } else if (Utils.cancelPotentialWork(id, holder.thumbnail)) {
            // The task gets the image view and path when built, and the id as a string plus the
            // path when executed; the view receives a ThumbnailDrawable built from the placeholder
            // and this task before the task starts.
            final ThumbnailTask task = new ThumbnailTask(holder.thumbnail,
                    context.getContentResolver(), filePath);
            final ThumbnailDrawable asyncDrawable =
                    new ThumbnailDrawable(context.getResources(), placeholder, task);
            holder.thumbnail.setImageDrawable(asyncDrawable);
            task.execute(String.valueOf(id), filePath);
        }
        return childView;
    }


    public Object getGroup(int groupPosition) {
        return folderPaths.get(groupPosition);
    }

    public int getGroupCount() {

        if (folderPaths == null)
            return 0;
        return folderPaths.size();
    }

    /**
     * Parent items/groups Id
     */
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    /**
     * Returns Parent view
     */
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        TextView parentTextView,folderCount,folderPath;
        View view;
        String dirname=folderPaths.get(groupPosition);
        // Splits at the last slash: "/sdcard/Movies" shows the name "Movies" and the path
        // "/sdcard".
        int li = dirname.lastIndexOf("/");
        String filename = dirname.substring(li + 1);
        // Number of videos in this folder, or 0 while folders is unset.
        int size=folders==null?0:folders.get(folderPaths.get(groupPosition)).size();
        // Reuses a recycled row, but looks up its three text views again on every call because no
        // holder is kept for group rows.
        if(convertView!=null){
            view=convertView;
        }else{
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
             view = inflater.inflate(R.layout.tab_folderlist_parent, parent, false);
        }

        parentTextView = (TextView) view.findViewById(R.id.parent_txt);
        folderCount = (TextView) view.findViewById(R.id.videoCount);
        folderPath = (TextView) view.findViewById(R.id.folder_path);

        parentTextView.setText(filename);
        folderCount.setText(""+size);
        folderPath.setText(dirname.substring(0,li));
        return view;
    }

    /**
     * Indicates whether the child and group IDs are stable across changes to
     * the underlying data.
     */
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Holds the views of one child row, found once when the row is inflated and stored as the
     * row's tag.
     */
    private class ChildViewHolder {
        public TextView titleView,sizeView,resolutionView,durationView;
        public CustomImageView thumbnail;
    }
}
