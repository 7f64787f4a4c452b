/*
 * Holds OnLoadedListener, which VideoLoader calls with the rebuilt FolderData.
 */
package app.callback;

import app.data.FolderData;

public interface MediaCallbacks {

    interface OnLoadedListener {
        void onLoaded(FolderData library);
    }
}
