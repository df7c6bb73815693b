/*
 * Holds the app at a splash screen until three runtime permissions are granted and the face-swap
 * model files exist in the app's data directory. Then it reads ad placement ids and the latest
 * version code from a remote database before moving to Start. Once the permissions are in place,
 * prepareAndStart runs once. It either calls startAppFlow directly or unpacks the models on a
 * background thread while a 50 ms timer advances the progress ring on the UI thread. The unpack
 * thread and the timer communicate only through the unpackFinished flag. startAppFlow ends in an
 * update dialog, an interstitial followed by Start, or Start directly.
 */
package iconic.liveface.swapcamera.facechanger;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanrevex.labs.faceswaplive.FSProcessor;

import iconic.liveface.swapcamera.facechanger.ads.Start;
import iconic.liveface.swapcamera.facechanger.customViews.DonutProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseActivity;
import unnamed.FileSystemUtil;
import unnamed.FirebaseBootstrap;
import unnamed.RemoteDatabase;
import unnamed.RemoteError;
import unnamed.RemoteSnapshot;
import unnamed.StringConstants;
import unnamed.ValueListener;

public class SplashActivity extends BaseActivity {
    /**
     * Tags this activity's permission request, so onRequestPermissionsResult handles that result
     * itself and passes any other request code to the superclass.
     */
    private static final int PERMS_REQUEST_CODE = 189;
    private InterstitialAd interstitialAd;
    /**
     * Static application context used by the model check and the unpack. It is set in onCreate
     * before prepareAndStart runs, since both read it.
     */
    private static Context appContext = null;
    private RemoteDatabase remoteDatabase;
    private DonutProgress progressView;
    private Dialog updateDialog;
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Set on the UI thread when loading completes, so a ProgressUpdater already queued through
     * runOnUiThread does not call startAppFlow a second time.
     */
    private boolean loadingFinished = false;
    private boolean timerStarted = false;
    /**
     * True from onCreate until the first onResume, which skips its own permission check because
     * onCreate has just done it. Later resumes, such as after the permission dialog closes,
     * recheck.
     */
    private boolean permissionRequested = false;
    /**
     * Written by the unpack thread and polled by the timer's UI-thread updates; this flag is the
     * only signal that the models are ready.
     */
    private boolean unpackFinished = false;
    /**
     * Filled when the version code arrives and read immediately for the installed versionCode.
     */
    PackageInfo packageInfo;

    /**
     * Returns the permissions not yet granted, in the order camera, microphone, storage. The list
     * is empty when all are granted and grows past its initial capacity when all three are
     * missing.
     */
    private List<String> listMissingPermissions() {
        final int cameraStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        final int micStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        final int writeStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        final List<String> missingPermissions = new ArrayList<String>(2);
        if (cameraStatus != PackageManager.PERMISSION_GRANTED)
            missingPermissions.add(Manifest.permission.CAMERA);
        if (micStatus != PackageManager.PERMISSION_GRANTED)
            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
        if (writeStatus != PackageManager.PERMISSION_GRANTED)
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return missingPermissions;
    }

    private void startIfAllGranted(boolean camera, boolean record, boolean write) {
        if (camera && record && write)
            prepareAndStart();
    }

    /**
     * The arrays passed in are ignored and the current grant state is read again. A denial or
     * partial grant therefore does nothing, and the splash waits for a later resume with
     * everything granted.
     */
    private void handlePermissionResult(String[] permissions, int[] grantResults) {
        boolean camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean record = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        startIfAllGranted(camera, record, write);

    }

    /**
     * False when there is no active network or it is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void prepareAndStart() {
        // Both onRequestPermissionsResult and onResume can reach here after the permission dialog;
        // this flag stops a second start, with or without the unpack task and timer.
        if (timerStarted)
            return;
        this.timerStarted = true;
        // If the model files are already unpacked in the data directory, the unpack task and the
        // progress timer are skipped entirely.
        if (FSProcessor.modelFilesExist(appContext, appContext.getAssets(), FileSystemUtil.getDataDir(appContext).getPath())) {
            startAppFlow();
        } else {
            // AsyncTask.execute runs the unpack on the shared serial background executor, away
            // from the UI thread.
            AsyncTask.execute(new UnpackTask());
            this.progressTimer = new Timer(false);
            this.progressTask = new ProgressTimerTask();
            Log.d("FSL", "Start timer!!! ");
            // A non-daemon timer fires with no delay and then every 50 ms. Each tick posts one
            // progress step to the UI thread.
            this.progressTimer.scheduleAtFixedRate(this.progressTask, 0, 50);
        }
    }

    private void startAppFlow() {
        if (isNetworkAvailable()) {
            // Ad placement ids and the latest version code are read one after another from the remote database
            remoteDatabase.getReference("fb_init").addValueListener(new ValueListener() {

                @Override
                public void onDataChange(RemoteSnapshot dataSnapshot) {
                    // Each placement id is stored in StringConstants before the next read starts,
                    // so later screens such as ShareView use the fetched ids. The interstitial
                    // starts loading here so it may be ready by the time the version check ends.
                    StringConstants.interstitialPlacementId = dataSnapshot.getValue(String.class);
                    interstitialAd = new InterstitialAd(SplashActivity.this, StringConstants.interstitialPlacementId);
                    interstitialAd.loadAd();
                    remoteDatabase.getReference("fb_native").addValueListener(new ValueListener() {

                        @Override
                        public void onDataChange(RemoteSnapshot dataSnapshot) {

                            StringConstants.nativeAdPlacementId = dataSnapshot.getValue(String.class);
                            remoteDatabase.getReference("versioncode").addValueListener(new ValueListener() {

                                @Override
                                public void onDataChange(RemoteSnapshot dataSnapshot) {

                                    StringConstants.latestVersionCode = dataSnapshot.getValue(String.class);
                                    try {
                                        packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    int installedVersion = packageInfo.versionCode;
                                    // The remote version is parsed as an int and compared with the
                                    // installed versionCode; a non-numeric or null value counts as
                                    // no newer version.
                                    int latestVersion = 0;
                                    try {
                                        latestVersion = Integer.parseInt(StringConstants.latestVersionCode);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    // For example, a remote "12" against an installed 10 shows the
                                    // dialog, while "10" or "9" moves on to the ad or to Start.
                                    if (latestVersion > installedVersion) {


                                        updateDialog = new Dialog(SplashActivity.this);
                                        updateDialog.setContentView(R.layout.dialog_update);
                                        updateDialog.getWindow().setBackgroundDrawable(
                                                new ColorDrawable(Color.TRANSPARENT));

                                        ImageView updateNow = (ImageView) updateDialog
                                                .findViewById(R.id.updateImag);
                                        // This only opens the store page for this package. The
                                        // dialog stays open, and this branch never opens Start.
                                        updateNow
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent in = new Intent(
                                                                Intent.ACTION_VIEW,
                                                                Uri.parse("https://play.google.com/store/apps/details?id="
                                                                        + getPackageName()));
                                                        startActivity(in);
                                                    }
                                                });
                                        updateDialog.show();
                                    } else if (interstitialAd.isAdLoaded()) {


                                        // Start opens only after the interstitial is dismissed;
                                        // the listener is attached just before show.
                                        interstitialAd.setAdListener(new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                interstitialAd.loadAd();
                                                startActivity(new Intent(SplashActivity.this,
                                                        Start.class));
                                                finish();
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                            }
                                        });

                                        interstitialAd.show();
                                    } else {
                                        // No ad is ready when the version check ends, so Start
                                        // opens without waiting.
                                        startActivity(new Intent(SplashActivity.this, Start.class));
                                        finish();
                                    }


                                }

                                @Override
                                public void onCancelled(RemoteError error) {
                                    startActivity(new Intent(SplashActivity.this, Start.class));
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onCancelled(RemoteError error) {
                            // A failed read of the native id ends the chain here. The interstitial
                            // that is already loading is never shown, because the version step
                            // that shows it is not reached.
                            startActivity(new Intent(SplashActivity.this, Start.class));
                            finish();
                        }
                    });

                }

                @Override
                public void onCancelled(RemoteError error) {
                    // A value that cannot be read moves on to Start, as with no network.
                    startActivity(new Intent(SplashActivity.this, Start.class));
                    finish();
                }
            });
        } else {
            startActivity(new Intent(SplashActivity.this, Start.class));
            finish();
        }


    }

    /**
     * Blocking extraction of the model files into the data directory; UnpackTask calls it on the
     * background thread.
     */
    public void unpackModels() {
        FSProcessor.unpackModelFiles(appContext, appContext.getAssets(), FileSystemUtil.getDataDir(appContext).getPath());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while models unpack and remote values load.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This assignment must come before prepareAndStart below, which reads appContext.
        SplashActivity.appContext = getApplicationContext();
        setContentView(R.layout.activity_splash);


        // The remote database is set up before any path can reach startAppFlow, which uses
        // remoteDatabase.
        FirebaseBootstrap.initialize(this);
        remoteDatabase = RemoteDatabase.getInstance();
        permissionRequested = true;


        progressView = (DonutProgress) findViewById(R.id.act_splash_progress);
        // Request camera, microphone and storage permissions if they are not granted yet
        final List<String> missingPerms = listMissingPermissions();
        if (missingPerms.isEmpty()) {
            prepareAndStart();

        } else {
            // The answer arrives in onRequestPermissionsResult; prepareAndStart is not called
            // here.
            ActivityCompat.requestPermissions(this, missingPerms.toArray(new String[missingPerms.size()]), PERMS_REQUEST_CODE);
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Cancelling stops further ticks, so no ProgressUpdater is scheduled after destruction.
        // The field is null if the timer never started or was already cleaned up.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMS_REQUEST_CODE:
                handlePermissionResult(permissions, grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!permissionRequested) // avoid starting twice
        {
            final boolean cameraPermOk = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            final boolean recordPermOk = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            final boolean writePermOk = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            startIfAllGranted(cameraPermOk, recordPermOk, writePermOk);
        }
        // Cleared on every resume, so only the first resume after onCreate is skipped.
        permissionRequested = false;
    }


    ///------------------------------------------ TIMER PROGRESS --------------------------------------------------

    class UnpackTask implements Runnable {
        @Override
        public void run() {
            Log.d("FSL", "Start unpack files... ");
            unpackModels();
            // Set only after unpackModelFiles returns, so the ring holds below 100 until then.
            unpackFinished = true;

        }

    }

    class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            // Timer threads must not touch views, so each tick hands the update to the UI thread.
            runOnUiThread(new ProgressUpdater());
        }

        class ProgressUpdater implements Runnable {
            @Override
            public void run() {
                // Traced from 0, the ring reaches 75 after 15 ticks and 98 after 23 more, about
                // 1.9 s in all, then holds. Once unpackFinished is true, one tick sets 100 and the
                // following tick cleans up and calls startAppFlow, so the full ring shows for at
                // least one tick.
                if (unpackFinished) {
                    if (progressView.getProgress() < 100)
                        // Unpack finished, so filling the loading progress to the end at once
                        progressView.setProgress(100);
                    else {
                        if (progressView.getProgress() > 100)
                            progressView.setProgress(100);

                        Log.d("FSL", "LOADING: " + progressView.getProgress());
                        // After the clamp, progress is 100 here, so the >99 test passes on the
                        // first such tick. loadingFinished stops any updater queued before the
                        // cancel from repeating this.
                        if (progressView.getProgress() > 99 && !loadingFinished)
                        {
                            loadingFinished = true;

                            // Cleanup
                            progressTimer.cancel();
                            progressTask.cancel();
                            progressTimer = null;
                            progressTask = null;
                            Log.d("FSL", "Cancel LOADING! ");

                            // Runs on the UI thread, so the remote reads, the update dialog and
                            // the interstitial all start from there.
                            startAppFlow();
                        }
                    }
                } else {
                    // Models are still being unpacked: advance 5% per tick up to 75%,
                    // then 1% per tick up to 98%

                    if (progressView.getProgress() < 75)
                        progressView.setProgress(progressView.getProgress() + 5);
                    else if (progressView.getProgress() < 98)
                        progressView.setProgress(progressView.getProgress() + 1);
                }
            } // run
        }//ProgressUpdater
    }//ProgressTimerTask


}
