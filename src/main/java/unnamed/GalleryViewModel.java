/*
 * On resume, if the intent carries a GalParam_NavThru path, it goes straight to ShareView with
 * that path. Otherwise it fills items with one MediaItem per image or video file found. The extra
 * is removed before the share screen starts, so a later resume with the same intent shows the
 * gallery instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import iconic.liveface.swapcamera.facechanger.ShareView;

import java.io.File;
import java.util.List;

public class GalleryViewModel extends IntentResumable {

    public ItemList<MediaItem> items;


    private Context context;

    /**
     * Clears first so that a repeated resume does not duplicate entries. Each item gets the
     * current context.
     */
    private void loadItems(List<File> files) {
        items.clear();

        for (File f : files) {
            MediaItem item = new MediaItem(f);
            item.context = context;
            items.add(item);
        }

    }

    @Override
    public void onResumeWithIntent(Context context, Intent intent) {
        this.context = context;




        if (intent.hasExtra("GalParam_NavThru")) {
            Intent shareIntent = new Intent(this.context, ShareView.class);
            shareIntent.putExtra("GalDetParam_FilePath", intent.getStringExtra("GalParam_NavThru"));
            intent.removeExtra("GalParam_NavThru");
            this.context.startActivity(shareIntent);
        } else {
            List<File> files = FileSystemUtil.getAllImagesAndVideosSorted(context);
            // With no files found, items keeps whatever it held before.
            if (files != null && files.size() > 0) {
                loadItems(files);
            }
        }
    }
}
