/*
 * Shows the live camera image on a GLSurfaceView, blends rendered faces over it, and can save the
 * combined frame as a JPEG. onSurfaceCreated builds the camera pipeline and its external texture
 * and SurfaceTexture, two offscreen framebuffers (face and video) and a circle texture, passes the
 * video and circle textures to the face processor, and posts the SurfaceTexture to the frame
 * handler. Each onDrawFrame latches a new camera image when one is flagged, draws it scaled to the
 * screen, copies it into the video framebuffer, renders faces offscreen and blends them on top.
 * setFrameSize must run before onSurfaceCreated, and nothing draws until setViewSize supplies
 * positive dimensions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;
import android.util.TimingLogger;

import com.lanrevex.labs.faceswaplive.FSProcessor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.ShaderProgram.ShaderType;

import static android.opengl.GLES20.*;

public class CameraSurfaceRenderer implements GLSurfaceView.Renderer {

    private static final String tag = CameraSurfaceRenderer.class.getSimpleName();
    /**
     * Held weakly so the renderer does not keep the view alive; updateViewport returns early once
     * the view is gone.
     */
    private final WeakReference<GLSurfaceView> viewRef;
    private final FrameHandler frameHandler;
    /**
     * Scale applied to the camera and face quads on screen; updateViewport resets it to identity
     * and sets it on every drawn frame.
     */
    private final float[] projectionMatrix = new float[16];
    /**
     * SurfaceTexture transform, read again on every drawn frame and used for both the screen draw
     * and the video-framebuffer copy.
     */
    private final float[] surfaceMatrix = new float[16];
    /**
     * Transform latched with each new camera image; applyOrientation copies it into orientedMatrix
     * before rotating, so this one stays unrotated.
     */
    private final float[] textureMatrix = new float[16];
    private final float[] identityMatrix = new float[16];
    /**
     * Selects a case in applyFilterMode (0 to 5); lastFilterMode is -1 until a filter has been
     * applied.
     */
    private int filterMode;
    private int lastFilterMode;
    /**
     * -1 means not yet known; the frame size also sizes the offscreen textures, so it has to be
     * set before onSurfaceCreated.
     */
    private int frameWidth = -1;
    private int frameHeight = -1;
    private int viewWidth = -1;
    private int viewHeight = -1;
    /**
     * Static, so it holds the absolute path of the latest requested picture for every instance.
     */
    public static String picturePath;
    /**
     * Set through setFrameAvailable; onDrawFrame clears it when it latches a new image.
     */
    private boolean frameAvailable = false;
    private TextureRenderer secondaryPipeline = null;
    private TextureRenderer cameraPipeline;
    private TextureRenderer overlayRenderer;
    // 1 fits the frame into the surface, 2 scales it to fit, 3 scales it to cover
    private int scaleMode = 3;
    private DeviceOrientation orientation;
    private int cachedIndex = -1;
    /**
     * External texture created by the camera pipeline; it backs surfaceTexture and is the source
     * of every camera draw.
     */
    private int oesTextureId = -1;
    private SurfaceTexture surfaceTexture;
    private File pictureFile;
    /**
     * Consumed by the next onDrawFrame that has a valid view size, which saves to pictureFile and
     * then clears it.
     */
    private boolean saveRequested;
    /**
     * Set when the view size or the shader program changes; onDrawFrame then sends the view size
     * to the shader once and clears the flag.
     */
    private boolean filterDirty = false;
    private final float[] orientedMatrix = new float[16];
    private final float[] tempMatrix = new float[16];
    private OrientationSensor orientationProvider;
    /**
     * Render target for faceProcessor.drawFaces; its texture is blended over the screen and over
     * the saved picture.
     */
    private int faceFramebuffer;
    private int faceTexture;
    private FSProcessor faceProcessor;
    /**
     * Holds an unscaled copy of each camera frame at frame size; its texture is passed to the face
     * processor in setupGL and forms the background of saved pictures.
     */
    private int videoFramebuffer;
    private int videoTexture;

    /**
     * 0 until createCircleTexture generates an id; later calls reuse that id.
     */
    private int circleTexture;

    /**
     * Its reloadPhotoTexture runs at the end of onSurfaceCreated.
     */
    private CameraPreview readyListener;
    private int frameCount = 0;

    /**
     * Stores the collaborators and resets all sizes to -1, so no drawing happens before the sizes
     * arrive; the filter starts at mode 0, a plain copy.
     */
    public CameraSurfaceRenderer(FrameHandler frameHandler, FSProcessor faceProcessor, OrientationSensor orientationProvider, CameraPreview readyListener, GLSurfaceView view) {
        super();
        this.frameHandler = frameHandler;
        this.faceProcessor = faceProcessor;
        this.readyListener = readyListener;
        this.orientationProvider = orientationProvider;

        frameHeight = -1;
        frameWidth = -1;
        oesTextureId = -1;
        cachedIndex = -1;
        filterDirty = false;
        viewHeight = -1;
        viewWidth = -1;

        filterMode = 0;
        lastFilterMode = -1;
        Matrix.setIdentityM(projectionMatrix, 0);
        viewRef = new WeakReference<GLSurfaceView>(view);
        Matrix.setIdentityM(identityMatrix, 0);
    }

    private boolean isViewSizeValid() {
        return viewWidth > 0 && viewHeight > 0;
    }

    /**
     * Maps texture coordinates back into 0..1 after rotating. Landscape right turns (x, y) into (1
     * - y, x), so (0, 0) becomes (1, 0). Landscape left gives (y, 1 - x), and upside down gives (1
     * - x, 1 - y). Any other orientation leaves the copy unrotated.
     */
    private void applyOrientation() {
        System.arraycopy(textureMatrix, 0, orientedMatrix, 0, 16);
        if (orientation == DeviceOrientation.UIDeviceOrientationLandscapeRight) {
            Matrix.rotateM(orientedMatrix, 0, 90.0F, 0.0F, 0.0F, 1.0F);
            Matrix.translateM(orientedMatrix, 0, 0.0F, -1.0F, 0.0F);
        } else if (orientation == DeviceOrientation.UIDeviceOrientationLandscapeLeft) {
            Matrix.rotateM(orientedMatrix, 0, -90.0F, 0.0F, 0.0F, 1.0F);
            Matrix.translateM(orientedMatrix, 0, -1.0F, 0.0F, 0.0F);
        } else if (orientation == DeviceOrientation.UIDeviceOrientationPortraitUpsideDown) {
            Matrix.rotateM(orientedMatrix, 0, 180.0F, 0.0F, 0.0F, 1.0F);
            Matrix.translateM(orientedMatrix, 0, -1.0F, -1.0F, 0.0F);
        }
    }

    /**
     * Faces are drawn at frame size into their own framebuffer. Clearing to transparent black
     * keeps the areas without faces see-through when the result is blended later.
     */
    private void renderFaces() {
        int oldViewport[] = new int[4];
        glGetIntegerv(GL_VIEWPORT, oldViewport, 0);
        Log.println(Log.ASSERT, "millu13", "truecreated");
        glBindFramebuffer(GL_FRAMEBUFFER, faceFramebuffer);
        glViewport(0, 0, frameWidth, frameHeight);
        glClearColor(0f, 0f, 0f, 0f);
        glClear(GL_COLOR_BUFFER_BIT);
        faceProcessor.drawFaces();
        // Restores only the saved width and height, at origin 0,0, then returns drawing to the
        // default framebuffer.
        glViewport(0, 0, oldViewport[2], oldViewport[3]);
        glBindFramebuffer(GL_FRAMEBUFFER, GL_NONE);
    }

    /**
     * Draws the camera image through the current filter without the projection matrix, so the
     * whole frame fills the video texture whatever the screen scale mode is.
     */
    private void renderVideoFrame() {
        int oldViewport[] = new int[4];
        glGetIntegerv(GL_VIEWPORT, oldViewport, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, videoFramebuffer);
        glViewport(0, 0, frameWidth, frameHeight);
        cameraPipeline.draw(oesTextureId, surfaceMatrix);

        glViewport(0, 0, oldViewport[2], oldViewport[3]);
        glBindFramebuffer(GL_FRAMEBUFFER, GL_NONE);
    }

    /**
     * Sizes from the live view, not viewWidth and viewHeight, so this depends on the view still
     * being attached.
     */
    private final void updateViewport() {
        GLSurfaceView view = viewRef.get();
        if (view == null) return;

        int width = view.getWidth();
        int height = view.getHeight();
        glViewport(0, 0, width, height);
        glClear(GL_COLOR_BUFFER_BIT);

        double frameRatio = (double) frameWidth / frameHeight;
        if (frameWidth == 0 || frameHeight == 0) {
            return;
        }
        // Reset on every call so the scales from earlier frames do not pile up; mode 1 leaves it
        // as identity and letterboxes through the viewport instead.
        Matrix.setIdentityM(projectionMatrix, 0);
        double surfaceRatio = (double) width / height;
        switch (scaleMode) {
            case 1:
                // Fit the whole frame into the surface, keeping its aspect ratio
                if (surfaceRatio > frameRatio) {
                    // Bars on the left and right.
                    int imgWidth = (int)(height * frameRatio);
                    glViewport((width - imgWidth) / 2, 0, imgWidth, height);
                } else {
                    // Bars on top and bottom.
                    int imgHeight = (int)(width / frameRatio);
                    // For a 1080x1920 view and a 1280x720 frame, the frame ratio is 1.777, so
                    // imgHeight = 1080 / 1.777 ≈ 607, which is centred at y = (1920 - 607) / 2 =
                    // 656.
                    glViewport(0, (height - imgHeight) / 2, width, imgHeight);
                }
                break;
            case 2:
            case 3:
                // 3 scales the frame to cover the surface, 2 scales it to fit inside it.
                double ratioX = (double) width / frameWidth;
                double ratioY = (double) height / frameHeight;
                double scale;
                if (scaleMode == 3) {
                    scale = Math.max(ratioX, ratioY);
                } else {
                    scale = Math.min(ratioX, ratioY);
                }
                // Same 1080x1920 view and 1280x720 frame: ratioX = 0.84375 and ratioY = 2.667.
                // Cover (3) picks 2.667, giving a width of 3.16 and a height of 1.0, so the sides
                // overflow and are cropped. Fit (2) picks 0.84375, giving 1.0 and 0.316.
                float normalizedWidth = (float) (frameWidth * scale / width);
                float normalizedHeight = (float) (frameHeight * scale / height);
                Matrix.scaleM(projectionMatrix, 0, normalizedWidth, normalizedHeight, 1f);
                break;
        }
    }

    /**
     * Release resources for SurfaceTexture and the like
     */
    public void releaseResources() {
        // Only the SurfaceTexture and the two TextureRenderers are released here, and each is
        // nulled so a second call skips it.
        Log.d(tag, " onPause : CamSurfRenderer.onPause() -- kill SurfaceTexture");
        if(surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if(cameraPipeline != null) {
            cameraPipeline.release(false);
            cameraPipeline = null;
        }

        if(overlayRenderer != null) {
            overlayRenderer.release(false);
            overlayRenderer = null;
        }

        // Ids go back to 0 so the next onSurfaceCreated generates fresh ones. The view size goes
        // back to -1, so onDrawFrame draws nothing until setViewSize runs again.
        faceTexture = 0;
        faceFramebuffer = 0;
        videoFramebuffer = 0;
        videoTexture = 0;
        oesTextureId = 0;
        viewHeight = -1;
        viewWidth = -1;
    }

    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // Marks the shader as needing the new size, which onDrawFrame sends on its next pass.
        filterDirty = true;
    }

    /**
     * Ask the renderer to save the current frame as a picture.
     */
    public void requestPictureSave(File pictureFile) {
        Log.d("FSL", "Picture path " + pictureFile.getAbsolutePath());
        this.pictureFile = pictureFile;
        // Only records the request; the save runs later on the GL thread inside onDrawFrame.
        picturePath = pictureFile.getAbsolutePath();
        saveRequested = true;
    }

    public void setFrameAvailable(boolean frameAvailable) {
        this.frameAvailable = frameAvailable;
    }

    public boolean isFrameAvailable() {
        return frameAvailable;
    }

    /**
     * Needs cameraPipeline to exist, so it runs after onSurfaceCreated has built it. Moving
     * between modes 2 to 5 keeps the TEXTURE_EXT_FILT program and changes only the kernel. Moving
     * from 0 to 2 creates a new program and sets filterDirty, so the view size is sent to it
     * again.
     */
    public void applyFilterMode() {
        Log.println(Log.ASSERT, "millu12", "truecreated");
        ShaderType newType;
        float kernel[] = null;
        float colorAdj = 0.0f;
        switch (filterMode) {
            case 0: // Copy
                newType = ShaderType.TEXTURE_EXT;
                break;

            case 1: // Grey scale
                newType = ShaderType.TEXTURE_EXT_BW;
                break;
            case 2: // Blur
                newType = ShaderType.TEXTURE_EXT_FILT;
                // Blur weights add up to 1 (4 × 0.0625 + 4 × 0.125 + 0.25), so overall brightness
                // is kept.
                kernel = new float[] { 0.0625f, 0.1250f, 0.0625f, 0.1250f, 0.250f, 0.125f,
                        0.0625f, 0.1250f, 0.0625f};
                break;
            case 3: // Sharpen
                newType = ShaderType.TEXTURE_EXT_FILT;
                kernel = new float[] { 0.0f, -1.0f,  0.0f, -1.0f, 5.f, -1.0f, 0.0f, -1.0f, 0.0f };
                break;
            case 4: // Edge detect
                newType = ShaderType.TEXTURE_EXT_FILT;
                // Edge weights add up to 0 (8 - 8), so flat regions come out black and only
                // changes remain.
                kernel = new float[] { -1.0f, -1.0f, -1.0f, -1.0f, 8.f, -1.0f, -1.0f, -1.0f, -1.0f};
                break;
            case 5: // Emboss
                newType = ShaderType.TEXTURE_EXT_FILT;
                kernel = new float[] { 2.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, -1.0f};
                // Emboss weights also add up to 0; colorAdj is passed to setKernel with them,
                // while every other case passes 0.
                colorAdj = 0.5f;
                break;
            default:
                throw new RuntimeException("Unknown filter mode " + filterMode);
        }
        // Do we need a whole new filter, or will setting a uniform do?
        if (newType != cameraPipeline.getShaderProgram().getType()) {
            Log.println(Log.ASSERT, "millu123", "truecreated");
            cameraPipeline.setShaderProgram(new ShaderProgram(newType));
            filterDirty = true;
        }
        if (kernel != null) {
            Log.println(Log.ASSERT, "millu12345", "truecreated");
            // Runs after any program swap, so a newly created program also receives the kernel.
            cameraPipeline.getShaderProgram().setKernel(kernel, colorAdj);
        }
        lastFilterMode = filterMode;
    }

    /**
     * Takes the height first and the width second.
     */
    public void setFrameSize(int frameHeight, int frameWidth) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    /**
     * Composites the video texture and then the face texture into a temporary frame-sized
     * framebuffer, reads the pixels back, and writes them as a JPEG at quality 90. It has to run
     * on the GL thread, so it is called from onDrawFrame.
     */
    public void saveFrame(File file) throws IOException {
        long begin = System.currentTimeMillis();
        TimingLogger timings = new TimingLogger(tag, "saveFrame");
        int oldViewport[] = new int[4];
        glGetIntegerv(GL_VIEWPORT, oldViewport, 0);

        // Setup.FB and tex stuff.
        int width = frameWidth;
        int height = frameHeight;
        int frameBuffer;
        int[] temp = new int[1];
        glGenFramebuffers(1, temp, 0);
        frameBuffer = temp[0];
        int tex;
        glGenTextures(1, temp, 0);
        tex = temp[0];
        glBindTexture(GL_TEXTURE_2D, tex);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);

        glBindFramebuffer(GL_FRAMEBUFFER, frameBuffer);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, tex, 0);
        glBindTexture(GL_TEXTURE_2D, 0);
        glViewport(0, 0, frameWidth, frameHeight);
        timings.addSplit("GL setup");

        overlayRenderer.draw(videoTexture, GlErrorChecker.IDENTITY_MATRIX);
        timings.addSplit("GL draw video");

        glEnable(GL_BLEND);
        // Colour channels are blended by the face alpha, while destination alpha is kept (GL_ZERO,
        // GL_ONE), so the saved pixels keep the video layer's alpha.
        glBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ZERO, GL_ONE);
        overlayRenderer.draw(faceTexture, GlErrorChecker.IDENTITY_MATRIX);
        glDisable(GL_BLEND);
        timings.addSplit("GL draw face");

        String fullpath = file.toString();
        // 4 bytes per RGBA pixel; a 1280x720 frame needs 3,686,400 bytes.
        ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4);
        buf.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        timings.addSplit("Create ByteBuffer");
        glReadPixels(0, 0, width, height, GL_RGBA, GL_UNSIGNED_BYTE, buf);
        timings.addSplit("GL read pixels");
        GlErrorChecker.checkError("glReadPixels");
        // Rewound so that copyPixelsFromBuffer reads from the first pixel.
        buf.rewind();
        BufferedOutputStream bos = null;
        // Failures are only printed; the GL cleanup runs after a failed write too.
        try {
            try {
                FileOutputStream fos = new FileOutputStream(fullpath);
                timings.addSplit("Create FileOutputStream");
                bos = new BufferedOutputStream(fos);
                timings.addSplit("Create BufferedOutputStream");
                Bitmap bmp  = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                timings.addSplit("Create bitmap");
                bmp.copyPixelsFromBuffer(buf);
                timings.addSplit("Copy pixels from buffer");
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                DeviceOrientation deviceOrientation = orientationProvider.getDeviceOrientation();
                if( deviceOrientation == DeviceOrientation.UIDeviceOrientationLandscapeLeft ){
                    // glReadPixels returns rows starting from the bottom, so scale(1, -1) flips
                    // the image vertically; the landscape cases then rotate by ±90 degrees.
                    matrix.postScale(1,-1);
                    matrix.postRotate(-90);
                }else if( deviceOrientation == DeviceOrientation.UIDeviceOrientationLandscapeRight ){
                    matrix.postScale(1,-1);
                    matrix.postRotate(90);
                }else if( deviceOrientation == DeviceOrientation.UIDeviceOrientationPortrait ){
                    matrix.postScale(1,-1);
                }
                timings.addSplit("create matrix");
                // Upside down skips the matrix entirely and compresses the bitmap as read, with no
                // flip.
                if( deviceOrientation == DeviceOrientation.UIDeviceOrientationPortraitUpsideDown ){
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                    bmp.recycle();
                    timings.addSplit("compress bitmap to jpeg");
                }else{
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                    timings.addSplit("clone bitmap and rotate");
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                    rotatedBitmap.recycle();
                    timings.addSplit("compress bitmap to jpeg");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (bos != null) bos.close();
            }
            // GL cleanup runs even when the file write failed, because the inner catch swallows
            // every Throwable.
            glBindFramebuffer(GL_FRAMEBUFFER, GL_NONE);
            glBindRenderbuffer(GL_RENDERBUFFER, GL_NONE);

            temp[0] = frameBuffer;
            glDeleteFramebuffers(1, temp, 0);
            if (tex > 0) {
                temp[0] = tex;
                glDeleteTextures(1, temp, 0);
            }
            glViewport(0, 0, oldViewport[2], oldViewport[3]);
            timings.addSplit("GL cleanup");
            timings.dumpToLog();
            Log.v(tag,"Elapsed time is "+(System.currentTimeMillis()-begin));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a current GL context and a frame size already set. Creates an RGBA texture at frame
     * size as colour attachment 0 of a new framebuffer, then unbinds both. It also creates
     * overlayRenderer, which onDrawFrame and saveFrame use to draw 2D textures.
     */
    public void createFaceFramebuffer() {
        int temp[] = new int[1];
        assert (frameWidth > 0);

        glGenFramebuffers(1, temp, 0);
        faceFramebuffer = temp[0];
        glGenTextures(1, temp, 0);
        faceTexture = temp[0];
        glBindTexture(GL_TEXTURE_2D, faceTexture);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, frameWidth, frameHeight, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);

        glBindFramebuffer(GL_FRAMEBUFFER, faceFramebuffer);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, faceTexture, 0);
        glBindTexture(GL_TEXTURE_2D, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);

        overlayRenderer = new TextureRenderer(new ShaderProgram(ShaderType.TEXTURE_2D));
    }

    /**
     * Builds the same kind of frame-sized RGBA framebuffer and texture as the face pair;
     * renderVideoFrame is its only writer.
     */
    public void createVideoFramebuffer() {
        int temp[] = new int[1];
        assert (frameWidth > 0);

        glGenFramebuffers(1, temp, 0);
        videoFramebuffer = temp[0];
        glGenTextures(1, temp, 0);
        videoTexture = temp[0];
        glBindTexture(GL_TEXTURE_2D, videoTexture);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, frameWidth, frameHeight, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);

        glBindFramebuffer(GL_FRAMEBUFFER, videoFramebuffer);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, videoTexture, 0);
        glBindTexture(GL_TEXTURE_2D, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }

    public void createCircleTexture() {
        // A 64x64 fully transparent bitmap; the radius 28 circle centred at (32, 32) leaves a
        // 4-pixel transparent margin.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.argb(0, 0, 0, 0));

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
        canvas.drawCircle(32, 32, 28, paint);

        if (circleTexture == 0) {
            int[] temp = new int[1];
            glGenTextures(1, temp, 0);
            circleTexture = temp[0];
        }

        glBindTexture(GL_TEXTURE_2D, circleTexture);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        // Uploads the bitmap with its own format; a repeated call re-uploads into the same texture
        // id.
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
        glBindTexture(GL_TEXTURE_2D, 0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (isFrameAvailable()) {
            // The flag is cleared before latching, so a frame signalled during updateTexImage sets
            // it again and is picked up on the next pass.
            frameAvailable = false;

            // Update texture.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(textureMatrix);
            applyOrientation();
        }

        if (isViewSizeValid()) {
            if (filterDirty) {
                // The shader receives the view size, not the frame size.
                cameraPipeline.getShaderProgram().setSize(viewWidth, viewHeight);
                filterDirty = false;
            }
            updateViewport();

            surfaceTexture.getTransformMatrix(surfaceMatrix);
            cameraPipeline.draw(oesTextureId, projectionMatrix, surfaceMatrix);
            // Refreshes the video texture, which was given to the face processor in setupGL,
            // before drawFaces runs.
            renderVideoFrame();
            renderFaces();

            // Draw to screen
            glEnable(GL_BLEND);
            glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            // Uses the same projection as the camera draw, so the faces line up with the scaled
            // camera image.
            overlayRenderer.draw(faceTexture, projectionMatrix, GlErrorChecker.IDENTITY_MATRIX);
            glDisable(GL_BLEND);

            if (saveRequested) {
                try {
                    saveFrame(pictureFile);
                } catch (IOException e) {
                    Log.e("FSL", e.getMessage());
                }
                // Cleared even if the save failed, so each request is tried once.
                saveRequested = false;
            }
        }
    }

    /**
     * Left empty; sizing comes from setViewSize and from the view's own size in updateViewport.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /**
     * Builds all GL state in dependency order: the camera pipeline first, because the external
     * texture comes from it; then the framebuffers, which need the frame size; then the textures
     * passed to setupGL. The filter is applied last, because it needs cameraPipeline.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.d(tag, "onPause : onSurfaceCreated..");
        cameraPipeline = new TextureRenderer(new ShaderProgram(ShaderType.TEXTURE_EXT));
        oesTextureId = cameraPipeline.createTexture();
        surfaceTexture = new SurfaceTexture(oesTextureId);
        if(surfaceTexture == null) {
            throw new RuntimeException("surfaceTexture was null.. crashing.");
        }

        createFaceFramebuffer();
        createVideoFramebuffer();
        createCircleTexture();

        faceProcessor.setupGL(videoTexture, circleTexture);
        // Message 0 carries the new SurfaceTexture to the frame handler.
        frameHandler.sendMessage(frameHandler.obtainMessage(0, surfaceTexture));
        applyFilterMode();
        readyListener.reloadPhotoTexture();
    }
}
