package unnamed;

import android.net.Uri;

import java.io.File;

public class FilePathUtils {

    /**
     * A plain path as a file URI; a URI is returned as it is.
     */
    public static String toUri(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }
}
