/*
 * Backs the entry screen. It seeds observable UI flags and, on resume, stores the context and the
 * newest gallery file. It fills the shared face picker list, binds that list to the camera view's
 * list, and forwards clicks and load results to one static EntryListener. Selecting a standard
 * face starts a 600×600 image load, and its FaceImageTarget passes the bitmap or an error message
 * back through the listener; selecting an effect item reports only its type. onResumeWithIntent
 * must run before selectItem, onPictureSaved or loadDefaultFaces, because they read the appContext
 * it sets.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import iconic.liveface.swapcamera.facechanger.Camera_View;
import iconic.liveface.swapcamera.facechanger.R;
import iconic.liveface.swapcamera.facechanger.ShareView;

import java.io.File;
import java.util.List;

public class EntryViewModel extends IntentResumable implements FaceItem.FaceItemListener {

    private final static VideoThumbnailFetcher helper = new VideoThumbnailFetcher();

    /**
     * Assigned in this class only by onResumeWithIntent. The static loadDefaultFaces, the image
     * target's error messages, media scanning, preference reads and the share launch all read it.
     */
    public static Context appContext;

    /**
     * Shared by all instances, and setListener replaces it for all of them. Every forwarding
     * method does nothing while it is null.
     */
    public static EntryListener listener;


    /**
     * Receives what the view model does not handle itself: chosen effects, loaded face bitmaps,
     * load errors and the screen's button clicks.
     */
    public interface EntryListener {

        public void onEffectSelected(int type);


        /**
         * Called with the bitmap of a selected standard face and that item's file URI as the path.
         */
        public void onImageLoaded(final Bitmap bitmap, final String path);

        public void showError(String title, String message);

        public void onBackRequested();

        public void onFavoritesClick();

        public void onImportClick();

        public void onInternetBackClick();

        public void onInternetClick();

        public void onInternetDoSeachClick();

        public void onSettingsClick();

        public void onTakePictureClick();

    }


    /**
     * Static, so every instance sees the same picker contents. setFaceItems and setFavoriteFiles
     * clear the old list and then swap in a new list object, so any holder of the old reference is
     * left with an empty list.
     */
    public static ItemList<FaceItem> facePickerItems = new ItemArrayList<>();

    /**
     * Read by onPictureSaved and onSettingsClick. Because the constructor sets it to false,
     * building any new instance clears this shared flag.
     */
    public static final ObservableValue<Boolean> recording = new ObservableValue<>(View.GONE);

    private FaceItem selectedItem;

    private FaceImageTarget loadTarget;

    public final ObservableValue<String> lastFilePath = new ObservableValue<>(View.GONE);

    public final ObservableValue<Boolean> celebsEnabled = new ObservableValue<>(View.GONE);

    public static ObservableValue<String> pendingPath = new ObservableValue<>(View.GONE);

    public final ObservableValue<Boolean> importing = new ObservableValue<>(View.GONE);

    public final ObservableValue<Boolean> shareOnSave = new ObservableValue<>(View.GONE);

    public final ObservableValue<Boolean> isFavoritesVisible = new ObservableValue<>(View.GONE);

    public final ObservableValue<Boolean> isSettingsVisible = new ObservableValue<>(View.GONE);

    public final ObservableValue<String> internetTitle = new ObservableValue<>(View.GONE);

    public static ObservableValue<String> importTitle = new ObservableValue<>(View.GONE);

    /**
     * Sets each flag's starting value. recording, pendingPath and importTitle are static, so
     * building an instance resets them for every instance.
     */
    public EntryViewModel() {
        recording.set(false);
        celebsEnabled.set(true);
        pendingPath.set("");
        importing.set(false);
        shareOnSave.set(true);
        isFavoritesVisible.set(false);
        isSettingsVisible.set(false);
        internetTitle.set("");
        importTitle.set("");
    }


    @Override
    public void onResumeWithIntent(Context context, Intent intent) {
        Log.i("FSL", "EntryVM initialized");
        // Stored statically so that the static loadDefaultFaces and the inner image target can
        // reach a context.
        appContext = context;

        // Takes the last element of the sorted list as lastFilePath. A null or empty list leaves
        // lastFilePath as it was.
        List<File> files = FileSystemUtil.getAllImagesAndVideosSorted(context);
        if (files != null && files.size() > 0) {
            lastFilePath.set(files.get(files.size() - 1).getPath());
        }
    }

    /**
     * Reached from FaceImageTarget once a face bitmap is ready. The result is dropped when no
     * listener is set.
     */
    public void onImageLoaded(Bitmap bitmap, String path) {
        if (listener != null) {
            Log.println(Log.ASSERT, "errorload4", "not detected....");
            listener.onImageLoaded(bitmap, path);
        }
    }


    public void onBackClick(View v) {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    /**
     * Writes the static field, so the last instance to call this receives the events raised
     * through every instance.
     */
    public void setListener(EntryListener listener) {
        this.listener = listener;
    }


    /**
     * Callback for one face load. It keeps the item's file URI, not the load path, and hands that
     * URI to the listener as the path.
     */
    public class FaceImageTarget implements ImageTarget {
        private String path;

        public FaceImageTarget(String path) {
            this.path = path;
        }

        @Override
        public void onResourceReady(Bitmap resource, ImageRequestBuilder.DataSource source) {
            Log.println(Log.ASSERT, "errorload3", "not detected....");
            // Routed through the enclosing view model so that the null-listener check applies.
            onImageLoaded(resource, path);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            Log.println(Log.ASSERT, "errorload123", "not detected....");
            // A failed load reaches the user only as a titled error message, built from strings in
            // the stored appContext.
            if (listener != null) {
                listener.showError(appContext.getString(R.string.error), appContext.getString(R.string.error_bad_image));
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholderDrawable) {

        }
    }

    /**
     * Registers the file with the media scanner first, so the file is scanned whether or not
     * sharing follows. A non-mp4 file saved while recording is only logged. In every other case
     * ShareView opens with the file path if the share-on-save preference is on. Example: recording
     * with a .jpg gives a log line only; recording with an .mp4, or not recording at all, leads to
     * the preference check.
     */
    public void onPictureSaved(File file) {
        MediaScannerHelper.scanMediaFile(appContext, file);

        if (recording.get() && !file.getPath().endsWith("mp4")) {
            Log.i("FSL", "User took picture during a recording");
        } else {
            if (PreferenceUtils.getBooleanPref(appContext, "PREF_OPEN_SHARE_ON_SAVE", PreferenceUtils.PREF_DEFAULT_OPEN_SHARE_ON_SAVE)) {
                Intent i = new Intent(appContext, ShareView.class);
                // This is the same extra key that GalleryDetailViewModel reads its file path from.
                i.putExtra("GalDetParam_FilePath", file.getPath());
                appContext.startActivity(i);
            }
        }
    }

    public FaceItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * A TYPE_STANDARD item is loaded from its path, resized to 600×600 and bypassing the memory
     * cache, and a new FaceImageTarget receives the result. Any other type counts as an effect and
     * is only reported by its type code. Either way the item becomes the selection at once, before
     * any image arrives.
     */
    public void selectItem(FaceItem item) {
        if (item.getType() == FaceItem.TYPE_STANDARD) {
            String path = item.getPath();

            // Each selection replaces the stored target.
            loadTarget = new FaceImageTarget(item.getFileUri());

            ImageRequestBuilder.with(appContext)
                    .load(path)
                    .resize(600, 600)
                    .skipMemoryCache()
                    .noTransition()
                    .listener(loadTarget);

        } else if (listener != null) {
            listener.onEffectSelected(item.getType());
        }

        this.selectedItem = item;
    }

    /**
     * Swallowed while recording, so settings cannot open during a capture.
     */
    public void onSettingsClick(View v) {
        if (recording.get()) {
            Log.d("FSL", "Swallowing about click because recording was happening");
        } else if (listener != null) {
            listener.onSettingsClick();
        }
    }

    /**
     * Rebuilds the shared picker from bundled assets in a fixed order: 13 standard faces, 5 effect
     * items, then 10 more faces, 28 items in all. It tags each item with sourceType 1 and binds a
     * new adapter to Camera_View.itemListView. This needs appContext and that view to be set
     * already.
     */
    public static void loadDefaultFaces() {
        Log.println(Log.ASSERT, "aaaaasaassadd", "123456");
        if (facePickerItems != null) {
            facePickerItems.clear();
        }

        Boolean showCelebs = PreferenceUtils.getBooleanPref(appContext, "PREF_SHOW_CELEBS", PreferenceUtils.PREF_DEFAULT_SHOW_CELEBS);
        boolean supported = DeviceUtils.isSupported();

        if (!supported) {
            showCelebs = true;
        }

        // Every face is listed, whatever the celebrity preference says.
        facePickerItems.add(new FaceItem("file:///android_asset/faces/bg1.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/baby2.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/bg2.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/bg3.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/bg5.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/bg10.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/skull2.jpg"));

        facePickerItems.add(new FaceItem("file:///android_asset/faces/bieber.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/old_man.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/kim_kardashian.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/princess.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/dog.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/cat.jpg"));

        // Effect items carry their own type, so selecting one calls onEffectSelected instead of
        // loading an image.
        facePickerItems.add(new FaceItem(FaceItem.TYPE_EFFECT_BIG_EYES, "file:///android_asset/effects/face-mode-bigeyes@2x.png"));
        facePickerItems.add(new FaceItem(FaceItem.TYPE_EFFECT_BIG_MOUTH, "file:///android_asset/effects/face-mode-bigmouth@2x.png"));
        facePickerItems.add(new FaceItem(FaceItem.TYPE_EFFECT_DOT_FACE, "file:///android_asset/effects/face-mode-tinyeverything@2x.png"));
        facePickerItems.add(new FaceItem(FaceItem.TYPE_EFFECT_NO_NOSE, "file:///android_asset/effects/face-mode-nonose@2x.png"));
        facePickerItems.add(new FaceItem(FaceItem.TYPE_EFFECT_DOT_EYES, "file:///android_asset/effects/face-mode-moutheyes@2x.png"));

        facePickerItems.add(new FaceItem("file:///android_asset/faces/generic_face.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/mona_lisa.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/marilyn.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/lincoln.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/bach.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/hillary.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/makeup.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/skull.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/clown.jpg"));
        facePickerItems.add(new FaceItem("file:///android_asset/faces/snowman.jpg"));

        for (FaceItem f :facePickerItems) {
            Log.println(Log.ASSERT, "setFacePickerIt", ""+f);
            Log.println(Log.ASSERT, "setFaimgpath", ""+f.getPath());
            // Tag 1 marks built-in assets. Favorites get 2 and face records get 3, and
            // FaceItem.isLocalFile treats only 2 specially.
            f.sourceType = 1;
        }
        Log.println(Log.ASSERT, "facePickerItems123", ""+facePickerItems.size());
        Camera_View.itemListView.setAdapter(new ImageListAdapter(Camera_View.appContext,facePickerItems));
    }

    /**
     * Replaces the picker with one standard item per record, using the record's label as the path.
     * Each item gets sourceType 3 and this view model as its listener, then the camera view's list
     * is rebound. An empty input shows an empty picker.
     */
    public void setFaceItems(List<FaceRecord> items) {
        if (facePickerItems != null) {
            facePickerItems.clear();
            facePickerItems = new ItemArrayList<>();
        }

        for (int i = 0; i < items.size(); i++) {
            FaceItem item = new FaceItem(items.get(i).label);
            item.sourceType = 3;
            facePickerItems.add(item);
        }

        for (FaceItem f :facePickerItems) {
            f.setListener(this);
        }

        Camera_View.itemListView.setAdapter(new ImageListAdapter(Camera_View.appContext,facePickerItems));
    }

    public void setFavoriteFiles(List<File> items) {

        if (facePickerItems != null) {
            facePickerItems.clear();
            Log.println(Log.ASSERT, "favoriteImageFiles1", "true");
            facePickerItems = new ItemArrayList<>();
        }

        for (int i = 0; i < items.size(); i++) {
            Log.println(Log.ASSERT, "favoriteImageFiles", "file://"+items.get(i).getPath());
            FaceItem item = new FaceItem("file://"+items.get(i).getPath());
            item.sourceType = 2;
            facePickerItems.add(item);
            Log.println(Log.ASSERT, "facePickerItems", ""+facePickerItems.size());
        }

        for (FaceItem f :facePickerItems) {
            f.setListener(this);
        }

        if(items.size() != 0){
            Log.println(Log.ASSERT, "not null", "not 0");
        }
        Camera_View.itemListView.setAdapter(new ImageListAdapter(Camera_View.appContext,facePickerItems));
    }

    public void onFavoritesClick(View v) {
        if (listener != null) {
            listener.onFavoritesClick();
        }
    }

    public void onImportClick(View v) {
        if (listener != null) {
            listener.onImportClick();
        }
    }

    public void onInternetBackClick(View v) {
        if (listener != null) {
            listener.onInternetBackClick();
        }
    }

    public void onInternetClick(View v) {
        if (listener != null) {
            listener.onInternetClick();
        }
    }
    public void onInternetDoSeachClick(View v) {
        if (listener != null) {
            listener.onInternetDoSeachClick();
        }
    }
    /**
     * Unlike onSettingsClick, a picture request is forwarded even while recording.
     */
    public void onTakePictureClick(View v) {
        if (listener != null) {
            listener.onTakePictureClick();
        }
    }
}
