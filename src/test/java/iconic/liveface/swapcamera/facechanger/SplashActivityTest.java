/*
 * Drives SplashActivity under Robolectric through its start-up paths and checks the outcome of
 * each. Each test writes the remote key=value file, grants or refuses permissions, builds the
 * activity, then uses waitForStart to run the main looper until Start is launched or a dialog
 * appears. setUp runs before each test: it deletes both model files and blanks the three
 * StringConstants fields, so a test begins with nothing unpacked and no remote value read. The
 * assertions compare the written files, the ring's progress, the copied remote values and whether
 * the splash finishes.
 */
package iconic.liveface.swapcamera.facechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import iconic.liveface.swapcamera.facechanger.ads.Start;
import iconic.liveface.swapcamera.facechanger.customViews.DonutProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.FileSystemUtil;
import unnamed.StringConstants;

/**
 * Start-up: permissions, model unpack with the ring, remote values, update dialog, Start.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The refusal test grants only the first two of these three, so the third stays denied.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Application app;
    /**
     * Both model files live in the app data dir under names taken from string resources; a file
     * that exists counts as already unpacked.
     */
    private File predictor;
    private File cascade;
    /**
     * The installed version code: the remote file gets this value for no update, or this value
     * plus one to trigger the update dialog.
     */
    private int installed;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        predictor = new File(FileSystemUtil.getDataDir(app), app.getString(R.string.file_face_predictor));
        cascade = new File(FileSystemUtil.getDataDir(app), app.getString(R.string.file_opencv_model));
        predictor.delete();
        cascade.delete();
        installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // These are static fields that the activity fills from the remote file; resetting them
        // stops a value from an earlier test from making a later assertion pass.
        StringConstants.interstitialPlacementId = "";
        StringConstants.nativeAdPlacementId = "";
        StringConstants.latestVersionCode = "";
    }

    @Test
    public void grantedPermissionsUnpackModelsReadRemoteValuesAndOpenStart() throws Exception {
        writeRemote(installed);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The permission request made during setup is recorded on the shadow activity; its array
        // holds what the splash asked for.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // new int[3] holds three zeros, and 0 is PackageManager.PERMISSION_GRANTED, so all three
        // results read as granted.
        splash.onRequestPermissionsResult(189, asked, new int[3]);

        Intent next = waitForStart(splash);
        assertEquals(Start.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(predictor.length() > 0 && cascade.length() > 0);
        // The ring reaches 100 only once unpacking has run to the end.
        assertEquals(100, ((DonutProgress) splash.findViewById(R.id.act_splash_progress)).getProgress());
        // fb_init maps to interstitialPlacementId, fb_native to nativeAdPlacementId and
        // versioncode to latestVersionCode, as written by writeRemote.
        assertEquals("inter-1", StringConstants.interstitialPlacementId);
        assertEquals("native-1", StringConstants.nativeAdPlacementId);
        assertEquals(String.valueOf(installed), StringConstants.latestVersionCode);
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseImageOpensTheStorePage() throws Exception {
        // With an installed code of 5, for example, the remote code is 6, which counts as a newer
        // version.
        writeRemote(installed + 1);
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Null here means the update dialog stopped the wait, not that time ran out: the next
        // lines find it showing.
        assertNull(waitForStart(splash));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.updateImag).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("?id=" + app.getPackageName()));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void withoutNetworkStartOpensWithoutRemoteValues() throws Exception {
        writeRemote(installed + 1);
        // With no active network the remote file is not read, so the newer code has no effect and
        // latestVersionCode keeps the empty value from setUp.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(Start.class.getName(), waitForStart(splash).getComponent().getClassName());
        assertEquals("", StringConstants.latestVersionCode);
    }

    @Test
    public void modelFilesAlreadyThereAreNotUnpackedAgain() throws Exception {
        writeRemote(installed);
        // The content "kept" proves after the run that the file was not overwritten by an unpack.
        Files.write(predictor.toPath(), "kept".getBytes());
        Files.write(cascade.toPath(), "kept".getBytes());
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Start opens during setup, before any ring tick or unpack.
        assertEquals(Start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A ring still at 0 shows that no unpack step ran.
        assertEquals(0, ((DonutProgress) splash.findViewById(R.id.act_splash_progress)).getProgress());
        assertEquals("kept", new String(Files.readAllBytes(predictor.toPath())));
    }

    @Test
    public void modelsOnDiskAndPermissionsGrantedInTheDialogOpenStartOnce() throws Exception {
        writeRemote(installed);
        Files.write(predictor.toPath(), "kept".getBytes());
        Files.write(cascade.toPath(), "kept".getBytes());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The permission dialog covers the splash; both its result and the resume after it come.
        controller.pause();
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(189, PERMISSIONS, new int[3]);
        controller.resume();

        assertEquals(Start.class.getName(), waitForStart(splash).getComponent().getClassName());
        assertNull(waitForStart(splash));
    }

    @Test
    public void aVersionCodeThatIsNoNumberOrAValueThatCannotBeReadStillOpensStart() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // "soon" cannot be read as a version number; the second file further below drops fb_native
        // and versioncode altogether.
        writeRemote("fb_init=inter-1\nfb_native=native-1\nversioncode=soon\n");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Start.class.getName(), waitForStart(splash).getComponent().getClassName());

        writeRemote("fb_init=inter-1\n");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Start.class.getName(), waitForStart(splash).getComponent().getClassName());
    }

    @Test
    public void aRefusedPermissionStartsNothing() throws Exception {
        writeRemote(installed);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Only the third permission is denied, and that alone must stop both the unpack and the
        // launch of Start.
        splash.onRequestPermissionsResult(189, PERMISSIONS,
                new int[]{0, 0, PackageManager.PERMISSION_DENIED});

        assertNull(waitForStart(splash));
        assertFalse(predictor.exists());
    }

    private void writeRemote(int versionCode) throws IOException {
        writeRemote("fb_init=inter-1\nfb_native=native-1\nversioncode=" + versionCode + "\n");
    }

    private void writeRemote(String lines) throws IOException {
        // FileWriter replaces any earlier content, so the second call in the same test fully swaps
        // the remote values.
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "remote_database.properties"))) {
            out.write(lines);
        }
    }

    /**
     * Lets the clock run until the splash starts an activity (skipping the permission request),
     * or null when a dialog shows or 5 s pass.
     */
    private static Intent waitForStart(SplashActivity splash) throws InterruptedException {
        // 100 passes of 50 ms looper time give the 5 s limit; the 10 ms real sleep lets background
        // threads post to the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // A started intent with no component, such as the permission request, is consumed and
            // skipped.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            // A showing dialog ends the wait at once, because the splash will not move on while it
            // is up.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                return null;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
