package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.util.Log;

import com.lanrevex.labs.faceswaplive.FSProcessor;

import java.io.File;
import java.util.List;

/**
 * Drives the camera and the GLSurfaceView: opens the camera, streams its preview into the
 * renderer's SurfaceTexture and hands every preview frame to FSProcessor. Public methods run on
 * the main thread unless noted.
 */
public class CameraPreview implements SurfaceTextureCallback {

    private static final String TAG = "CameraPreview";

    /**
     * Receives camera errors.
     */
    public interface ErrorListener {
        void showError(String title, String message);
    }

    public Camera camera;
    /**
     * Average preview frames per second since the preview started.
     */
    public float fps;

    private final GLSurfaceView view;
    private final Context context;
    private final FrameHandler frameHandler;
    private final CameraSurfaceRenderer renderer;
    private ErrorListener listener;
    private SurfaceTexture surfaceTexture;
    private boolean previewing;
    private int cameraId;
    private float targetFps;
    /**
     * Camera preview size in sensor orientation, as given to setViewSize; 0 until set.
     */
    private int previewWidth;
    private int previewHeight;
    private long startTime;
    private int frameCount;

    private volatile String photoName;
    private volatile Bitmap photoBitmap;
    private volatile float[] photoVertices;
    private volatile float[] targetLandmarks;
    private int photoTexture;

    public CameraPreview(GLSurfaceView view, FSProcessor processor, OrientationSensor sensor, Context context) {
        this.view = view;
        this.context = context;
        frameHandler = new FrameHandler(this);
        renderer = new CameraSurfaceRenderer(frameHandler, processor, sensor, this, view);
        cameraId = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (cameraId < 0) {
            cameraId = 0;
        }
        FSProcessor.setCamera(cameraId);
        view.setEGLContextClientVersion(2);
        view.setRenderer(renderer);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public CameraSurfaceRenderer getRenderer() {
        return renderer;
    }

    public void setListener(ErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Kept and applied when the camera opens, if a supported fps range allows it.
     */
    public void setTargetFps(float targetFps) {
        this.targetFps = targetFps;
    }

    /**
     * The preview size in sensor orientation, e.g. 640x480. It is also the renderer's view size
     * and, read height first by setFrameSize, the portrait frame size.
     */
    public void setViewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        renderer.setViewSize(width, height);
        renderer.setFrameSize(width, height);
    }

    /**
     * Opens the camera and starts the preview if a SurfaceTexture is already known. restarting is
     * true when called from restartPreview; it is only logged.
     */
    public void onResume(boolean restarting) {
        Log.d(TAG, "onResume restarting=" + restarting + " cameraId=" + cameraId);
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
                configureCamera();
                camera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera cam) {
                        handleFrame(data);
                    }
                });
                fps = 0;
                frameCount = 0;
                startTime = SystemClock.elapsedRealtime();
            } catch (Exception e) {
                reportError(e);
                releaseCamera();
            }
        }
        if (camera != null && surfaceTexture != null) {
            startPreview();
        }
        view.onResume();
    }

    /**
     * Also gives the renderer back the view size that releaseResources cleared on pause.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        renderer.setViewSize(previewWidth, previewHeight);
        previewing = false;
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                renderer.setFrameAvailable(true);
                view.requestRender();
            }
        });
        if (camera != null) {
            startPreview();
        }
    }

    /**
     * Releases the camera and the renderer's GL resources. The SurfaceTexture is dropped, since
     * the renderer releases it; a new one arrives after the next surface is created.
     */
    public void onPause() {
        releaseCamera();
        surfaceTexture = null;
        view.onPause();
        view.queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.releaseResources();
            }
        });
    }

    public void onDestroy() {
        if (camera != null) {
            onPause();
        }
    }

    /**
     * Switches between the front and back camera.
     */
    public void restartPreview() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        if (cameraId < Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(cameraId, info);
            facing = info.facing;
        }
        int newId = findCamera(facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (newId < 0) {
            int count = Camera.getNumberOfCameras();
            newId = count > 1 ? (cameraId + 1) % count : cameraId;
        }
        cameraId = newId;
        FSProcessor.setCamera(newId);
        onPause();
        onResume(true);
    }

    /**
     * The picture is written by the renderer on its next frame.
     */
    public void setPhotoFile(File file) {
        renderer.requestPictureSave(file);
        view.requestRender();
    }

    /**
     * Keeps the photo and uploads it on the GL thread as the processor's target image.
     */
    public void loadPhotoTexture(String name, Bitmap bitmap, FSProcessor processor, float[] vertices) {
        photoName = name;
        photoBitmap = bitmap;
        photoVertices = vertices;
        view.queueEvent(new Runnable() {
            @Override
            public void run() {
                uploadPhotoTexture();
            }
        });
    }

    /**
     * Called by the renderer on the GL thread after a new surface; the old texture went with the
     * old context.
     */
    public void reloadPhotoTexture() {
        photoTexture = 0;
        if (photoBitmap != null) {
            uploadPhotoTexture();
        }
    }

    public String getPhotoName() {
        return photoName;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    public float[] getTargetLandmarks() {
        return targetLandmarks;
    }

    /**
     * GL thread only.
     */
    private void uploadPhotoTexture() {
        Bitmap bitmap = photoBitmap;
        if (bitmap == null) {
            return;
        }
        int[] temp = new int[1];
        if (photoTexture != 0) {
            temp[0] = photoTexture;
            GLES20.glDeleteTextures(1, temp, 0);
        }
        GLES20.glGenTextures(1, temp, 0);
        photoTexture = temp[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, photoTexture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        FSProcessor.resetPhotoImageTextureId(photoTexture);
        targetLandmarks = FSProcessor.setTargetImage(bitmap, photoTexture, photoVertices);
    }

    private void handleFrame(byte[] data) {
        FSProcessor.processFrame(data, 0);
        frameCount++;
        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - startTime);
        fps = frameCount * 1000f / elapsed;
        renderer.setFrameAvailable(true);
        view.requestRender();
    }

    private void startPreview() {
        if (previewing) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
            previewing = true;
            frameCount = 0;
            fps = 0;
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * Applies the preview size and target fps when the camera supports them.
     */
    private void configureCamera() {
        Camera.Parameters params = camera.getParameters();
        if (previewWidth > 0 && previewHeight > 0) {
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    if (size.width == previewWidth && size.height == previewHeight) {
                        params.setPreviewSize(previewWidth, previewHeight);
                        break;
                    }
                }
            }
        }
        if (targetFps > 0) {
            // Ranges are in fps * 1000; pick the narrowest one that contains the target.
            int target = (int) (targetFps * 1000);
            int[] best = null;
            List<int[]> ranges = params.getSupportedPreviewFpsRange();
            if (ranges != null) {
                for (int[] range : ranges) {
                    int min = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                    int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
                    if (min <= target && target <= max
                            && (best == null || max - min < best[1] - best[0])) {
                        best = new int[] {min, max};
                    }
                }
            }
            if (best != null) {
                params.setPreviewFpsRange(best[0], best[1]);
            }
        }
        try {
            camera.setParameters(params);
        } catch (RuntimeException e) {
            // The camera still works with its defaults.
            Log.w(TAG, "setParameters failed", e);
        }
    }

    private void releaseCamera() {
        previewing = false;
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
        } catch (Exception e) {
            Log.e(TAG, "release failed", e);
        }
        camera = null;
    }

    /**
     * Returns the first camera with this facing, or -1.
     */
    private static int findCamera(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private void reportError(Exception e) {
        Log.e(TAG, "camera error", e);
        if (listener != null) {
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            listener.showError("Camera", message);
        }
    }
}
