/*
 * Receives the outcome of an image load; ImageRequestBuilder's `listener` calls `onResourceReady`
 * or `onLoadFailed`.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageTarget {

    void onResourceReady(Bitmap resource, ImageRequestBuilder.DataSource source);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable placeholderDrawable);
}
