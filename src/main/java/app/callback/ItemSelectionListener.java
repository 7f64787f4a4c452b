/*
 * Callbacks for picking a video by title and position, or a folder by path.
 */
package app.callback;

public interface ItemSelectionListener {
    void onVideoSelected(String title,int position);
    void onFolderSelected(String folderPath);
}
