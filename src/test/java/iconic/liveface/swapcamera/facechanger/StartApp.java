/*
 * Runs the app's start-up and a scripted walk through its screens inside one Robolectric test,
 * printing each screen's visible views to standard output. main runs only the run method through
 * JUnitCore and exits with 0 or 1. run seeds the remote file, an optional offline network and two
 * cameras, and answers the splash's permission request. It then either reports the update dialog
 * or follows the started activity and carries out each start.walk step. current holds the screen
 * being driven and screens the ones under it: follow pushes and builds, goBack pops. The clock
 * helpers advance the main looper's virtual time in small steps with short real sleeps, so that
 * background threads can deliver their results.
 */
package iconic.liveface.swapcamera.facechanger;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevex.labs.faceswaplive.FSProcessor;

import iconic.liveface.swapcamera.facechanger.customViews.DonutProgress;

import unnamed.SharedState;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import unnamed.EntryViewModel;
import unnamed.FaceItem;
import unnamed.ItemList;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.CameraPreview;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

import unnamed.CameraSurfaceRenderer;
import unnamed.FileSystemUtil;
import unnamed.ImageFileStore;

/**
 * The start: launches SplashActivity with Robolectric as its host, plays the host's part
 * (grants the permissions it asks for, lets the clock run) and prints what each screen shows.
 * Not a test; run by the README's start command. Options (system properties):
 * start.remote=FILE the remote database's key=value file (else fb_init, fb_native and the
 * installed versioncode); start.network=off; start.walk=steps after Start, comma-separated
 * (see README). The run also plays an installed WhatsApp that takes shared images.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // The handler the app's crash reporter hands crashes on to: it only says so.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) ->
                System.out.println("  handed on to the previous handler: " + e));
        // Request.method picks the single run method, and the class's @RunWith still applies, so
        // it runs inside a Robolectric sandbox.
        Result result = new JUnitCore().run(Request.method(StartApp.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when the run raised nothing; each failure's trace has already
        // been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Activity current;
    /**
     * A stack of the screens under current: follow pushes onto it and goBack pops from it, so a
     * back step returns to the screen that started the current one.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String remote = System.getProperty("start.remote", "");
        File remoteFile = new File(app.getFilesDir(), "remote_database.properties");
        // With no file given, the versioncode equals the installed one, so the splash sees no
        // newer version and goes on to Start.
        if (remote.isEmpty()) {
            int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            try (FileWriter out = new FileWriter(remoteFile)) {
                out.write("fb_init=start-interstitial\nfb_native=start-native\nversioncode=" + installed + "\n");
            }
        } else {
            java.nio.file.Files.copy(new File(remote).toPath(), remoteFile.toPath());
        }
        if ("off".equals(System.getProperty("start.network"))) {
            // A null active network info is how the shadow reports being offline.
            shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        }

        // The device's cameras: a back one (0) and a front one (1).
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        current = splash.get();
        String[] asked = shadowOf(current).getLastRequestedPermission().requestedPermissions;
        System.out.println("Asked for permissions: " + String.join(", ", asked));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant array is sized to whatever was asked and filled with PERMISSION_GRANTED,
        // mirroring the grant made just before.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        current.onRequestPermissionsResult(189, asked, granted);
        // The 20 s budget covers the model unpack and the ring; a null result means a dialog
        // showed or time ran out.
        Intent next = waitForNextActivity(20000);
        show(current);
        if (next == null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Update dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
                dialog.findViewById(R.id.updateImag).performClick();
                // The store intent is read right after the click, because the tap starts it
                // synchronously on the main thread.
                Intent store = shadowOf(current).getNextStartedActivity();
                System.out.println("Tapped updateImag: starts " + (store == null ? "nothing" : store.getAction() + " " + store.getData()));
            }
            System.out.println("(the splash stays)");
            // Returning here ends the run without any walk step, since the splash never handed
            // over.
            return;
        }
        follow(next);

        // The share target is installed only after start-up, before any walk step that could
        // share.
        installWhatsApp();
        // An unset property splits into one empty string, which the check below skips, so no step
        // runs.
        for (String step : System.getProperty("start.walk", "").split(",")) {
            if (!step.isEmpty()) {
                walk(step.trim());
            }
        }
    }

    /**
     * Each step acts on current and may replace it through follow or goBack. Afterwards, unless
     * the step returned early as crash does, it lets 200 ms run and prints the screen, plus the
     * grid names or the shown picture.
     */
    private void walk(String step) throws Exception {
        System.out.println("> " + step);
        switch (step) {
            case "live":
                click(R.id.liveSwapButton);
                System.out.println("  mode (SharedState.faceSwapMode): " + SharedState.faceSwapMode);
                break;
            case "photo":
                click(R.id.photoSwapButton);
                System.out.println("  mode (SharedState.faceSwapMode): " + SharedState.faceSwapMode);
                settle();
                break;
            case "creations":
                click(R.id.creationsButton);
                break;
            case "crash":
                // The default handler is called directly, with no thread dying, and the
                // notifications posted so far are then listed.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                        new IllegalStateException("test crash from the start run"));
                for (Notification n : shadowOf(current.getSystemService(NotificationManager.class)).getAllNotifications()) {
                    System.out.println("Notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                            + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
                return;
            case "frame":
                pushFrame();
                idle(1600);
                break;
            case "settings":
                click(R.id.settingsButton);
                idle(600);
                break;
            case "switch":
                click(R.id.cameraSwitchButton);
                System.out.println("  camera opened: " + ShadowCamera.getLastOpenedCameraId());
                break;
            case "photo-mode":
                click(R.id.photoModeButton);
                break;
            case "mask-mode":
                click(R.id.maskModeButton);
                break;
            case "auto": case "black": case "white": case "fill": case "fit":
            case "mask-all": case "mask-eyes": case "mask-nonose": case "mask-mouth":
                // The step becomes a label: "mask-nonose" becomes "no nose", "mask-eyes" becomes
                // "eyes", and "fill" stays as it is; findText matches the label ignoring case.
                clickLabel(current, step.replace("mask-", "").replace("nonose", "no nose"));
                break;
            case "internet":
                clickLabel(current, "Internet");
                showKeyboard();
                break;
            case "search-back":
                clickLabel(current, "Back");
                showKeyboard();
                // Passing the current dialog count as the start gives an empty dialog range, so
                // only the picker is printed.
                showPicker(ShadowDialog.getShownDialogs().size());
                break;
            case "shutter":
                click(R.id.cameraButton);
                takePicture();
                break;
            case "import":
                importFace();
                break;
            case "delete":
                tapPickerItem(0);
                // then the favourite button, which shows delete for a favourite
            case "heart":
                click(R.id.favoriteActionButton);
                showFaces();
                break;
            case "favourites":
                click(R.id.favoritesButton);
                showFaces();
                break;
            case "share":
                share(R.id.detailShareButton);
                break;
            case "instagram":
                share(R.id.insta);
                break;
            case "facebook":
                share(R.id.facebook);
                break;
            case "whatsapp":
                share(R.id.whatsapp);
                break;
            case "back":
                goBack();
                break;
            default:
                // The prefix lengths are 7 for "search:" and 5 for "face:" and "grid:", so
                // "face:2" taps picker item 2; text that is not a number throws
                // NumberFormatException.
                if (step.startsWith("search:")) {
                    search(step.substring(7));
                } else if (step.startsWith("face:")) {
                    tapPickerItem(Integer.parseInt(step.substring(5)));
                } else if (step.startsWith("grid:")) {
                    tapCreation(Integer.parseInt(step.substring(5)));
                } else {
                    throw new IllegalArgumentException("Unknown step " + step);
                }
        }
        idle(200);
        show(current);
        if (current instanceof CreationList) {
            GridView grid = current.findViewById(R.id.galleryView);
            for (int i = 0; i < grid.getCount(); i++) {
                System.out.println("  grid " + i + ": " + ((CreationList) current).creations.get(i).name);
            }
        } else if (current instanceof ShareView) {
            Drawable picture = ((ImageView) current.findViewById(R.id.imageViewGalleryDetailItem)).getDrawable();
            // picturePath is a static field on the renderer, holding the file the shutter path
            // wrote.
            System.out.println("  picture " + CameraSurfaceRenderer.picturePath + (picture == null ? " not shown"
                    : " shown, " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight()));
        }
    }

    private void showKeyboard() {
        InputMethodManager input = current.getSystemService(InputMethodManager.class);
        System.out.println("  keyboard " + (shadowOf(input).isSoftInputVisible() ? "shown" : "hidden"));
    }

    /**
     * The shutter's picture: plays the GL thread (surface created, one frame drawn) and the
     * close of the written file, which Robolectric's FileObserver never reports.
     */
    private void takePicture() throws InterruptedException {
        // The preview object is read from a private field by reflection, because the screen offers
        // no accessor for it.
        CameraPreview preview = ReflectionHelpers.getField(current, "cameraController");
        preview.getRenderer().onSurfaceCreated(null, null);
        // The short idle between surface creation and drawing runs what surface creation posted to
        // the main thread.
        idle(10);
        preview.getRenderer().onDrawFrame(null);
        File picture = new File(CameraSurfaceRenderer.picturePath);
        System.out.println("  renderer wrote " + picture + " (" + picture.length() + " bytes)");
        Camera_View.FileWatcher watcher = ReflectionHelpers.getField(current, "fileWatcher");
        // CLOSE_WRITE with the bare file name is the event the watcher waits for before scanning
        // the file and moving on.
        watcher.observer.onEvent(FileObserver.CLOSE_WRITE, picture.getName());
        System.out.println("  media scanned: " + ShadowMediaScannerConnection.getSavedPaths().contains(picture.getPath()));
        follow(shadowOf(current).getNextStartedActivity());
        settle();
    }

    /**
     * The import button; the run plays the gallery app: its content URI for the picked image
     * answers the DATA column with a picture the run makes.
     */
    private void importFace() throws Exception {
        // The fake gallery picture is a 300x400 JPEG at quality 90, filled with one colour and
        // written to the app's external DCIM dir.
        File face = new File(current.getExternalFilesDir(Environment.DIRECTORY_DCIM), "gallery_face.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 120));
        try (FileOutputStream out = new FileOutputStream(face)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Any query on this URI returns a cursor with one row whose DATA column is the picture's
        // path, which is how the screen turns the URI into a file.
        Uri picked = Uri.parse("content://gallery/picked/1");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] {{face.getPath()}});
        shadowOf(current.getContentResolver()).setCursor(picked, cursor);
        // The import button is found by its view tag.
        current.getWindow().getDecorView().findViewWithTag("binding_4").performClick();
        Intent pick = shadowOf(current).getNextStartedActivity();
        System.out.println("  gallery asked: " + pick.getAction() + " " + pick.getData() + ", picks " + picked);
        // receiveResult delivers RESULT_OK with the picked URI to the screen's onActivityResult,
        // as the gallery app would.
        shadowOf(current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        showFaces();
    }

    /**
     * The photo face, the favourite button, the favourites folder and any dialog shown.
     */
    private void showFaces() throws InterruptedException {
        settle();
        CameraPreview preview = ReflectionHelpers.getField(current, "cameraController");
        EntryViewModel model = ReflectionHelpers.getField(current, "mBinding");
        ImageView button = current.findViewById(R.id.favoriteActionButton);
        // The button's state is told by which drawable resource it was created from: icon_delete
        // means delete, anything else heart.
        boolean delete = shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.icon_delete;
        System.out.println("  photo face " + preview.getPhotoName() + ", source type "
                + (model.getSelectedItem() == null ? "-" : model.getSelectedItem().sourceType) + ", favourite button "
                + (!button.isShown() ? "hidden" : delete ? "delete" : "heart"));
        ImageFileStore store = new ImageFileStore(current);
        StringBuilder saved = new StringBuilder();
        for (File file : FileSystemUtil.getFavoriteImages(current)) {
            // " (vertices)" is added for favourites that have stored vertices in ImageFileStore.
            saved.append(" ").append(file.getName()).append(store.loadVertices(file.getName()) == null ? "" : " (vertices)");
        }
        System.out.println("  picker: " + EntryViewModel.facePickerItems.size() + " faces; favourites folder:" + saved);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + shadowOf(dialog).getMessage());
            // Dismissing matters because getLatestAlertDialog keeps returning this dialog; once it
            // is closed, later calls see it not showing and skip it.
            dialog.dismiss();
        }
    }

    private void tapCreation(int position) throws InterruptedException {
        ((GridView) current.findViewById(R.id.galleryView)).performItemClick(null, position, position);
        follow(shadowOf(current).getNextStartedActivity());
        settle();
    }

    /**
     * A share button: prints what it starts (the chooser's content, or the app's intent), or
     * the toast it shows.
     */
    private void share(int id) {
        current.findViewById(id).performClick();
        Intent sent = shadowOf(current).getNextStartedActivity();
        if (sent == null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // A chooser wraps the real share intent in EXTRA_INTENT; a direct start to an app is its
        // own content and carries a component.
        Intent content = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        System.out.println("  started " + (content == sent ? sent.getComponent().flattenToShortString()
                : "chooser \"" + sent.getStringExtra(Intent.EXTRA_TITLE) + "\"") + ": "
                + content.getType() + " " + content.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * The screen's own back button (ShareView's last button), else the back key; a finished
     * screen hands over to the one that started it.
     */
    private void goBack() {
        // ShareView has no back id, so its twitter button is used; other screens without a back
        // view get onBackPressed.
        View button = current.findViewById(current instanceof ShareView ? R.id.twitter : R.id.back);
        if (button != null) {
            button.performClick();
        } else {
            current.onBackPressed();
        }
        if (current.isFinishing()) {
            Intent result = shadowOf(current).getResultIntent();
            System.out.println("  " + current.getClass().getSimpleName() + " finishes, result " + shadowOf(current).getResultCode()
                    + (result == null ? "" : ", GalParam_NavBackThru=" + result.getBooleanExtra("GalParam_NavBackThru", false)));
            // An empty stack keeps current as it is, so a finished first screen stays the one
            // printed.
            current = screens.isEmpty() ? current : screens.pop();
        }
    }

    /**
     * A WhatsApp that takes shared images, so that one share target is installed.
     */
    private static void installWhatsApp() {
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(whatsApp);
        // Implicit startActivity calls only resolve to activities whose filter has
        // CATEGORY_DEFAULT, hence the added category.
        IntentFilter filter = IntentFilter.create(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(whatsApp, filter);
    }

    /**
     * Lets Picasso (its own threads, results 200 ms later) deliver to the main looper.
     */
    private static void settle() throws InterruptedException {
        // 40 passes give 2 s of looper time and about 2 s of real time, well past the 200 ms delay
        // noted above.
        for (int i = 0; i < 40; i++) {
            idle(50);
            Thread.sleep(50);
        }
    }

    /**
     * Plays the GL thread and the camera: creates the renderer's surface when no preview runs
     * (the SurfaceTexture reaches CameraPreview, which starts the preview), pushes one NV21 frame
     * through the camera's preview callback and draws it.
     */
    private void pushFrame() throws InterruptedException {
        final CameraPreview preview = ReflectionHelpers.getField(current, "cameraController");
        // The surface is created only when no preview runs, so a second frame step does not start
        // the preview again.
        if (!shadowOf(preview.camera).isPreviewing()) {
            onGlThread(() -> preview.getRenderer().onSurfaceCreated(null, null));
        }
        // 640*480*3/2 = 460800 bytes is the NV21 size of a 640x480 frame: the full Y plane plus
        // half as much interleaved chroma, here all zeros.
        shadowOf(preview.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        onGlThread(() -> preview.getRenderer().onDrawFrame(null));
    }

    /**
     * Runs a renderer callback on the view's GL thread, after what is queued there, and then
     * delivers what it posted to the main thread.
     */
    private void onGlThread(Runnable callback) throws InterruptedException {
        // The latch waits at most 5 s and its result is not checked; idle(0) then runs the tasks
        // the callback posted to the main looper that are already due.
        CountDownLatch done = new CountDownLatch(1);
        ((GLSurfaceView) current.findViewById(R.id.act_entry_glsurfview)).queueEvent(() -> {
            callback.run();
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
        idle(0);
    }

    /**
     * Taps picker item n and lets the clock run until the processor's state changes (Picasso
     * delivers a face on its own thread; an effect changes it at once), at most 3 s.
     */
    private void tapPickerItem(int n) throws InterruptedException {
        AdapterView<?> list = current.findViewById(R.id.dataitemview);
        System.out.println("  item " + n + ": " + EntryViewModel.facePickerItems.get(n).getPath());
        // The processor state is snapshotted before the tap; the wait ends as soon as it differs
        // or after 3000 ms of looper time, which is 60 passes of 50 ms.
        String before = FSProcessor.captureDetectorState();
        list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n));
        for (int waited = 0; waited < 3000 && before.equals(FSProcessor.captureDetectorState()); waited += 50) {
            idle(50);
            Thread.sleep(20);
        }
        System.out.println("  source type " + EntryViewModel.facePickerItems.get(n).sourceType + ", heart "
                + (current.findViewById(R.id.favoriteActionButton).isShown() ? "shows" : "hidden"));
    }

    /**
     * Only a click that starts an activity moves current to it; otherwise current stays.
     */
    private void click(int id) {
        current.findViewById(id).performClick();
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            follow(next);
        }
    }

    private void follow(Intent next) {
        // A finishing screen is not pushed, so going back never returns to it (the splash, for
        // one).
        if (current != null && !current.isFinishing()) {
            screens.push(current);
        }
        try {
            // The new screen is built with the started intent, so its extras reach it, and setup()
            // drives it to resumed.
            current = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle(100);
        show(current);
    }

    /**
     * Lets the clock run, 50 ms a step, until the screen starts another activity (or null once a
     * dialog shows).
     * Clicks the button labelled text: a Button with that text, or the icon above such a label.
     */
    static void clickLabel(Activity activity, String text) {
        // A clickable label is tapped itself; otherwise the first child of its parent, the icon,
        // is tapped.
        View label = findText(activity.getWindow().getDecorView(), text);
        (label.isClickable() ? label : ((ViewGroup) label.getParent()).getChildAt(0)).performClick();
    }

    private static View findText(View view, String text) {
        // The search is depth-first and returns the first match in view order.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Types the term in the search box and clicks Search, then prints the picker and the dialogs
     * shown once the search's progress dialog closes.
     */
    private void search(String term) throws InterruptedException {
        ((TextView) current.findViewById(R.id.internetSearchEditText)).setText(term);
        // Counting the dialogs before the click lets later code tell which ones the search opened.
        final int shown = ShadowDialog.getShownDialogs().size();
        clickLabel(current, "Search");
        // The wait continues while the newest dialog after that count is a ProgressDialog that is
        // still showing.
        waitWhile(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            return dialogs.size() > shown && dialogs.get(dialogs.size() - 1) instanceof ProgressDialog
                    && dialogs.get(dialogs.size() - 1).isShowing();
        });
        settle();
        showPicker(shown);
    }

    /**
     * Lets the clock run, 50 ms a step, while busy (up to 10 s).
     */
    private static void waitWhile(BooleanSupplier busy) throws InterruptedException {
        // The counter rises 70 per pass while the looper moves 50 ms, so 10000 ends the loop after
        // 143 passes: 7150 ms of looper time and about 2.9 s of sleep.
        for (int waited = 0; waited < 10000 && busy.getAsBoolean(); waited += 70) {
            idle(50);
            Thread.sleep(20);
        }
    }

    /**
     * Prints the picker's items and the dialogs shown since the first shown ones.
     */
    private static void showPicker(int shown) {
        ItemList<FaceItem> items = EntryViewModel.facePickerItems;
        // The count comes from the static picker view's adapter, while the lines below come from
        // the view model's static list.
        System.out.println("  picker: " + Camera_View.itemListView.getAdapter().getCount() + " items");
        for (int i = 0; i < items.size() && i < 3; i++) {
            System.out.println("    " + items.get(i).getPath() + " (source type " + items.get(i).sourceType + ")");
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // subList(shown, size) keeps only the dialogs shown after the given count; every one is
        // cast to AlertDialog for its title and message.
        for (Dialog dialog : dialogs.subList(shown, dialogs.size())) {
            System.out.println("  dialog " + shadowOf((AlertDialog) dialog).getTitle() + ": "
                    + shadowOf((AlertDialog) dialog).getMessage() + (dialog.isShowing() ? "" : " (closed)"));
        }
    }

    /**
     * Lets the clock run, 50 ms a step, until the screen starts another activity.
     */
    private Intent waitForNextActivity(long millis) throws InterruptedException {
        // The ring is null on screens other than the splash, and the printing below is then
        // skipped.
        DonutProgress ring = current.findViewById(R.id.act_splash_progress);
        int lastShown = -1;
        for (long waited = 0; waited < millis; waited += 50) {
            idle(50);
            Thread.sleep(5);
            // The ring is printed only when its progress changes onto a multiple of 25, for
            // example 0, 25, 50, 75 and 100; a jump from 24 to 26 prints nothing.
            if (ring != null && ring.getProgress() != lastShown && ring.getProgress() % 25 == 0) {
                lastShown = ring.getProgress();
                System.out.println("  ring at " + lastShown);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            // Intents without a component, such as the permission request, are consumed and
            // skipped.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                return null;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // Only the main looper's virtual clock advances; work on other threads needs the real
        // sleeps the callers add.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void show(Activity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + ":");
        print(activity.getWindow().getDecorView(), "  ");
        if (activity instanceof Camera_View) {
            System.out.println("  processor: " + FSProcessor.captureDetectorState());
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Positive ids below 0x7f000000, such as View.generateViewId values, and NO_ID get no
        // name; other ids are looked up as resource entry names.
        String name = view.getId() > 0 && view.getId() < 0x7f000000 ? null
                : view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        // A horizontal list prints one summary line and returns, so its rows are never printed one
        // by one.
        if (view instanceof HorizontalListView) {
            HorizontalListView list = (HorizontalListView) view;
            int narrowest = Integer.MAX_VALUE;
            int pictures = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView row = list.getChildAt(i).findViewById(R.id.imageList);
                // The narrowest row image shows whether any row was laid out without width, and
                // pictures counts the rows whose image holds a drawable.
                narrowest = Math.min(narrowest, row.getWidth());
                pictures += row.getDrawable() == null ? 0 : 1;
            }
            System.out.println(indent + name + ": " + list.getAdapter().getCount() + " items, " + list.getChildCount()
                    + " rows" + (list.getChildCount() == 0 ? "" : ", narrowest image " + narrowest
                    + " px, " + pictures + " holding a picture"));
            return;
        } else if (view instanceof DonutProgress) {
            System.out.println(indent + name + ": ring at " + ((DonutProgress) view).getProgress());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + (name == null ? "" : " " + name)
                    + ": " + ((TextView) view).getText());
        } else if (name != null && !(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
