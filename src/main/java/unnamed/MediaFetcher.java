/*
 * Base type for sources that turn a MediaRequest into a bitmap; a caller checks `canHandle` before
 * calling `fetch`.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Fetches the bitmap of a media request it can handle.
 */
public abstract class MediaFetcher {

    public static class FetchResult {
        public final Bitmap bitmap;
        public final ImageRequestBuilder.DataSource source;

        public FetchResult(Bitmap bitmap, ImageRequestBuilder.DataSource source) {
            this.bitmap = bitmap;
            this.source = source;
        }
    }

    /**
     * The returned result pairs the bitmap with the DataSource it was read from.
     */
    public abstract FetchResult fetch(MediaRequest req, int size);

    public abstract boolean canHandle(MediaRequest req);
}
