package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Carries the renderer's SurfaceTexture from the GL thread to the main thread (message what 0).
 */
public class FrameHandler extends Handler {

    private final SurfaceTextureCallback callback;

    public FrameHandler(SurfaceTextureCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            callback.onSurfaceTextureAvailable((SurfaceTexture) msg.obj);
        }
    }
}
