/*
 * A media request that carries only a mutable URI.
 */
package unnamed;

import android.net.Uri;

public class MediaRequest {
    public Uri uri;
}
