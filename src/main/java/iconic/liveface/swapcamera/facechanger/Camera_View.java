/*
 * Runs the face swap camera screen. onCreate builds the views, the GL camera preview and
 * FSProcessor, and starts a timer that sends the device orientation to the processor and rotates
 * the controls. FSProcessor reports how many faces it sees through updateFaceDetectedCount, and
 * that count fades a no-face hint in or out. Taps switch between live swap and photo swap modes
 * and pick faces from defaults, favorites, the gallery or an internet search; favorites are saved
 * or deleted through ImageFileStore. searchState, faceMode and the static paused flag carry state
 * between handlers, and onPause and onResume detach and reattach the camera, processor callbacks
 * and a local broadcast receiver.
 */
package iconic.liveface.swapcamera.facechanger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanrevex.labs.faceswaplive.FSProcessor;

import iconic.liveface.swapcamera.facechanger.customViews.EditTextBackEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BackEventListener;
import unnamed.BindingActivity;
import unnamed.CameraPreview;
import unnamed.DeviceOrientation;
import unnamed.DeviceUtils;
import unnamed.EntryActivityBinding;
import unnamed.EntryViewModel;
import unnamed.FaceItem;
import unnamed.FaceRecord;
import unnamed.FeaturesLoader;
import unnamed.FileSystemUtil;
import unnamed.ImageFileStore;
import unnamed.OrientationSensor;
import unnamed.PreferenceUtils;
import unnamed.ProfanityFilter;
import unnamed.ResultCallback;
import unnamed.SearchClient;
import unnamed.SharedState;
import unnamed.StringConstants;
import unnamed.ViewBinder;

/**
 * Activity bound to EntryViewModel that also takes callbacks from FSProcessor, CameraPreview
 * errors and the view model; the paired methods with and without a View argument do the same work,
 * apart from the extra ad load and logging in the View versions.
 */
public class Camera_View extends BindingActivity<EntryViewModel>
    implements FSProcessor.EntryViewCallbacks,
    CameraPreview.ErrorListener,
    EntryViewModel.EntryListener {

    // Watches the parent folder of a photo file and reports it to the view model once written
    static class FileWatcher {
        /**
         * Set to null once the watched file is closed; the anonymous observer reads and clears it
         * through FileWatcher.this.
         */
        FileObserver observer;
        private boolean watching = false;
        private final File file;
        private final EntryViewModel viewModel;
        private final FileWatchCallback callback;

        /**
         * Watching starts in the constructor, so a watcher is live as soon as it exists; the file
         * must have a parent folder, or getParentFile().getPath() fails.
         */
        public FileWatcher(File file, EntryViewModel viewModel, FileWatchCallback callback) {
            this.file = file;
            this.viewModel = viewModel;
            this.callback = callback;
            startWatching();
        }

        private void startWatching() {
            observer = new FileObserver(file.getParentFile().getPath()) {
                // Runs on the observer's own background thread, not the UI thread, so onPictureSaved
                // and the callback are called from there.
                @Override
                public void onEvent(int event, String path) {
                    // path is the entry name relative to the watched folder, and contains() also
                    // matches longer names, so a watch on img1.jpg also fires for img1.jpg.tmp.
                    if (event == FileObserver.CLOSE_WRITE && path.contains(FileWatcher.this.file.getName())) {
                        FileWatcher.this.viewModel.onPictureSaved(FileWatcher.this.file);
                    }
                    // The first close event of this file ends this watch and fires the callback,
                    // with or without a write, so each watcher reports at most once. Another
                    // file's close in the same folder leaves the watch running.
                    if ((event == FileObserver.CLOSE_WRITE || event == FileObserver.CLOSE_NOWRITE)
                            && path.contains(FileWatcher.this.file.getName())) {
                        FileWatcher.this.observer.stopWatching();
                        FileWatcher.this.observer = null;
                        FileWatcher.this.callback.onFileChanged();
                    }
                }
            };
            observer.startWatching();
        }

        public interface FileWatchCallback {
            void onFileChanged();
        }
    }

    /**
     * Posted to the main looper five seconds after startWatchdog. For each of the two native
     * models it asks FSProcessor whether it is loaded and, if not, calls the matching unpack
     * method with appContext and then FSProcessor.setup() again.
     */
    class ModelLoadTask implements Runnable {
        @Override
        public void run() {
            if (FSProcessor.isDlibLoaded()) {
                Log.d("FSL", " === dlib WAS loaded!");
            }
            else {
                Log.d("FSL", " === NO dlib loaded!");

                String debugText = "";
                File predictorFile = Camera_View.this.getFacePredictorFile();
                if (predictorFile.exists()) {
                    // fileMd5 returns null when the file cannot be read, and the concatenation
                    // then shows it as the text null.
                    String fileMD5 = fileMd5(predictorFile.getPath());
                    debugText += " - Dlib file: " + fileMD5 + " " +
                        (predictorFile.canRead() ? "r" : "-") +
                        (predictorFile.canWrite() ? "w" : "-") + " " +
                        predictorFile.getPath();
                }
                else {
                    debugText += " - Dlib file: does not exist!";
                }

                // setup() follows each unpack, so when both models are missing it runs twice in
                // one pass.
                FSProcessor.unpackDlibModelFile(appContext);
                FSProcessor.setup();
            }
            if (FSProcessor.isCascadeLoaded()) {
                Log.d("FSL", " === cascade WAS loaded!");
            }
            else {
                Log.d("FSL", " === NO cascade loaded!");
                FSProcessor.unpackOpenCVModelFile(appContext);
                FSProcessor.setup();
            }
        }
    }

    /**
     * Runs on the Timer thread, not the UI thread, so it only sends the orientation to FSProcessor
     * there and hands all view changes to runOnUiThread.
     */
    class OrientationPollTask extends TimerTask {
        @Override
        public void run() {
            // paused is static and set by onPause and onResume, so while the activity is in the
            // background each tick returns at once and the timer keeps running.
            if (paused) {
                return;
            }

            final DeviceOrientation orientation = orientationSensor.getDeviceOrientation();
            // The orientation goes to the static FSProcessor setter only once the processor
            // instance exists.
            if (processor != null) {
                FSProcessor.setDeviceOrientation(orientation.getValue());
            }

            // lastOrientation starts as Unknown, so the first tick that reads a real orientation
            // rotates the controls; later ticks touch the views only when the reading changes.
            if (orientation != lastOrientation) {
                lastOrientation = orientation;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyOrientation(orientation);
                    }
                });
            }
        }
    }

    /**
     * Ends the 500 ms fade-out from toggleSettings: hides the overlay, puts alpha back to 1 so the
     * overlay is not left transparent, and only now turns settingsOpen false.
     */
    class SettingsHideListener extends AnimatorListenerAdapter {
        @Override
        @SuppressLint("WrongConstant")
        public void onAnimationEnd(Animator animation) {
            settingsOverlay.setAlpha(1.0f);
            settingsOverlay.setVisibility(View.INVISIBLE);
            settingsOpen = false;
        }
    }

    /**
     * Ends the fade-in; settingsOpen becomes true only when the 500 ms animation finishes, while
     * settingsVisible was already set when it began.
     */
    class SettingsShowListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            settingsOverlay.setAlpha(1.0f);
            settingsOpen = true;
        }
    }

    /**
     * Static so other code can reach it through getAppContext(); set in onCreate and again in
     * onResume to the application context, not the activity.
     */
    public static Context appContext;
    private View rootView;
    private EntryActivityBinding binding;
    private ImageView swapButton;
    private ImageView facesButton;
    /**
     * Static view references are shared by every instance of this activity and keep pointing at
     * the views of the last bindViews call.
     */
    public static HorizontalListView itemListView;
    private ImageView photoModeButton;
    private ImageView maskModeButton;
    private ImageButton cameraSwitchButton;
    private ImageButton cameraButton;
    private ImageButton favoriteActionButton;
    private LinearLayout internetSearchGroup;
    private LinearLayout faceOptionsGroup;
    private EditTextBackEvent internetSearchEditText;
    private RelativeLayout faceOptionsLayout;
    /**
     * Created in onCreate before setupCamera, which passes it to CameraPreview.
     */
    private FSProcessor processor;
    private CameraPreview cameraController;
    public static ImageView noFaceOverlay;
    private ViewGroup settingsOverlay;
    private RelativeLayout topBarLayout = null;
    private Animation noFaceAnimation;

    private OrientationSensor orientationSensor;
    /**
     * fpsHandler and fpsCheckRunnable are created together on the first onResume and reused after
     * that; onPause and onResume remove a pending check before a new one is posted.
     */
    private Handler fpsHandler = null;
    private Runnable fpsCheckRunnable = null;


    /**
     * Created on the first search and reused; search results and failures both dismiss it.
     */
    private ProgressDialog searchDialog;


    /**
     * Intent action that messageReceiver listens for; the receiver is registered in onResume and
     * unregistered in onPause.
     */
    private static String broadcastAction = "LOCAL_BROADCAST_EVENT";
    /**
     * Two slots let a second capture be watched while the first file is still open; see
     * startFileWatch.
     */
    private FileWatcher pendingFileWatcher;
    private FileWatcher fileWatcher;
    /**
     * Request codes told apart in onActivityResult: 1 for the gallery pick, 2 for the face result
     * that carries vertices.
     */
    private static int importRequestCode = 1;
    private static int faceRequestCode = 2;
    /**
     * Public and static, read by OrientationPollTask on the timer thread; true between onPause and
     * the next onResume.
     */
    public static boolean paused = false;
    /**
     * noFaceRunnable is built once and reused. noFaceHandler is non-null while a fade is pending
     * or has run, and that is the flag that keeps updateNoFaceAnimation from scheduling another.
     */
    private Runnable noFaceRunnable;
    private Handler noFaceHandler;
    /**
     * Loaded by showHeartFavorites and onTakePictureClick(View); its listener shows the ad as soon
     * as a load finishes.
     */
    private InterstitialAd interstitialAd;

    public static Context getAppContext() {
        return appContext;
    }
    /**
     * Device tier from DeviceUtils, set in onCreate; setupCamera treats 1 and 2 as the lower tiers
     * and any other value as the top one.
     */
    public int deviceSpeed;
    /**
     * Builds the path from the app data folder and the predictor file name in resources; the file
     * may not exist, so callers check.
     */
    private File getFacePredictorFile() {
        return new File(FileSystemUtil.getDataDir(appContext).getPath() + File.separator + getString(R.string.file_face_predictor));
    }

    /**
     * Streams the file in 1024-byte blocks into an MD5 digest and returns it as lowercase hex, 32
     * characters for the 16 digest bytes. Any exception, such as a missing file, is swallowed and
     * the result stays null; the stream is closed in finally either way.
     */
    public static String fileMd5(String fileName) {
        String result = null;
        InputStream is = null;
        byte[] buffer = new byte[1024];
        int read = 0;
        try{
            is = new FileInputStream(fileName);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // read starts at 0 so the loop is entered; a read of 0 bytes adds nothing, and the
            // loop ends only on -1 at end of stream.
            while(read != -1){
                read = is.read(buffer);
                if(read > 0) {
                    md5.update(buffer, 0, read);
                }
            }
            result = toHex(md5.digest());
        }catch (Exception ignored){
        }finally{
            if (is != null){
                try{
                    is.close();
                }catch (Exception ignored) {}
            }
        }
        return result;
    }

    /**
     * Each byte is masked to 0..255 and offset by 0x100, so Integer.toString always gives three
     * hex digits, and the leading 1 is cut off to keep leading zeros: byte 10 gives 0x10a, then
     * "10a", then "0a"; byte -1 gives 0x1ff, then "ff".
     */
    private static String toHex(byte[] input) {
        String result = "";
        for (byte b : input) {
            result += Integer.toString((b & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    private ImageFileStore faceStore;
    private SearchClient searchManager;
    private ProfanityFilter searchFilter;
    /**
     * Passed to SearchClient in onCreate. showError posts its dialog to the UI thread itself, so
     * the failure paths can call it directly.
     */
    public ResultCallback searchCallback = new ResultCallback() {
        @Override
        public void onFailed() {
            searchDialog.dismiss();
            showError(getString(R.string.error), getString(R.string.error_unknown));
        }

        @Override
        public void onResults(final List<FaceRecord> results) {
            // An empty list counts as no results and shows the no-results error, leaving the face
            // picker as it was.
            if (results.size() == 0) {
                searchDialog.dismiss();
                showError(getString(R.string.error), getString(R.string.error_no_results));
            }
            else {
                // Non-empty results go to the view model on the main looper, and the dialog is
                // dismissed in the same posted step.
                new Handler(getBaseContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        searchDialog.dismiss();
                        Camera_View.this.mBinding.setFaceItems(results);

                    }
                });
            }

        }
    };
    @SuppressLint("WrongConstant")
    private void bindViews(Context appContext) {
        swapButton = (ImageView) findViewById(R.id.swapButton);
        facesButton = (ImageView) findViewById(R.id.facesButton);
        photoModeButton = (ImageView) findViewById(R.id.photoModeButton);
        maskModeButton = (ImageView) findViewById(R.id.maskModeButton);
        itemListView = (HorizontalListView) findViewById(R.id.dataitemview);
        cameraSwitchButton = (ImageButton) findViewById(R.id.cameraSwitchButton);
        cameraButton = (ImageButton) findViewById(R.id.cameraButton);
        favoriteActionButton = (ImageButton) findViewById(R.id.favoriteActionButton);
        favoriteActionButton.setVisibility(View.GONE);

        internetSearchGroup = (LinearLayout) findViewById(R.id.layoutGroupInternetSearch);
        faceOptionsGroup = (LinearLayout) findViewById(R.id.layoutGroupFaceButtonOptions);
        internetSearchEditText = (EditTextBackEvent) findViewById(R.id.internetSearchEditText);
        // setupInternetSearch also creates searchFilter, so no search can run before bindViews.
        setupInternetSearch();
        
        faceOptionsLayout = (RelativeLayout) findViewById(R.id.relativeLayoutFaceOptions);
        topBarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutTopBar);
        noFaceOverlay = (ImageView) findViewById(R.id.overlayNoFaceDetected);
        settingsOverlay = (ViewGroup) findViewById(R.id.overlaySettings);
        settingsOverlay.setVisibility(View.INVISIBLE);

        // Both flags are forced false here, overriding their true starting values, so the first
        // toggle opens the overlay.
        settingsOpen = false;
        settingsVisible = false;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // The preference decides only whether a face mode is applied now; both branches start the
        // watchdog.
        boolean showFirstRun = PreferenceUtils.getBooleanPref(appContext, "PREF_SHOW_CHOOSE_MODE_SCREEN",
            PreferenceUtils.DEFAULT_SHOW_CHOOSE_MODE.booleanValue());

        if (showFirstRun) {
            enterDefaultMode();
        }
        else {
            startWatchdog();
        }
    }
    /**
     * Maps the polled orientation to a rotation and a scale for the controls, since onResume locks
     * the activity to portrait. LandscapeLeft gives 90 degrees at scale 0.8, LandscapeRight -90 at
     * 0.8, upside down 180 at full size; any other value, Unknown included, gives 0 at full size.
     */
    private void applyOrientation(DeviceOrientation orientation) {
        float imageScale = 1.0f;
        int imageRotation = 0;
        switch (orientation) {
        case UIDeviceOrientationPortrait:
            imageScale = 1.0f;
            imageRotation = 0;
            break;

        case UIDeviceOrientationLandscapeLeft:
            imageScale = 0.8f;
            imageRotation = 90;
            break;

        case UIDeviceOrientationLandscapeRight:
            imageScale = 0.8f;
            imageRotation = -90;
            break;

        case UIDeviceOrientationPortraitUpsideDown:
            imageScale = 1.0f;
            imageRotation = 180;
            break;

        default:
            imageRotation = 0;
            imageScale = 1.0f;
            break;
        }

        facesButton.setRotation(imageRotation);
        maskModeButton.setRotation(imageRotation);
        photoModeButton.setRotation(imageRotation);

        // Only the photo and mask mode buttons are scaled; the other controls are rotated at full
        // size.
        maskModeButton.setScaleX(imageScale);
        maskModeButton.setScaleY(imageScale);
        photoModeButton.setScaleX(imageScale);
        photoModeButton.setScaleY(imageScale);

        swapButton.setRotation(imageRotation);
        cameraSwitchButton.setRotation(imageRotation);
        cameraButton.setRotation(imageRotation);
        noFaceOverlay.setRotation(imageRotation);
    }
    /**
     * Keeps at most two watchers: fileWatcher when it is free, otherwise pendingFileWatcher, which
     * a third capture in a row overwrites. Each callback clears only the slot it was stored in,
     * once its file is closed.
     */
    private void startFileWatch(File file) {
        if (fileWatcher == null) {
            fileWatcher = new FileWatcher(file, getBinding(), new FileWatcher.FileWatchCallback() {
                @Override
                public void onFileChanged() {
                    fileWatcher = null;
                }
            });
        }
        else {
            pendingFileWatcher = new FileWatcher(file, getBinding(), new FileWatcher.FileWatchCallback() {
                @Override
                public void onFileChanged() {
                    pendingFileWatcher = null;
                }
            });
        }
    }
    /**
     * Writes the bitmap as a temporary image through FileSystemUtil; onBackRequested is the
     * caller.
     */
    private void saveBitmap(String filename, Bitmap bitmap, float[] facePoints) {

        if (facePoints == null) {
            facePoints = faceStore.loadVertices("default");
        }
        FileSystemUtil.saveTempImage(appContext, bitmap);
    }
    @SuppressLint("WrongConstant")
    private void setFaceMode(int faceSwapMode) {
        faceMode = faceSwapMode;

        if (faceSwapMode == FSProcessor.AppMode.SwapPhoto) {
            maskModeButton.setVisibility(View.VISIBLE);
            photoModeButton.setVisibility(View.VISIBLE);
            favoriteActionButton.setVisibility(View.GONE);
            faceOptionsLayout.setVisibility(View.VISIBLE);

            FSProcessor.setFaceSwapMode(FSProcessor.AppMode.SwapPhoto);
            swapButton.setImageResource(R.drawable.icon_mode_swap);
            facesButton.setImageResource(R.drawable.icon_mode_faces_hover);
            photoModeButton.setImageResource(R.drawable.icon_mode_photo_hover);
            maskModeButton.setImageResource(R.drawable.icon_mode_mask);
            // importing is toggled, not set, so every SwapPhoto call flips it, the replay from
            // onResume included; live mode always resets it to false.
            mBinding.importing.set(!mBinding.importing.get());
        }

        if (faceSwapMode == FSProcessor.AppMode.SwapLive) {
            maskModeButton.setVisibility(View.GONE);
            photoModeButton.setVisibility(View.GONE);
            favoriteActionButton.setVisibility(View.GONE);
            faceOptionsLayout.setVisibility(View.GONE);

            FSProcessor.setFaceSwapMode(FSProcessor.AppMode.SwapLive);
            swapButton.setImageResource(R.drawable.icon_mode_swap_hover);
            facesButton.setImageResource(R.drawable.icon_mode_faces);
            mBinding.importing.set(false);
        }
        // The hint is refreshed after each mode change because the number of faces it needs is 1
        // in photo modes and 2 in live mode.
        updateNoFaceIcon(faceSwapMode);
        updateNoFaceAnimation();
        TextView noFavoritesText = (TextView) findViewById(R.id.noFavoritesLabel);
        noFavoritesText.setVisibility(View.GONE);
    }
    /**
     * Builds CameraPreview on the GL surface and sizes capture by device tier: tier 1 runs at 10
     * fps and tier 2 at 15 fps, both at 480 by 640; any other tier runs at 30 fps and 720 by 1280
     * with a second averaging value of 0.7 instead of 0.9. processor and orientationSensor must
     * already exist.
     */
    private void setupCamera(Context applicationContext) {
        cameraController = new CameraPreview((GLSurfaceView) findViewById(R.id.act_entry_glsurfview), processor, orientationSensor, applicationContext);

        int imageWidth;
        int imageHeight;
        if (deviceSpeed == 1) {
            cameraController.setTargetFps(10.f);
            FSProcessor.setFaceAveragingParams(0.5f, 0.9f);
            imageHeight = 640;
            imageWidth = 480;
        }
        else if (deviceSpeed == 2) {
            cameraController.setTargetFps(15.f);
            FSProcessor.setFaceAveragingParams(0.5f, 0.9f);
            Log.d("FSL", " - setting FPS to 15 onPause ");
            imageHeight = 640;
            imageWidth = 480;
        }
        else {
            cameraController.setTargetFps(30.f);
            FSProcessor.setFaceAveragingParams(0.5f, 0.7f);
            imageHeight = 1280;
            imageWidth = 720;
        }

        // setViewSize takes height first and setImageSize takes width first, so the top tier calls
        // them with (1280, 720) and (720, 1280).
        cameraController.setViewSize(imageHeight, imageWidth);
        FSProcessor.setImageSize(imageWidth, imageHeight);
    }
    /**
     * Handles the faceRequestCode result: stores the current photo and its vertices under the
     * photo name, closes settings, and loads the texture only when both writes report success.
     */
    private void saveImportedFace(Intent data) {
        // The vertices arrive as an extra on the result for faceRequestCode.
        float[] facePoints = data.getFloatArrayExtra("vertices");
        String photoName = cameraController.getPhotoName();
        boolean savedFace = faceStore.saveBitmap(photoName, cameraController.getPhotoBitmap(), FileSystemUtil.getFavoritesDir(appContext).getPath());
        boolean savedShape = faceStore.saveVertices(photoName, facePoints);
        hideSettings();

        if (savedFace && savedShape) {
            Log.println(Log.ASSERT, "faceSaved", "faceSaved");
            cameraController.loadPhotoTexture(photoName, cameraController.getPhotoBitmap(), processor, facePoints);
        }
        else {
            showError(getString(R.string.error), getString(R.string.error_bad_image));
        }
    }

    /**
     * Live mode, which needs two faces, gets icon_find_faces; every other mode gets
     * icon_find_face.
     */
    private void updateNoFaceIcon(int mode) {
        if (mode == FSProcessor.AppMode.SwapLive) {
            noFaceOverlay.setImageResource(R.drawable.icon_find_faces);
        }
        else {
            noFaceOverlay.setImageResource(R.drawable.icon_find_face);
        }
    }
    private Timer orientationTimer = null;
    private TimerTask orientationTask = null;
    private void startOrientationPolling() {
        // Non-daemon timer, cancelled in onDestroy. The first run comes after 1000 ms, then one
        // every 500 ms at a fixed rate, so a delayed run is followed by quick catch-up runs.
        orientationTimer = new Timer(false);
        orientationTask = new OrientationPollTask();
        orientationTimer.scheduleAtFixedRate(orientationTask, 1000, 500);
    }
    /**
     * Called once from bindViews on either branch. The model check is posted to the main looper,
     * so ModelLoadTask and its unpacking run on the UI thread five seconds later; the service
     * started here is stopped in onBackPressed.
     */
    private void startWatchdog() {
        Log.println(Log.ASSERT, "setupWatchdogs", "true");
        (new Handler(appContext.getMainLooper())).postDelayed(new ModelLoadTask(), 5000);
        Intent serviceIntent = new Intent(this,MajiSatakli .class);
        startService(serviceIntent);
    }

    /**
     * Checks both model files in the data folder and shows one error dialog for each missing file,
     * so up to two dialogs can stack.
     */
    private void checkModelFiles() {
        String dataDirectory = FileSystemUtil.getDataDir(appContext).getPath();
        String[] fileNames = {
            getString(R.string.file_face_predictor),
            getString(R.string.file_opencv_model),
        };

        for (String fileName : fileNames) {
            File checkedFile = new File(dataDirectory + File.separator + fileName);
            if (!checkedFile.exists()) {
                showError(getString(R.string.error), getString(R.string.error_no_file_access));
            }
        }
    }

    /**
     * settingsOpen follows the end of each fade, settingsVisible follows the tap itself; the
     * no-face hint reads settingsVisible so it reacts at once.
     */
    private Boolean settingsOpen = true;
    private Boolean settingsVisible = true;
    private DeviceOrientation lastOrientation = DeviceOrientation.UIDeviceOrientationUnknown;
    @SuppressLint("WrongConstant")
    private void toggleSettings() {
        // Cancelling first keeps a fade still running from an earlier tap from competing with the
        // new one.
        settingsOverlay.animate().cancel();
        ImageButton btn = (ImageButton) findViewById(R.id.settingsButton);
        if (settingsOpen) {
            btn.setImageResource(R.drawable.icon_gear);
            settingsVisible = false;
            settingsOverlay.animate()
                    .alpha(0.0f)
                    .setDuration(500)
                    .setListener(new SettingsHideListener());
        }
        else {
            btn.setImageResource(R.drawable.icon_close);
            settingsVisible = true;
            settingsOverlay.setVisibility(View.VISIBLE);
            settingsOverlay.setAlpha(0.0f);
            settingsOverlay.animate()
                    .alpha(1.0f)
                    .setDuration(500)
                    .setListener(new SettingsShowListener());
        }
        // The hint is re-evaluated here because it is held back while settingsVisible is true.
        updateNoFaceAnimation();
    }

    @SuppressLint("WrongConstant")
    private void hideSettings() {
        settingsOverlay.animate().cancel();
        settingsVisible = false;
        settingsOverlay.setVisibility(View.INVISIBLE);
        ImageButton btn = (ImageButton) findViewById(R.id.settingsButton);
        btn.setImageResource(R.drawable.icon_gear);
        settingsOpen = false;
    }



    /**
     * Applies the shared default mode and starts model loading; reached only on the first-run
     * branch of bindViews.
     */
    private void enterDefaultMode() {
        setFaceMode(SharedState.faceSwapMode);
        startWatchdog();
    }

    /**
     * Reached when a result image loads while typing (state 1): drops focus and keyboard, moves
     * the search bar back to the top, and sets state 2, so that focusing the box again reopens
     * typing mode.
     */
    private void showInternetSearch() {
        internetSearchEditText.clearFocus();
        hideKeyboard();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) internetSearchGroup.getLayoutParams();
        params.topMargin = 0;
        internetSearchGroup.requestLayout();
        refreshTopBarDelayed();
        searchState = 2;
    }
    @SuppressLint("WrongConstant")
    private void closeInternetSearchView() {
        mBinding.loadDefaultFaces();
        faceOptionsGroup.setVisibility(View.VISIBLE);
        internetSearchGroup.setVisibility(View.GONE);
        refreshTopBarDelayed();
        searchState = 0;
    }

    @SuppressLint("WrongConstant")
    private void closeSearchAndHideKeyboard() {
        mBinding.loadDefaultFaces();
        faceOptionsGroup.setVisibility(View.VISIBLE);
        internetSearchGroup.setVisibility(View.GONE);
        hideKeyboard();
        refreshTopBarDelayed();
        searchState = 0;
    }
    /**
     * Wires the search box: the keyboard's search or done key runs the search, the IME back event
     * backs out according to searchState, and gaining focus in state 2 returns to typing.
     */
    private void setupInternetSearch() {
        internetSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        internetSearchEditText.setInputType(
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        internetSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE) {
                    onInternetDoSeachClick();
                    handled = true;
                }
                // Returning false for other actions leaves them to the text view's default
                // handling.
                return handled;
            }
        });

        internetSearchEditText.setOnEditTextImeBackListener(new BackEventListener() {
            @Override
            public void onTextCommitted(EditTextBackEvent view, String text) {
                onInternetBackClick();
            }
        });

        internetSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only state 2 reopens typing on focus; in state 1 the box already has focus from
                // showKeyboard.
                if (hasFocus && searchState == 2) {
                    onInternetClick();
                }
            }
        });
        searchFilter = new ProfanityFilter(appContext);
    }
    @SuppressLint("WrongConstant")
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        internetSearchEditText.requestFocus();
        imm.showSoftInput(internetSearchEditText, InputMethodManager.SHOW_FORCED);

    }

    @SuppressLint("WrongConstant")
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(internetSearchEditText.getWindowToken(), 0);
   }
    /**
     * Schedules or cancels the no-face hint from detectedFaceCount, faceMode and settingsVisible.
     * With settings closed in live mode, 1 face makes the hint fade in a second later, while 2
     * faces cancel a running fade and any pending post.
     */
    @SuppressLint("WrongConstant")
    private void updateNoFaceAnimation() {
        Log.println(Log.ASSERT, "aaa", "devaaa");
        if (noFaceRunnable == null) {
            noFaceRunnable = new Runnable() {
                @Override
                public void run() {
                    fadeInNoFaceOverlay();
                }
            };
        }

        boolean galleryMode = faceMode != FSProcessor.AppMode.SwapLive;
        int minimumFaces = galleryMode ? 1 : 2;
        if (detectedFaceCount < minimumFaces
            && faceMode != FSProcessor.AppMode.None
            && !settingsVisible) {
            // The hint fades in after a short wait, unless one is already pending or shown.
            if (noFaceHandler == null) {
                noFaceHandler = new Handler(Looper.getMainLooper());
                noFaceHandler.postDelayed(noFaceRunnable, 1000);
            }
        }

        else {
            if (noFaceAnimation != null && noFaceAnimation.hasStarted()) {
                noFaceOverlay.clearAnimation();
                noFaceAnimation.cancel();
                noFaceAnimation = null;
            }
            if (noFaceHandler != null) {
                noFaceHandler.removeCallbacks(noFaceRunnable);
                noFaceHandler = null;
            }
        }
    }
    /**
     * Toggled by showFaceFavorites and showHeartFavorites; onFavoritesClick(View) reads it to
     * choose the next one.
     */
    public boolean favoritesShown = false;
    /**
     * 0 is closed, 1 is the search bar open for typing, 2 is search results shown; onPause and the
     * back handlers branch on it.
     */
    private int searchState = 0;
    @SuppressLint("WrongConstant")
    private void fadeInNoFaceOverlay() {
        Log.println(Log.ASSERT, "faceSwapMode==", "dev1");
        noFaceOverlay.setVisibility(View.INVISIBLE);
        noFaceAnimation = new AlphaAnimation(0.0f, 1.0f);
        noFaceAnimation.setInterpolator(new DecelerateInterpolator());
        noFaceAnimation.setDuration(500);
        noFaceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same thresholds as updateNoFaceAnimation: 2 faces in live mode and 1 in the
                // others, so live mode with 2 detected hides the hint again.
                int minimumFaces = 2;
                Log.println(Log.ASSERT, "faceSwapMode==", "dev2");
                noFaceOverlay.setVisibility(View.VISIBLE);
                if (faceMode != FSProcessor.AppMode.SwapLive) {
                    Log.println(Log.ASSERT, "faceSwapMode==", "not2");
                    minimumFaces = 1;
                }
                Log.println(Log.ASSERT, "currentFacesDetected==","" + detectedFaceCount);
                if (detectedFaceCount >= minimumFaces || faceMode == FSProcessor.AppMode.None) {
                    Log.println(Log.ASSERT, "currentFacesDetected==","true");
                    noFaceOverlay.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        noFaceOverlay.startAnimation(noFaceAnimation);
    }
    /**
     * Each background button only passes its fixed mode to FSProcessor; the View argument is not
     * read.
     */
    public void Auto(View view) {
        FSProcessor.setBackgroundColorMode(FSProcessor.BackgroundColorMode.BackgroundColorModeAuto);
    }
    public void Black(View view) {
        FSProcessor.setBackgroundColorMode(FSProcessor.BackgroundColorMode.BackgroundColorModeBlack);
    }
    public void White(View view) {
        FSProcessor.setBackgroundColorMode(FSProcessor.BackgroundColorMode.BackgroundColorModeWhite);
    }

    @Override
    protected Class<EntryViewModel> getBindingClass() {
        return EntryViewModel.class;
    }

    @Override
    public void onEffectSelected(int type) {
        FSProcessor.setFaceSwapMode(type);
    }

    @Override
    public void onImageLoaded(final Bitmap bitmap, final String name) {
        Log.println(Log.ASSERT, "errorload5", "not detected....");
        if (this.searchState == 1) {
            Log.println(Log.ASSERT, "errorload6", "not detected....");
            showInternetSearch();
        }
        cameraController.loadPhotoTexture(name, bitmap, processor, faceStore.loadVertices(name));
        updateFavoriteButton();
    }

    @Override
    protected void onBindingCreated(EntryViewModel bindingObject) {
        Log.println(Log.ASSERT, "aaaaaaaaa", "trueee");
        binding = ViewBinder.inflate(this, R.layout.camera_view);
        binding.setViewModel(bindingObject);
        rootView = binding.getRoot();
    }

    @Override
    public void showError(final String title, final String message) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(Camera_View.this);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setNegativeButton(R.string.dialog_OK, new DismissClickListener());
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            class DismissClickListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            }
        });
    }

    /**
     * Posts refreshTopBar one second later on the main looper; each change to the search bar
     * layout calls this.
     */
    public void refreshTopBarDelayed() {
        new Handler(getBaseContext().getMainLooper())
            .postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshTopBar();
                }
            }, 1000);
    }

    public void btnFaceMaskAll(View view) {
        // The mask modes are not in button order: the no-nose button sets the eyes-and-mouth mask.
        FSProcessor.setFaceFeaturesMaskMode(FSProcessor.FaceFeaturesMaskMode.FaceFeaturesMaskModeAll);
    }

    public void btnFaceMaskEyes(View view) {
        FSProcessor.setFaceFeaturesMaskMode(FSProcessor.FaceFeaturesMaskMode.FaceFeaturesMaskModeEyes);
    }

    public void btnFaceMaskNoNose(View view) {
        FSProcessor.setFaceFeaturesMaskMode(FSProcessor.FaceFeaturesMaskMode.FaceFeaturesMaskModeEyesMouth);
    }

    public void btnFaceMouth(View view) {
        FSProcessor.setFaceFeaturesMaskMode(FSProcessor.FaceFeaturesMaskMode.FaceFeaturesMaskModeMouth);
    }

    /**
     * Switching the top bar to GONE and back to VISIBLE in one pass makes it go through layout
     * again.
     */
    public void refreshTopBar() {
        runOnUiThread(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                topBarLayout.setVisibility(View.GONE);
                topBarLayout.setVisibility(View.VISIBLE);

            }
        });
    }
    @Override
    public void onBackRequested() {
        Bitmap photoBitmap = cameraController.getPhotoBitmap();
        String photoName = cameraController.getPhotoName();
        float[] faceShape = faceStore.loadVertices(photoName);
        if (faceShape == null) {
            faceShape = cameraController.getTargetLandmarks();
        }

        saveBitmap(photoName, photoBitmap, faceShape);
    }

    @SuppressLint("WrongConstant")
    public void showHeartFavorites() {
        ImageView favoritesButton = (ImageView) findViewById(R.id.favoritesButton);
        interstitialAd.loadAd();
        favoritesButton.setImageResource(R.drawable.icon_sm_heart);
        TextView noFavoritesText = (TextView) findViewById(R.id.noFavoritesLabel);
        noFavoritesText.setVisibility(View.GONE);
        mBinding.loadDefaultFaces();
        favoritesShown = false;
    }

    /**
     * Shows saved favorites in the picker; loadFavorites also handles the empty label.
     */
    public void showFaceFavorites() {
        ImageView favoritesButton = (ImageView) findViewById(R.id.favoritesButton);
        favoritesButton.setImageResource(R.drawable.icon_sm_faces);

        loadFavorites();
        favoritesShown = true;
    }
    /**
     * Fill and fit choose the aspect fill or aspect fit scaling FSProcessor uses for the face
     * photo.
     */
    public void faceFill(View view) {
        FSProcessor.setFacePhotoFillMode(FSProcessor.FSFillMode.FSFillModeAspectFill);
    }

    public void faceFit(View view) {
        FSProcessor.setFacePhotoFillMode(FSProcessor.FSFillMode.FSFillModeAspectFit);
    }

    @SuppressLint("WrongConstant")
    public void loadFavorites() {
        List<File> items = FileSystemUtil.getFavoriteImages(getAppContext());
        Log.d("FSL", "Got " + items.size() + " favorites");
        TextView noFavoritesText = (TextView) findViewById(R.id.noFavoritesLabel);
        if (items.size() > 0) {
            noFavoritesText.setVisibility(View.GONE);
        }
        else {
            noFavoritesText.setVisibility(View.VISIBLE);
        }
        mBinding.setFavoriteFiles(items);
    }

    @SuppressLint("WrongConstant")
    public void updateFavoriteButton() {
        favoriteActionButton.setVisibility(View.GONE);
        if (mBinding.getSelectedItem() != null) {
            if (mBinding.getSelectedItem().sourceType == 2) {
                favoriteActionButton.setImageResource(R.drawable.icon_delete);
                favoriteActionButton.setVisibility(View.VISIBLE);
            }
            if (mBinding.getSelectedItem().sourceType == 3 || mBinding.getSelectedItem().sourceType == 4) {
                favoriteActionButton.setImageResource(R.drawable.icon_heart);
                favoriteActionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the current photo into the favorites folder and saves its stored vertices under the
     * same name again; only the result of the bitmap write decides which dialog shows, both built
     * through showError.
     */
    public void saveFavorite() {
        Bitmap photoBitmap = cameraController.getPhotoBitmap();
        String photoName = cameraController.getPhotoName();
        float[] faceShape = faceStore.loadVertices(photoName);
        boolean isSaved = faceStore.saveBitmap(photoName, photoBitmap, FileSystemUtil.getFavoritesDir(appContext).getPath());
        faceStore.saveVertices(photoName, faceShape);
        if (isSaved) {
            showError(getString(R.string.favorite_saved), getString(R.string.favorite_saved));
        }
        else {
            showError(getString(R.string.error), getString(R.string.error_unknown));
        }
    }

    /**
     * The deletion itself runs inside the argument of the second log call, so removing that log
     * line would stop favorites from being deleted. The list is then reloaded from disk.
     */
    public void deleteFavorite() {
        Log.println(Log.ASSERT, "favoritedelpath",  FileSystemUtil.getFavoritesDir(appContext).getPath());
        Log.println(Log.ASSERT, "faceDeletedmmm",  "" + faceStore.deleteBitmap(cameraController.getPhotoName(), FileSystemUtil.getFavoritesDir(appContext).getPath()));

        loadFavorites();
        showError(getString(R.string.favorite_deleted), getString(R.string.favorite_deleted));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == importRequestCode && resultCode == RESULT_OK && data != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(data.getData(), filePathColumn, null, null, null);

            if (cursor != null) {

                // Only the first row is read, and the column index is looked up by name.
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String filePath = "file://" + cursor.getString(columnIndex);

                cursor.close();

                FaceItem newItem = new FaceItem(filePath);
                newItem.sourceType = 4;
                mBinding.selectItem(newItem);
            }
            else {
                showError(getString(R.string.error), getString(R.string.error_unknown));
            }
        }
        else if (requestCode == faceRequestCode && resultCode == RESULT_OK && data != null) {
            saveImportedFace(data);
        }
    }

    @Override
    public void onBackPressed() {
        Intent serviceIntent = new Intent(this,MajiSatakli .class);
        stopService(serviceIntent);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is showing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.camera_view);

        interstitialAd = new InterstitialAd(Camera_View.this, StringConstants.interstitialPlacementId);

        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        appContext = getApplicationContext();
        new FeaturesLoader().fetchFeatures(appContext);
        deviceSpeed = DeviceUtils.getDeviceTier(appContext);
        orientationSensor = new OrientationSensor(this);
        searchManager = new SearchClient(searchCallback);
        faceStore = new ImageFileStore(this);
        processor = new FSProcessor(this);
        FSProcessor.setDeviceSpeed(deviceSpeed);
        // setup() runs here once and again in ModelLoadTask for each model that has not loaded
        // yet.
        FSProcessor.setup();
        bindViews(appContext);
        setupCamera(appContext);
        checkModelFiles();
        mBinding.appContext = appContext;
        mBinding.loadDefaultFaces();

        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks map to the view model's facePickerItems by position, so that list must
                // match what itemListView shows.
                mBinding.selectItem(mBinding.facePickerItems.get(position));
            }
        });

        startOrientationPolling();

    }
    @Override
    protected void onDestroy() {
        // Cancels the orientation timer, which is non-daemon and would otherwise keep its thread
        // running.
        super.onDestroy();
        cameraController.onDestroy();
        orientationTimer.cancel();
    }
    public void onFaceClick(View view) {
        setFaceMode(FSProcessor.AppMode.SwapPhoto);
    }

    @SuppressLint("WrongConstant")
    public void onFavoriteActionClick(View view) {
        if (mBinding.getSelectedItem().sourceType == 2) {
            deleteFavorite();
            favoriteActionButton.setVisibility(View.GONE);
        }
        if (mBinding.getSelectedItem().sourceType == 3 || mBinding.getSelectedItem().sourceType == 4) {
            saveFavorite();
            favoriteActionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFavoritesClick() {

    }
    public void onFavoritesClick(View view) {
        if (favoritesShown) {
            showHeartFavorites();
        }
        else {
            showFaceFavorites();
        }
        Toast.makeText(appContext, "aaaaa", Toast.LENGTH_SHORT).show();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onImportClick() {
        TextView noFavoritesText = (TextView) findViewById(R.id.noFavoritesLabel);
        noFavoritesText.setVisibility(View.GONE);
        Intent imageChooseIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(imageChooseIntent, importRequestCode);
    }

    @SuppressLint("WrongConstant")
    public void onImportClick(View view) {
        TextView noFavoritesText = (TextView) findViewById(R.id.noFavoritesLabel);
        noFavoritesText.setVisibility(View.GONE);
        Intent imageChooseIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(imageChooseIntent, importRequestCode);
    }
    @Override
    public void onInternetBackClick() {
        this.searchManager.cancel();
        this.internetSearchEditText.setText("");
        if (searchState == 1) {
            closeSearchAndHideKeyboard();
        }
        else if (searchState == 2) {
            closeInternetSearchView();
        }
    }

    public void onInternetBackClick(View view) {
        this.searchManager.cancel();
        this.internetSearchEditText.setText("");
        if (searchState == 1) {
            closeSearchAndHideKeyboard();
        }
        else if (searchState == 2) {
            closeInternetSearchView();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onInternetClick() {
        faceOptionsGroup.setVisibility(View.GONE);
        internetSearchGroup.setVisibility(View.VISIBLE);
        TextView noFavoritesText = (TextView) findViewById(R.id.noFavoritesLabel);
        noFavoritesText.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) internetSearchGroup.getLayoutParams();
        float px = 101 * this.getBaseContext().getResources().getDisplayMetrics().density;
        params.topMargin = (int) px;
        internetSearchGroup.requestLayout();
        showKeyboard();
        searchState = 1;
    }

    @SuppressLint("WrongConstant")
    public void onInternetClick(View view) {
        faceOptionsGroup.setVisibility(View.GONE);
        internetSearchGroup.setVisibility(View.VISIBLE);
        TextView noFavoritesText = (TextView) findViewById(R.id.noFavoritesLabel);
        noFavoritesText.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) internetSearchGroup.getLayoutParams();
        float px = 101 * this.getBaseContext().getResources().getDisplayMetrics().density;
        params.topMargin = (int) px;
        internetSearchGroup.requestLayout();
        showKeyboard();
        searchState = 1;
    }

    @Override
    public void onInternetDoSeachClick() {
        if (searchDialog == null) {
            searchDialog = new ProgressDialog(this);
            searchDialog.setTitle(getText(R.string.searching));
            searchDialog.setMessage(getText(R.string.searching_for_images));
            searchDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Camera_View.this.searchManager.cancel();
                    dialog.dismiss();
                }
            });
        }

        String searchTerm = this.internetSearchEditText.getText().toString();

        if (searchTerm.length() != 0  ) {
            boolean containsProfanity = searchFilter.containsProfanity(searchTerm);
            if (!containsProfanity) {
                this.searchManager.search(searchTerm);
                searchDialog.show();
            }
            else {
                showError(getString(R.string.error), getString(R.string.error_no_results));
            }
        }
    }

    public void onInternetDoSeachClick(View view) {
        if (searchDialog == null) {
            searchDialog = new ProgressDialog(this);
            searchDialog.setTitle(getText(R.string.searching));
            searchDialog.setMessage(getText(R.string.searching_for_images));
            searchDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Camera_View.this.searchManager.cancel();
                    dialog.dismiss();
                }
            });
        }

        String searchTerm = this.internetSearchEditText.getText().toString();
        Log.println(Log.ASSERT, "searchTermmmm",  searchTerm);
        if (searchTerm.length() != 0  ) {
            boolean containsProfanity = searchFilter.containsProfanity(searchTerm);
            if (!containsProfanity) {
                Log.println(Log.ASSERT, "devsearch",  "false");
                this.searchManager.search(searchTerm);
                searchDialog.show();
            }
            else {
                Log.println(Log.ASSERT, "devsearch",  "true");
                showError(getString(R.string.error), getString(R.string.error_no_results));
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }
    ////Button Click For MaskMode
    public void onMaskModeClick(View view) {
        // Switches the processor to mask mode without changing faceMode, so the
        // setFaceMode(SwapPhoto) replay in onResume returns to plain photo mode.
        FSProcessor.setFaceSwapMode(FSProcessor.AppMode.SwapPhotoAsMask);
        photoModeButton.setImageResource(R.drawable.icon_mode_photo);
        maskModeButton.setImageResource(R.drawable.icon_mode_mask_hover);
    }
    @Override
    protected void onPause() {
        paused = true;
        Log.d("FSL", " ========= onPause =============");
        this.processor.setEntryViewCallback(null);
        this.cameraController.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        if (searchState == 1) {
            onInternetBackClick();
        }
        if (fpsCheckRunnable != null && fpsHandler != null) {
            fpsHandler.removeCallbacks(fpsCheckRunnable);
        }
        super.onPause();
    }
    public void onPhotoModeClick(View view) {
        FSProcessor.setFaceSwapMode(FSProcessor.AppMode.SwapPhoto);
        photoModeButton.setImageResource(R.drawable.icon_mode_photo_hover);
        maskModeButton.setImageResource(R.drawable.icon_mode_mask);
    }
    @Override
    @SuppressLint("WrongConstant")
    protected void onResume() {
        // Locks portrait, posts a one-off FPS check nine seconds later, reattaches listeners,
        // restarts the camera, registers the broadcast receiver and replays the last face mode.
        super.onResume();
        paused = false;
        Log.d("FSL", " ========= onResume =============");
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (fpsCheckRunnable != null && fpsHandler != null) {
            fpsHandler.removeCallbacks(fpsCheckRunnable);
        }
        // Create a new handler to schedule the check
        else {
            fpsHandler = new Handler(appContext.getMainLooper());
            // Start a runnable to check the current FPS once
            fpsCheckRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.d("FSL", String.format("Avg FPS: %.1f ", cameraController.fps));

                    // An average of 1 fps or less after nine seconds is logged as the camera not
                    // having started.
                    if (cameraController.fps <= 1) {
                        Log.d("FSL", " === NO CAMERA INIT");
                    }
                }
            };
        }
        // Schedule the FPS check to run 9 seconds later
        fpsHandler.postDelayed(fpsCheckRunnable, 9000);
        this.cameraController.setListener(this);
        this.mBinding.setListener(this);
        this.processor.setEntryViewCallback(this);
        // Pausing right before resuming gives the preview a full restart on every resume.
        this.cameraController.onPause();
        this.cameraController.onResume(false);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter(broadcastAction));
        appContext = getApplicationContext();
        // On the first resume faceMode is still None unless bindViews applied a mode, so nothing
        // is replayed.
        if (faceMode != FSProcessor.AppMode.None) {
            setFaceMode(faceMode);
        }


    }

    @Override
    public void onSettingsClick() {
        toggleSettings();
    }

    public void onSettingsClick(View view) {
        toggleSettings();
    }

    public void onSwapClick(View view) {
        setFaceMode(FSProcessor.AppMode.SwapLive);
    }

    public void onSwitchCameraClick(View view) {
        cameraController.restartPreview();
    }

    @Override
    public void onTakePictureClick() {
        if (cameraController != null) {
            File newFile = FileSystemUtil.newImageFile(this);
            startFileWatch(newFile);
            cameraController.setPhotoFile(newFile);
        }
    }


    /**
     * Only logs the message extra; registered for broadcastAction between onResume and onPause.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            Log.d("receiver", "Got message: " + message);
        }
    };
    /**
     * Same as onTakePictureClick(), with an ad load started first.
     */
    public void onTakePictureClick(View view) {
        if (cameraController != null) {
            interstitialAd.loadAd();
            File newFile = FileSystemUtil.newImageFile(this);
            startFileWatch(newFile);
            cameraController.setPhotoFile(newFile);
        }
    }

    @Override
    public void updateFaceDetectedCount(int count) {
        Log.println(Log.ASSERT, "facesDetectedcnt",  "" + count);
        detectedFaceCount = count;
        updateNoFaceAnimation();
    }
    /**
     * Set only by updateFaceDetectedCount; starts at 0, so the hint can appear before the first
     * report.
     */
    private int detectedFaceCount;
    /**
     * Last mode applied by setFaceMode; while it is None the hint stays off and onResume replays
     * no mode.
     */
    private int faceMode = FSProcessor.AppMode.None;
}
