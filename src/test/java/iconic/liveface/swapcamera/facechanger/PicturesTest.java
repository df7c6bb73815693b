/*
 * Runs the picture features through real activities: Camera_View in photo mode 3, CreationList and
 * ShareView. Static state links them: CameraSurfaceRenderer.picturePath names the picture to save
 * or show, and EntryViewModel.facePickerItems holds what the picker shows. Faces load off the main
 * thread, so tests poll with waitFor, which alternately advances the main looper and sleeps.
 * Sample pictures are small JPEGs written by jpeg; for sharing, only the file name's suffix sets
 * the type.
 */
package iconic.liveface.swapcamera.facechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.FileObserver;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.CameraPreview;
import unnamed.CameraSurfaceRenderer;
import unnamed.EntryViewModel;
import unnamed.FaceItem;
import unnamed.FileSystemUtil;
import unnamed.MediaItem;
import unnamed.SharedState;

/**
 * Jobs 8, 9, 10, 12 and 13: taking a picture, favourites, importing a face, My creations and
 * the share screen, driven through their activities.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    @Test
    public void shutterSavesJpegThenScansAndOpensShareView() throws Exception {
        Camera_View camera = startCamera();
        // As on a device, the GL thread runs what the pause queued before a surface comes.
        CountDownLatch queued = new CountDownLatch(1);
        ((GLSurfaceView) camera.findViewById(R.id.act_entry_glsurfview)).queueEvent(queued::countDown);
        // The marker runs after everything queued before it, so its countdown within 5 s means the
        // queue is drained.
        assertTrue(queued.await(5, TimeUnit.SECONDS));
        // Nothing is written until a frame is drawn below, after the shutter click.
        camera.findViewById(R.id.cameraButton).performClick();
        // The GL thread's part: a surface, then one frame.
        CameraSurfaceRenderer renderer = preview(camera).getRenderer();
        renderer.onSurfaceCreated(null, null);
        // Delivers what onSurfaceCreated posted to the main thread before the frame is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        renderer.onDrawFrame(null);
        // The renderer leaves the saved file's path in the static picturePath.
        File picture = new File(CameraSurfaceRenderer.picturePath);
        assertEquals(FileSystemUtil.getPicturesDir(camera), picture.getParentFile());
        byte[] jpeg = Files.readAllBytes(picture.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker: (0xFF << 8) | 0xD8 = 0xFFD8.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | (jpeg[1] & 0xFF));

        // A second picture, taken before the first is reported, has a watcher of its own.
        camera.findViewById(R.id.cameraButton).performClick();
        // picturePath now names the second file, while the first has not yet been reported.
        renderer.onDrawFrame(null);
        File second = new File(CameraSurfaceRenderer.picturePath);
        // fileWatcher and pendingFileWatcher are two separate watchers kept on the activity.
        Camera_View.FileWatcher watcher = ReflectionHelpers.getField(camera, "fileWatcher");
        Camera_View.FileWatcher pending = ReflectionHelpers.getField(camera, "pendingFileWatcher");
        // Both watch the folder, so both hear the first picture close.
        watcher.observer.onEvent(FileObserver.CLOSE_WRITE, picture.getName());
        pending.observer.onEvent(FileObserver.CLOSE_WRITE, picture.getName());
        // Closing the first picture must get it scanned and start ShareView.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getPath()));
        assertEquals(ShareView.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        // The pending watcher still reacts to the second file's close afterwards and gets it
        // scanned too.
        pending.observer.onEvent(FileObserver.CLOSE_WRITE, second.getName());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(second.getPath()));
    }

    @Test
    public void galleryPickBecomesPhotoFaceOfSourceType4() throws Exception {
        Camera_View camera = startCamera();
        // The picked image is a JPEG in the cache dir; the cursor below maps the content URI to
        // its path through the DATA column.
        File face = jpeg(new File(camera.getCacheDir(), "picked.jpg"));
        Uri picked = Uri.parse("content://gallery/picked/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] {{face.getPath()}});
        shadowOf(camera.getContentResolver()).setCursor(picked, cursor);

        // The view tagged binding_4 opens the gallery pick.
        camera.getWindow().getDecorView().findViewWithTag("binding_4").performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the URI back as the pick result.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> preview(camera).getPhotoName() != null);
        assertEquals("file://" + face.getPath(), preview(camera).getPhotoName());
        assertEquals(4, model(camera).getSelectedItem().sourceType);
        assertEquals("heart", favouriteButton(camera));
    }

    @Test
    public void heartSavesFaceFavouritesListItAndDeleteRemovesIt() throws Exception {
        Camera_View camera = startCamera();
        // Source type 3 is what search results carry, and such a face can be saved.
        FaceItem found = new FaceItem("file://" + jpeg(new File(camera.getCacheDir(), "found.jpg")).getPath());
        found.sourceType = 3;
        // selectItem loads the face; waitFor lets the load finish before the heart is pressed.
        model(camera).selectItem(found);
        waitFor(() -> preview(camera).getPhotoName() != null);
        camera.findViewById(R.id.favoriteActionButton).performClick();
        // The favourite keeps the source's file name inside the favorites dir and is the only one
        // listed.
        File saved = new File(FileSystemUtil.getFavoritesDir(camera), "found.jpg");
        assertEquals(Collections.singletonList(saved), FileSystemUtil.getFavoriteImages(camera));

        // Showing favourites fills the picker from that dir: one item, and the empty label hidden.
        camera.findViewById(R.id.favoritesButton).performClick();
        View noFavourites = camera.findViewById(R.id.noFavoritesLabel);
        assertEquals(View.GONE, noFavourites.getVisibility());
        assertEquals(1, EntryViewModel.facePickerItems.size());
        ((AdapterView<?>) camera.findViewById(R.id.dataitemview)).performItemClick(null, 0, 0);
        waitFor(() -> ("file://" + saved.getPath()).equals(preview(camera).getPhotoName()));
        // A face taken from favourites offers delete instead of the heart.
        assertEquals("delete", favouriteButton(camera));

        // Delete removes the file and empties the list, and the empty label returns.
        camera.findViewById(R.id.favoriteActionButton).performClick();
        assertFalse(saved.exists());
        assertEquals(View.VISIBLE, noFavourites.getVisibility());
        assertEquals(0, EntryViewModel.facePickerItems.size());
    }

    @Test
    public void favouriteButtonFollowsSourceType() {
        Camera_View camera = startCamera();
        // Source types 0, 1 and 5 hide the button, 2 shows delete, 3 and 4 show the heart.
        String[] expected = {"hidden", "hidden", "delete", "heart", "heart", "hidden"};
        for (int type = 0; type < expected.length; type++) {
            FaceItem item = new FaceItem("file:///face.jpg");
            item.sourceType = type;
            // Set by reflection so no image load starts; updateFavoriteButton then reads the
            // field.
            ReflectionHelpers.setField(model(camera), "selectedItem", item);
            camera.updateFavoriteButton();
            assertEquals("source type " + type, expected[type], favouriteButton(camera));
        }
    }

    @Test
    public void creationsShowNewestFirstAndTapOpensShareView() throws Exception {
        File dir = FileSystemUtil.getPicturesDir(RuntimeEnvironment.getApplication());
        List<String> newestFirst = Arrays.asList("c.jpg", "b.mp4", "a.jpg");
        // Each file is 60 s older than the one before, so c.jpg is newest and a.jpg oldest and the
        // list must read c, b, a.
        for (int i = 0; i < 3; i++) {
            File file = jpeg(new File(dir, newestFirst.get(i)));
            file.setLastModified(1_000_000_000_000L - i * 60_000L);
        }
        CreationList list = Robolectric.buildActivity(CreationList.class).setup().get();
        List<String> shown = new ArrayList<>();
        // creations holds the listed MediaItems in display order.
        for (MediaItem item : list.creations) {
            shown.add(item.name);
        }
        assertEquals(newestFirst, shown);

        AdapterView<?> grid = list.findViewById(R.id.galleryView);
        assertEquals(3, grid.getCount());
        // Tapping position 1, b.mp4, must set the static picturePath to its full path before
        // ShareView opens.
        grid.performItemClick(null, 1, 1);
        assertEquals(new File(dir, "b.mp4").getPath(), CameraSurfaceRenderer.picturePath);
        assertEquals(ShareView.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareViewShowsPictureSharesItAndGoesBack() throws Exception {
        File picture = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg"));
        ShareView share = openShareView(picture);
        ImageView image = share.findViewById(R.id.imageViewGalleryDetailItem);
        // The picture loads asynchronously into the image view.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        // Sharing goes through a chooser whose wrapped intent carries the type and the file URI as
        // its stream.
        share.findViewById(R.id.detailShareButton).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/jpeg", content.getType());
        assertEquals(Uri.fromFile(picture), content.getParcelableExtra(Intent.EXTRA_STREAM));

        // This button finishes the screen with GalParam_NavBackThru set true in the result.
        share.findViewById(R.id.twitter).performClick();
        assertTrue(share.isFinishing());
        assertTrue(shadowOf(share).getResultIntent().getBooleanExtra("GalParam_NavBackThru", false));
    }

    @Test
    public void shareTypeIsVideoOnlyForMp4() {
        // The opened picture matters only for setup; shareFile is then called with other files.
        ShareView share = openShareView(new File("/pictures/a.jpg"));
        share.shareFile(share, new File("/pictures/clip.mp4"));
        // Only the .mp4 suffix gives video/mp4; a .png still shares as image/jpeg.
        assertEquals("video/mp4", sharedType(share));
        share.shareFile(share, new File("/pictures/still.png"));
        assertEquals("image/jpeg", sharedType(share));
    }

    @Test
    public void appShareNeedsTheAppInstalled() {
        ShareView share = openShareView(new File("/pictures/a.jpg"));
        // With no app to handle it, nothing starts and a toast is shown instead.
        share.findViewById(R.id.insta).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("Instagram App is not installed", ShadowToast.getTextOfLatestToast());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(whatsApp, IntentFilter.create(Intent.ACTION_SEND, "image/*"));
        share.findViewById(R.id.whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        // The intent targets that component explicitly and streams the file URI of the picture
        // ShareView opened.
        assertEquals(whatsApp, sent.getComponent());
        assertEquals(Uri.fromFile(new File("/pictures/a.jpg")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static Camera_View startCamera() {
        // Permissions and mode 3 are set before setup, since onCreate reads them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedState.faceSwapMode = 3;
        return Robolectric.buildActivity(Camera_View.class).setup().get();
    }

    private static ShareView openShareView(File picture) {
        // ShareView reads the static picturePath during setup, so it is set first.
        CameraSurfaceRenderer.picturePath = picture.getPath();
        return Robolectric.buildActivity(ShareView.class).setup().get();
    }

    private static String sharedType(ShareView share) {
        // Unwraps the chooser's EXTRA_INTENT to read the shared type; this consumes the next
        // started activity.
        return ((Intent) shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType();
    }

    private static CameraPreview preview(Camera_View camera) {
        // cameraController holds the CameraPreview and mBinding the EntryViewModel, both read by
        // reflection.
        return ReflectionHelpers.getField(camera, "cameraController");
    }

    private static EntryViewModel model(Camera_View camera) {
        return ReflectionHelpers.getField(camera, "mBinding");
    }

    private static String favouriteButton(Camera_View camera) {
        ImageView button = camera.findViewById(R.id.favoriteActionButton);
        // Reduces the button to one word: hidden, delete when its drawable came from icon_delete,
        // else heart.
        if (button.getVisibility() != View.VISIBLE) {
            return "hidden";
        }
        return shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.icon_delete ? "delete" : "heart";
    }

    private static File jpeg(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40×50 bitmap at quality 90: small, but a valid JPEG that decoders accept.
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Picasso decodes on its own threads and delivers through the main looper about 200 ms later.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds, 7.5 s of looper time; it returns without failing, so callers assert
        // afterwards.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
