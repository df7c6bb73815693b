/*
 * Asks the system media scanner to index a single file path, with no MIME type and no completion
 * callback.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class MediaScannerHelper {

    public static void scanMediaFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
