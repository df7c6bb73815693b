/*
 * Single-method callback that receives a SurfaceTexture once one is available.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureCallback {
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture);
}
