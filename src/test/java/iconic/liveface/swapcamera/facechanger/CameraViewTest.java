/*
 * Drives Camera_View under Robolectric in a chosen face-swap mode and checks the result through
 * its views and through FSProcessor.captureDetectorState, a text of "key=value " pairs. Each test
 * builds a fresh activity with start or open, which grant permissions, register a back and a front
 * camera and set the static SharedState.faceSwapMode before setup runs onCreate. Renderer
 * callbacks go through onGlThread so they run on the GL thread, and timed UI work is advanced with
 * idle on the main looper. The picker is driven with tap, which sends touch events to its laid-out
 * children.
 */
package iconic.liveface.swapcamera.facechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevex.labs.faceswaplive.FSProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.CameraPreview;
import unnamed.EntryViewModel;
import unnamed.FileSystemUtil;
import unnamed.SharedState;

/**
 * The camera screen as Start opens it: live swap, photo swap with the face picker, effects,
 * settings and switching camera, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraViewTest {

    @Test
    public void liveSwapShowsHintWhenFramesFindNoFace() throws Exception {
        Camera_View a = start(2);
        CameraPreview preview = ReflectionHelpers.getField(a, "cameraController");
        View hint = a.findViewById(R.id.overlayNoFaceDetected);
        // The trailing space in "mode=2 " keeps the check from matching a longer value such as
        // "mode=20"; the dlib and cascade entries must both read 1 before any frame is fed.
        assertTrue(state(), state().contains("mode=2 ") && state().contains("dlib=1 cascade=1"));
        // With two faces reported, mode 2 has enough, so after 1.6 s of looper time the hint stays
        // invisible.
        FSProcessor.faceDetectedCountChanged(2);
        idle(1600);
        assertEquals(View.INVISIBLE, hint.getVisibility());

        // A surface must be created before the camera starts previewing, which the next line
        // checks.
        onGlThread(a, () -> preview.getRenderer().onSurfaceCreated(null, null));
        assertTrue(shadowOf(preview.camera).isPreviewing());
        // One preview frame of 640 × 480 × 3 / 2 = 460800 bytes, a 640×480 frame at 12 bits per
        // pixel; drawing it must raise the frame count to 1.
        shadowOf(preview.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        onGlThread(a, () -> preview.getRenderer().onDrawFrame(null));
        assertTrue(state(), state().contains("frames=1 "));
        // The renderer draws only once it knows its view size again after the resume.
        assertTrue(ReflectionHelpers.<Integer>getField(preview.getRenderer(), "viewWidth") > 0);
        // No faceDetectedCountChanged call follows the drawn blank frame, yet the hint must now
        // appear, so the frame's own result replaced the earlier count of two.
        idle(1600);
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    @Test
    public void watchdogUnpacksAModelThatFailedToLoad() throws Exception {
        Camera_View a = start(2);
        // The predictor lives in the app data dir under the name in the string resource; deleting
        // it before setup makes the dlib load fail.
        File predictor = new File(FileSystemUtil.getDataDir(a), a.getString(R.string.file_face_predictor));
        predictor.delete();
        FSProcessor.setup();
        assertFalse(FSProcessor.isDlibLoaded());
        // Five seconds of looper time give the watchdog room to unpack the file again and retry;
        // both the file and the load must be back.
        idle(5000);
        assertTrue(predictor.exists());
        assertTrue(FSProcessor.isDlibLoaded());
    }

    @Test
    public void photoSwapHandsTappedFaceToProcessor() throws Exception {
        Camera_View a = start(3);
        CameraPreview preview = ReflectionHelpers.getField(a, "cameraController");
        HorizontalListView picker = a.findViewById(R.id.dataitemview);
        assertEquals(EntryViewModel.facePickerItems.size(), picker.getAdapter().getCount());
        // Clearing the target first makes "target=0x0" mean no face has been handed over yet,
        // which the loop below polls for.
        FSProcessor.setTargetImage(null, 0, null);
        tap(picker, 0);
        // At most 60 rounds (3000 / 50) of 50 ms looper time, each with 20 ms of real sleep so
        // work on other threads can progress; it stops as soon as the target size changes.
        for (int waited = 0; waited < 3000 && state().contains("target=0x0"); waited += 50) {
            idle(50);
            Thread.sleep(20);
        }
        // Each row is laid out wide enough to show its face, and holds it once loaded.
        ImageView row = picker.getChildAt(0).findViewById(R.id.imageList);
        assertTrue("row width " + row.getWidth(), row.getWidth() > 64);
        assertNotNull(row.getDrawable());
        // Item 0 must be the bundled faces/bg1.jpg, and the processor's target must have exactly
        // that bitmap's width and height.
        assertTrue(preview.getPhotoName().endsWith("faces/bg1.jpg"));
        assertTrue(state(), state().contains("target=" + preview.getPhotoBitmap().getWidth() + "x"
                + preview.getPhotoBitmap().getHeight()));
        // The mask button moves the processor to mode 4 and the photo button back to 3.
        a.findViewById(R.id.maskModeButton).performClick();
        assertTrue(state(), state().contains("mode=4 "));
        a.findViewById(R.id.photoModeButton).performClick();
        assertTrue(state(), state().contains("mode=3 "));
    }

    @Test
    public void effectItemsSetModesSixToTenWithoutLoadingAnImage() {
        Camera_View a = start(3);
        HorizontalListView picker = a.findViewById(R.id.dataitemview);
        // Effect items sit seven places after their mode: mode 6 is item 13 and mode 10 item 17,
        // so all five must be laid out for tap to reach them.
        for (int mode = 6; mode <= 10; mode++) {
            tap(picker, mode + 7);
            assertTrue(state(), state().contains("mode=" + mode + " "));
        }
        // After 500 ms no photo name is set, so choosing an effect loads no face image.
        idle(500);
        assertNull(ReflectionHelpers.<CameraPreview>getField(a, "cameraController").getPhotoName());
    }

    @Test
    public void settingsOverlayFadesAndSetsProcessorModes() {
        Camera_View a = start(3);
        View overlay = a.findViewById(R.id.overlaySettings);
        View gear = a.findViewById(R.id.settingsButton);
        // The first gear click starts a fade-in: the overlay is visible at once but its alpha
        // stays below 1 until 600 ms of looper time pass.
        gear.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(overlay.getAlpha() < 1f);
        idle(600);
        assertEquals(1f, overlay.getAlpha(), 0f);
        // Each button changes the value the one before it left.
        String[][] buttons = {{"Black", "background=1"}, {"White", "background=2"}, {"Auto", "background=0"},
            {"Fit", "fill=1"}, {"Fill", "fill=0"},
            {"Eyes", "mask=3"}, {"No nose", "mask=1"}, {"Mouth", "mask=2"}, {"All", "mask=0"}};
        // Buttons are found by exact label; the trailing space in each check keeps, say, "fill=1 "
        // from matching a longer value.
        for (String[] button : buttons) {
            withText(overlay, button[0]).performClick();
            assertTrue(button[0] + ": " + state(), state().contains(button[1] + " "));
        }
        // A second click fades the overlay out: it stays VISIBLE during the fade and turns
        // INVISIBLE once it ends.
        gear.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        idle(600);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void switchRestartsPreviewOnOtherCamera() throws Exception {
        Camera_View a = start(2);
        CameraPreview preview = ReflectionHelpers.getField(a, "cameraController");
        // Kept aside because the switch replaces preview.camera.
        Camera front = preview.camera;
        // The screen opens on id 1, the front camera registered in open.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        a.findViewById(R.id.cameraSwitchButton).performClick();
        // The old camera must be released before id 0 is opened, and the state must then report
        // camera=0.
        assertTrue(shadowOf(front).isReleased());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(state(), state().contains("camera=0 "));
        // The new camera previews only once a surface is created again.
        onGlThread(a, () -> preview.getRenderer().onSurfaceCreated(null, null));
        assertTrue(shadowOf(preview.camera).isPreviewing());
    }

    @Test
    public void destroyEndsTheOrientationTimer() {
        // Uses open instead of start so the controller is kept and destroy can be called.
        ActivityController<Camera_View> screen = open(2).setup();
        Timer timer = ReflectionHelpers.getField(screen.get(), "orientationTimer");
        screen.destroy();
        // Timer.schedule throws IllegalStateException once the timer is cancelled, so this proves
        // destroy cancelled the orientation timer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }

    /**
     * The find-face hint: mode 2 needs two faces, other modes one; mode 1 and open settings never
     * show it.
     */
    @Test
    public void hintShowsOnlyWithTooFewFacesForTheMode() {
        assertTrue(hintShown(2, 1, false));
        assertTrue(hintShown(3, 0, false));
        assertFalse(hintShown(3, 1, false));
        assertFalse(hintShown(1, 0, false));
        assertFalse(hintShown(3, 0, true));
    }

    /**
     * Opens a fresh screen in the mode, optionally opens settings, reports the face count and
     * answers whether the hint shows after 1.6 s of looper time.
     */
    private static boolean hintShown(int mode, int faces, boolean settingsOpen) {
        Camera_View a = start(mode);
        if (settingsOpen) {
            a.findViewById(R.id.settingsButton).performClick();
        }
        FSProcessor.faceDetectedCountChanged(faces);
        idle(1600);
        return a.findViewById(R.id.overlayNoFaceDetected).getVisibility() == View.VISIBLE;
    }

    /**
     * Opens Camera_View in the mode Start sets, permissions granted, on a device with a back (0)
     * and a front (1) camera.
     */
    private static Camera_View start(int mode) {
        // setup runs create, start and resume, so the camera preview and renderer exist when this
        // returns.
        return open(mode).setup().get();
    }

    private static ActivityController<Camera_View> open(int mode) {
        // Granted before the activity is built, so onCreate already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // In Camera.CameraInfo facing 0 is back and 1 is front; here each camera's id equals its
        // facing.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // A static field, so every test must set it again before setup.
        SharedState.faceSwapMode = mode;
        return Robolectric.buildActivity(Camera_View.class);
    }

    private static String state() {
        // Answers the processor's state text; the asserts search it for substrings.
        return FSProcessor.captureDetectorState();
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within the given time while advancing the clock; idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the renderer callback on the GL thread, as the device does, then delivers what it
     * posted to the main thread.
     */
    private static void onGlThread(Camera_View a, Runnable callback) throws InterruptedException {
        // The latch lets the test thread wait for the GL thread; the await fails the test after 5
        // s.
        CountDownLatch done = new CountDownLatch(1);
        ((GLSurfaceView) a.findViewById(R.id.act_entry_glsurfview)).queueEvent(() -> {
            callback.run();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Runs what the callback posted to the main looper.
        idle(0);
    }

    private static View withText(View view, String text) {
        // Depth-first search for the first TextView whose text is exactly equal; null when none
        // matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The condition is false for views that are not groups, so leaves end the search there.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger down and up on the picker's item n. */
    private static void tap(HorizontalListView picker, int n) {
        // getChildAt counts only laid-out children, so item n must be on screen.
        View item = picker.getChildAt(n);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the picker sees a short tap.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
