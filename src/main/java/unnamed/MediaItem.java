/*
 * Wraps a gallery file with its name and a video flag taken from an mp4 ending. Each constructed
 * file is also recorded in a static path-to-file map shared by all items.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public class MediaItem extends ViewFadeUtils {


    private static final HashMap<String, File> cache = new HashMap<>();

    public File file;

    private boolean isVideo;

    private static VideoThumbnailFetcher helper = new VideoThumbnailFetcher();

    public String name;

    public MediaItem(File f) {
        this.name = f.getName();
        this.file = f;

        isVideo = file.getPath().endsWith("mp4");

        // A repeated path overwrites the earlier entry. This class never removes entries, so the
        // map only grows.
        cache.put(this.file.getPath(), this.file);

    }
    public Context context;

    public String getPath() {
        return this.file.getPath();
    }

}
