/*
 * Serves the detail view of one saved photo or video. On resume it reads the file path from the
 * GalDetParam_FilePath extra and sets videoState from an mp4 ending. The static loadImage fills an
 * image view, center-cropped, from a local path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class GalleryDetailViewModel extends IntentResumable {

    public static ObservableValue<Boolean> showVideo = new ObservableValue<>(View.GONE);
    private Context context;


    private File file;

    public ObservableValue<Boolean> videoState;

    public static void loadImage(ImageView imageView, String path) {
        Log.v("FSL", "Serving image detail for path: " + path);

        // URLs are skipped, so for them the view keeps whatever it showed before.
        if (!UrlUtil.isUrl(path)) {
            ImageRequestBuilder.with(imageView.getContext())
                    .load(new File(path))
                    .centerCrop()
                    .noTransition()
                    .into(imageView);
        }
    }


    @Override
    public void onResumeWithIntent(Context context, Intent intent) {
        Log.i("FSL", "GalleryDetailVM initialized");
        this.context = context;

        // A missing extra yields null, and new File(null) throws NullPointerException.
        file = new File(intent.getStringExtra("GalDetParam_FilePath"));

        videoState.set(file.getPath().endsWith("mp4"));

    }
}
