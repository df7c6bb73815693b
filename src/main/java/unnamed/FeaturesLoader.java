package unnamed;

import android.content.Context;

import com.lanrevex.labs.faceswaplive.FSProcessor;

/**
 * Makes sure the face-feature model files are unpacked, which also gives FSProcessor its folder.
 */
public class FeaturesLoader {

    public void fetchFeatures(Context context) {
        FSProcessor.unpackModelFiles(context, context.getAssets(), FileSystemUtil.getDataDir(context).getPath());
    }
}
