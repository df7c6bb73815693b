/*
 * Bridges Java and the native FaceSwapProcessor library. Static helpers copy the two model files
 * named in string resources from the APK assets into a data directory. Native methods configure,
 * feed and draw the face processing. The directory given to modelFilesExist or unpackModelFiles is
 * kept in a static field, and the constructor hands it to the native init, so one of those must
 * run before an instance is built. Face-count events pass through static methods to a single
 * static EntryViewCallbacks listener.
 */
package com.lanrevex.labs.faceswaplive;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import iconic.liveface.swapcamera.facechanger.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.FileSystemUtil;

public class FSProcessor {
    public static final String TAG = "FSProcessor";

    private static final boolean VERBOSE = true;

    /**
     * Kept only so the constructor can pass it to init.
     */
    private AssetManager assetManager;
    /**
     * Static, so it is shared by every instance and holds whichever path modelFilesExist or
     * unpackModelFiles stored last.
     */
    private static String dataDirectoryPath;

    /**
     * Always copies, even when the file is already there; FileOutputStream truncates it first. The
     * target is the directory from FileSystemUtil.getDataDir, not the stored dataDirectoryPath,
     * which this call leaves unchanged. Returns copyAsset's result.
     */
    public static boolean unpackDlibModelFile(Context context) {
        String predictorFileName = context.getString(R.string.file_face_predictor);
        return copyAsset(context.getAssets(), predictorFileName, new File(FileSystemUtil.getDataDir(context).getPath() + File.separator + predictorFileName).getAbsolutePath());
    }

    /**
     * Same as unpackDlibModelFile, but for the OpenCV model file.
     */
    public static boolean unpackOpenCVModelFile(Context context) {
        String opencvModelFileName = context.getString(R.string.file_opencv_model);
        return copyAsset(context.getAssets(), opencvModelFileName, new File(FileSystemUtil.getDataDir(context).getPath() + File.separator + opencvModelFileName).getAbsolutePath());
    }

    /**
     * True only when both files are present. Storing dataDirectoryPath is a side effect, so a
     * plain existence check already sets the path the constructor later passes to init.
     */
    public static boolean modelFilesExist(Context context, AssetManager assetManager, String dataDirectoryPath) {
        String predictorFileName = context.getString(R.string.file_face_predictor);
        String opencvModelFileName = context.getString(R.string.file_opencv_model);

        FSProcessor.dataDirectoryPath = dataDirectoryPath;

        File dataDir = new File(FSProcessor.dataDirectoryPath);
        return new File(dataDir + File.separator + predictorFileName).exists() &&
                new File(dataDir + File.separator + opencvModelFileName).exists();
    }

    /**
     * Copies only the files that are missing, so files already present are left as they are. A
     * failed copy prints a stack trace, leaves no file and is not reported to the caller.
     */
    public static void unpackModelFiles(Context context, AssetManager assetManager, String dataDirectoryPath) {
        String predictorFileName = context.getString(R.string.file_face_predictor);
        String opencvModelFileName = context.getString(R.string.file_opencv_model);

        // Same side effect as in modelFilesExist: this path becomes the one init receives.
        FSProcessor.dataDirectoryPath = dataDirectoryPath;

        File dataDir = new File(FSProcessor.dataDirectoryPath);

        File predictorFile = new File(dataDir + File.separator + predictorFileName);
        if (!predictorFile.exists()) {
            copyAsset(assetManager, predictorFileName, predictorFile.getAbsolutePath());
        }

        File opencvModelFile = new File(dataDir + File.separator + opencvModelFileName);
        if (!opencvModelFile.exists()) {
            copyAsset(assetManager, opencvModelFileName, opencvModelFile.getAbsolutePath());
        }
    }

    /**
     * Returns true only after the full stream is copied, flushed and closed. Any exception along
     * the way prints a stack trace, deletes the partly written file, which would otherwise count
     * as present, and returns false. Both streams are closed either way.
     */
    private static boolean copyAsset(AssetManager assetManager, String fromAssetPath, String targetLocalPath) {
        boolean successfullyCopied = false;
        File outFile = new File(targetLocalPath);
        try (InputStream in = assetManager.open(fromAssetPath)) {

            outFile.createNewFile();

            try (OutputStream out = new FileOutputStream(targetLocalPath)) {
                copyFile(in, out);
                out.flush();
            }
            successfullyCopied = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!successfullyCopied) {
            outFile.delete();
        }
        return successfullyCopied;
    }

    /**
     * Writes only the count each read returns, because the last chunk is usually partial: a
     * 2500-byte asset goes out as 1024, 1024 and 452 bytes, and -1 ends the loop.
     */
    private static void copyFile(InputStream inputStream, OutputStream outputStream) throws IOException {
        int read;
        byte[] buffer = new byte[1024];
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * init gets the static path from the last modelFilesExist or unpackModelFiles call. If neither
     * has run, the field is still null.
     */
    public FSProcessor(Context context) {
        assetManager = context.getAssets();

        init(assetManager, dataDirectoryPath);
    }

    public static void onProcessorLoadProgress(float progress) {
        if (VERBOSE){ Log.d(TAG, "FSProcessor loaded: "); }
    }

    public static void onProcessorLoaded() {
        if (VERBOSE){
            Log.d(TAG, "FSProcessor loaded: ");
        }
    }

    public static void onProcessorError() {
        if (VERBOSE){
            Log.d(TAG, "FSProcessor error: ");
        }
    }

    /**
     * Sends zero to the listener, the same update faceDetectedCountChanged(0) would send. With no
     * listener set, only the log line runs.
     */
    public static void onNoFaceFound() {
        if (VERBOSE){
            Log.d(TAG, "FSProcessor no face found: ");
        }

        if(entryViewCallback != null){
            entryViewCallback.updateFaceDetectedCount(0);
        }
    }

    public static void onError(String errorStr) {
    }

    /**
     * Forwarding is skipped while no listener is set, so counts arriving before
     * setEntryViewCallback are not kept.
     */
    public static void faceDetectedCountChanged(int count) {
        if (VERBOSE){
            Log.d(TAG, "face detected count changed. found " + count + " faces");
        }

        if(entryViewCallback != null){
            entryViewCallback.updateFaceDetectedCount(count);
        }
    }

    /**
     * Only the five distortion modes have names. Example: SwapLive (2) is not listed, so it falls
     * to default and returns "unknown", as does any number outside AppMode.
     */
    public static String appModeAsString(@FSProcessor.AppMode int appMode){
        String appModeStr = "unknown";
        switch (appMode){
            case FSProcessor.AppMode.BigEyes:
                appModeStr = "bigeyes";
                break;
            case FSProcessor.AppMode.BigMouth:
                appModeStr = "bigmouth";
                break;
            case FSProcessor.AppMode.MouthForEyes:
                appModeStr = "mouthforeyes";
                break;
            case FSProcessor.AppMode.NoNose:
                appModeStr = "nonose";
                break;
            case FSProcessor.AppMode.TinyEverything:
                appModeStr = "tinyeverything";
                break;
            default:
                appModeStr = "unknown";
                break;
        }
        return appModeStr;
    }

    public static native void init(AssetManager mgr, String fsConfigJSONInternalPath);

    public static native void setFacePhotoFillMode(@FSFillMode int fillMode);

    public static native void setFaceFeaturesMaskMode(@FaceFeaturesMaskMode int maskMode);

    public static native void setFaceAveragingParams(float inStartTargetFacesAfterFraction, float inStopAveragingFacesAtFraction);

    public static native void setup();

    public static native void setImageSize(int width, int height);

    public static native float[] setTargetImage(Bitmap bitmap, int textureId, float[] imageGLVertices);

    public static native void setCapturePerformanceStats(boolean capturePerformanceStats);

    public static native void setFaceSwapMode(int appMode);

    public static native void setDeviceOrientation(int rotation);

    public static native void setDeviceSpeed(int deviceSpeed);

    public static native void resetPhotoImageTextureId(int newPhotoImageTextureId);

    public static native void setBackgroundColorMode(@BackgroundColorMode int backgroundColorMode);

    public static native boolean hasDetectedAnyFaces();

    public static native void setCamera(int cameraId);

    public static native float[] getCurrentVerts();

    public static native void initializeGL(int cameraTexture, int photoTexture);

    public static native void processFrame(byte[] yuvArray, int flag);

    /**
     * Sizes the buffer at 4 bytes per pixel; a 640x480 bitmap gives 307200 pixels and 1228800
     * bytes. The whole buffer goes to processFrame with flag -1.
     */
    public static void processBitmap(Bitmap bitmap) {
        int pixelCount = bitmap.getWidth() * bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocate(pixelCount * 4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        bitmap.copyPixelsToBuffer(buffer);
        ((Buffer) buffer).rewind();

        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);

        FSProcessor.processFrame(data, -1);
    }

    public static native void renderFaces();

    public static void drawFaces() {
        FSProcessor.renderFaces();
    }

    public static native boolean isCascadeLoaded();

    public static native boolean isDlibLoaded();

    public static native float getDetectionRate();

    public static native float getDrawingFPS();

    public static native String captureDetectorState();

    public void setupGL(int cameraTextureId, int photoImageTextureId) {
        FSProcessor.initializeGL(cameraTextureId, photoImageTextureId);
    }

    /**
     * An instance method that writes the static field, so it replaces the listener for all
     * instances. Passing null stops forwarding.
     */
    public void setEntryViewCallback(FSProcessor.EntryViewCallbacks entryViewCallback) {
        FSProcessor.entryViewCallback = entryViewCallback;
    }

    /**
     * With SOURCE retention these constants only guide compile-time checks of int arguments. At
     * run time plain ints reach the native code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppMode{
        int None = 1;
        int SwapLive = 2;
        int SwapPhoto = 3;
        int SwapPhotoAsMask = 4;

        int BigEyes = 6;
        int BigMouth = 7;
        int TinyEverything = 8;
        int NoNose = 9;
        int MouthForEyes = 10;
    }

    public @interface FSFillMode{
        int FSFillModeAspectFill = 0;
        int FSFillModeAspectFit = 1;
    }

    public @interface FaceFeaturesMaskMode{
        int FaceFeaturesMaskModeAll = 0;
        int FaceFeaturesMaskModeEyesMouth = 1;
        int FaceFeaturesMaskModeMouth = 2;
        int FaceFeaturesMaskModeEyes = 3;
    }

    public @interface BackgroundColorMode{
        int BackgroundColorModeAuto = 0;
        int BackgroundColorModeBlack = 1;
        int BackgroundColorModeWhite = 2;
    }

    static {
        // Runs at class initialization, before any native method can be called, including init in
        // the constructor. If the library is missing, UnsatisfiedLinkError is thrown at that
        // point.
        System.loadLibrary("FaceSwapProcessor");
    }


    /**
     * The one listener that onNoFaceFound and faceDetectedCountChanged notify.
     */
    private static FSProcessor.EntryViewCallbacks entryViewCallback;

    public interface EntryViewCallbacks {
        void updateFaceDetectedCount(int faceCount);
    }
}
