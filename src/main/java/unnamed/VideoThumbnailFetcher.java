/*
 * Serves requests whose URI scheme is "video" by building a mini-kind thumbnail from the file path
 * with ThumbnailUtils, marked as coming from disk.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class VideoThumbnailFetcher extends MediaFetcher {
    public String scheme = "video";

    @Override
    public MediaFetcher.FetchResult fetch(MediaRequest req, int size) {
        Bitmap bmp = ThumbnailUtils.createVideoThumbnail(req.uri.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        return new FetchResult(bmp, ImageRequestBuilder.DataSource.DISK);
    }

    @Override
    public boolean canHandle(MediaRequest req) {
        // An exact, case-sensitive match with the public scheme field.
        return scheme.equals(req.uri.getScheme());
    }
}
