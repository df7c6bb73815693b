package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a full-frame quad textured by a ShaderProgram. All methods must run on the GL thread.
 */
public class TextureRenderer {

    private static final float[] QUAD_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    private static final float[] QUAD_TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };
    private static final FloatBuffer QUAD_BUFFER = createFloatBuffer(QUAD_COORDS);
    private static final FloatBuffer QUAD_TEX_BUFFER = createFloatBuffer(QUAD_TEX_COORDS);

    private ShaderProgram program;

    public TextureRenderer(ShaderProgram program) {
        this.program = program;
    }

    public ShaderProgram getShaderProgram() {
        return program;
    }

    /**
     * Replaces the program, releasing the old one.
     */
    public void setShaderProgram(ShaderProgram newProgram) {
        if (program != null && program != newProgram) {
            program.release();
        }
        program = newProgram;
    }

    /**
     * Releases the program. doEglCleanup is false when the EGL context is already gone, so GL
     * objects are dropped without being deleted.
     */
    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            program = null;
        }
    }

    /**
     * Creates an external OES texture for a SurfaceTexture and returns its id.
     */
    public int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GlErrorChecker.checkError("glGenTextures");
        int texId = textures[0];
        int target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        GLES20.glBindTexture(target, texId);
        GlErrorChecker.checkError("glBindTexture " + texId);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlErrorChecker.checkError("glTexParameter");
        return texId;
    }

    /**
     * Draws the full frame with the identity MVP matrix.
     */
    public void draw(int textureId, float[] texMatrix) {
        draw(textureId, GlErrorChecker.IDENTITY_MATRIX, texMatrix);
    }

    public void draw(int textureId, float[] mvpMatrix, float[] texMatrix) {
        program.draw(mvpMatrix, QUAD_BUFFER, 2, QUAD_COORDS.length / 2, texMatrix,
                QUAD_TEX_BUFFER, textureId);
    }

    private static FloatBuffer createFloatBuffer(float[] coords) {
        FloatBuffer fb = ByteBuffer.allocateDirect(coords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(coords);
        fb.position(0);
        return fb;
    }
}
