/*
 * Orders path strings case-insensitively by their last segment. It is a raw Comparator, so both
 * arguments must be Strings or the cast throws. The FolderFragment argument is not kept.
 */
package app.player.ui;

import java.util.Comparator;

public class PathComparator implements Comparator {

    public PathComparator(FolderFragment fragment) {}

    // Compares by the file name after the last '/'.
    @Override
    public int compare(Object s1, Object s2) {
        String str = (String) s1;
        String str2 = (String) s2;
        // Either path with no '/' after index 0, such as "clip.mp4" or "/clip.mp4", gives -1
        // whichever side it is on. Otherwise "/a/Beta.mp4" against "/b/alpha.mp4" compares
        // "Beta.mp4" with "alpha.mp4" and gives a positive result.
        if (str.lastIndexOf('/') <= 0 || str2.lastIndexOf('/') <= 0) {
            return -1;
        }
        return str.substring(str.lastIndexOf('/') + 1).compareToIgnoreCase(str2.substring(str2.lastIndexOf('/') + 1));
    }
}
