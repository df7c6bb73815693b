/*
 * Compiles a shared vertex shader with one of four fragment shaders chosen by ShaderType, then
 * caches the attribute and uniform locations. Each `draw` binds the texture, uploads the matrices
 * and vertex arrays, adds the kernel uniforms for the filter type only, draws a triangle strip and
 * then unbinds everything. `setKernel` and `setSize` only change Java-side arrays, which take
 * effect at the next `draw`.
 */
package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A GLES 2.0 program that draws a textured quad; the fragment shader depends on the ShaderType.
 * All methods must run on the GL thread.
 */
public class ShaderProgram {

    /**
     * TEXTURE_2D samples an ordinary 2D texture; the other three sample an external OES texture.
     */
    public enum ShaderType { TEXTURE_2D, TEXTURE_EXT, TEXTURE_EXT_BW, TEXTURE_EXT_FILT }

    /**
     * The nine taps of a 3x3 neighbourhood; the shader source gets the same value through a
     * #define.
     */
    private static final int KERNEL_SIZE = 9;

    /**
     * Positions are multiplied by uMVPMatrix, and texture coordinates by uTexMatrix before the
     * fragment stage.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private static final String FRAGMENT_2D =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    private static final String FRAGMENT_EXT =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * The weights add up to 1.0, so white (1,1,1) stays grey 1.0; alpha is forced to opaque.
     */
    private static final String FRAGMENT_EXT_BW =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    vec4 tc = texture2D(sTexture, vTextureCoord);\n" +
            "    float grey = tc.r * 0.3 + tc.g * 0.59 + tc.b * 0.11;\n" +
            "    gl_FragColor = vec4(grey, grey, grey, 1.0);\n" +
            "}\n";

    /**
     * Sums nine weighted samples at uTexOffset around the pixel, then adds uColorAdjust to every
     * channel, and finally forces alpha to 1.0.
     */
    private static final String FRAGMENT_EXT_FILT =
            "#extension GL_OES_EGL_image_external : require\n" +
            "#define KERNEL_SIZE " + KERNEL_SIZE + "\n" +
            "precision highp float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "uniform float uKernel[KERNEL_SIZE];\n" +
            "uniform vec2 uTexOffset[KERNEL_SIZE];\n" +
            "uniform float uColorAdjust;\n" +
            "void main() {\n" +
            "    vec4 sum = vec4(0.0);\n" +
            "    for (int i = 0; i < KERNEL_SIZE; i++) {\n" +
            "        sum += texture2D(sTexture, vTextureCoord + uTexOffset[i]) * uKernel[i];\n" +
            "    }\n" +
            "    sum += uColorAdjust;\n" +
            "    gl_FragColor = vec4(sum.rgb, 1.0);\n" +
            "}\n";

    private final ShaderType type;
    private final int textureTarget;
    private int program;
    /**
     * Uniform and attribute locations are read once after linking and reused on every draw.
     */
    private final int uMVPMatrixLoc;
    private final int uTexMatrixLoc;
    private final int aPositionLoc;
    private final int aTextureCoordLoc;
    /**
     * Stays -1 for non-filter types, which makes `draw` skip the kernel upload.
     */
    private int uKernelLoc = -1;
    private int uTexOffsetLoc = -1;
    private int uColorAdjustLoc = -1;

    /**
     * Index i of kernel weights the sample at texOffset pair i; index 4 is the centre pixel.
     */
    private final float[] kernel = new float[KERNEL_SIZE];
    private float[] texOffset = new float[KERNEL_SIZE * 2];
    private float colorAdjust;

    public ShaderProgram(ShaderType type) {
        this.type = type;
        String fragment;
        switch (type) {
            case TEXTURE_2D:
                fragment = FRAGMENT_2D;
                break;
            case TEXTURE_EXT_BW:
                fragment = FRAGMENT_EXT_BW;
                break;
            case TEXTURE_EXT_FILT:
                fragment = FRAGMENT_EXT_FILT;
                break;
            default:
                fragment = FRAGMENT_EXT;
                break;
        }
        // Must match the sampler type of the chosen fragment shader, or the bound texture would
        // not be sampled.
        textureTarget = type == ShaderType.TEXTURE_2D
                ? GLES20.GL_TEXTURE_2D : GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        // `createProgram` throws on compile or link failure, so the zero check only catches a zero
        // id with no error thrown.
        program = createProgram(VERTEX_SHADER, fragment);
        if (program == 0) {
            throw new RuntimeException("Unable to create program");
        }
        aPositionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        aTextureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        uMVPMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        uTexMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
        if (type == ShaderType.TEXTURE_EXT_FILT) {
            uKernelLoc = GLES20.glGetUniformLocation(program, "uKernel");
            uTexOffsetLoc = GLES20.glGetUniformLocation(program, "uTexOffset");
            uColorAdjustLoc = GLES20.glGetUniformLocation(program, "uColorAdjust");
            // Pass-through kernel until setKernel is called.
            setKernel(new float[] {0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f}, 0f);
            // The default 256x256 size gives offsets of 1/256 until the caller passes the real
            // texture size.
            setSize(256, 256);
        }
    }

    public ShaderType getType() {
        return type;
    }

    /**
     * Sets the 3x3 convolution kernel and the value added to each colour afterwards.
     */
    public void setKernel(float[] values, float colorAdj) {
        // Only nine-entry kernels are accepted; any other length throws before anything is copied.
        if (values.length != KERNEL_SIZE) {
            throw new IllegalArgumentException("Kernel size is " + values.length + " vs. " + KERNEL_SIZE);
        }
        // The values are copied, so later changes to the caller's array do not affect the kernel.
        System.arraycopy(values, 0, kernel, 0, KERNEL_SIZE);
        colorAdjust = colorAdj;
    }

    /**
     * Computes the texel offsets of the 3x3 neighbourhood for a texture of this size.
     */
    public void setSize(int width, int height) {
        // A 640-pixel-wide texture gives rw = 1/640, so each offset moves exactly one texel in
        // texture coordinates.
        float rw = 1.0f / width;
        float rh = 1.0f / height;
        // Rows go from -rh to +rh and columns from -rw to +rw, so pair 4 is (0,0), the centre tap.
        texOffset = new float[] {
                -rw, -rh,   0f, -rh,   rw, -rh,
                -rw, 0f,    0f, 0f,    rw, 0f,
                -rw, rh,    0f, rh,    rw, rh
        };
    }

    /**
     * Draws vertexCount vertices as a triangle strip with the given texture.
     */
    public void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex,
                     int vertexCount, float[] texMatrix, FloatBuffer texBuffer, int textureId) {
        // Errors left by earlier GL calls throw here under the "draw start" label, rather than
        // being blamed on this draw.
        GlErrorChecker.checkError("draw start");
        GLES20.glUseProgram(program);
        // Unit 0 is used because the sTexture sampler uniform is never set and so keeps its
        // default of unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);

        GLES20.glUniformMatrix4fv(uMVPMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(uTexMatrixLoc, 1, false, texMatrix, 0);

        GLES20.glEnableVertexAttribArray(aPositionLoc);
        // The stride is coordsPerVertex floats of 4 bytes each, so 2 coordinates give 8 bytes.
        GLES20.glVertexAttribPointer(aPositionLoc, coordsPerVertex, GLES20.GL_FLOAT, false,
                coordsPerVertex * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aTextureCoordLoc);
        // Texture coordinates are always read as tightly packed pairs, whatever coordsPerVertex
        // is.
        GLES20.glVertexAttribPointer(aTextureCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, texBuffer);

        // The kernel, offsets and colour adjust are uploaded on every draw, so values set since
        // the last draw take effect now.
        if (uKernelLoc >= 0) {
            GLES20.glUniform1fv(uKernelLoc, KERNEL_SIZE, kernel, 0);
            GLES20.glUniform2fv(uTexOffsetLoc, KERNEL_SIZE, texOffset, 0);
            GLES20.glUniform1f(uColorAdjustLoc, colorAdjust);
        }

        // With 4 vertices, a triangle strip draws two triangles that form one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        GlErrorChecker.checkError("glDrawArrays");

        // Disables the arrays and unbinds the texture and program, so later GL code starts from a
        // neutral state.
        GLES20.glDisableVertexAttribArray(aPositionLoc);
        GLES20.glDisableVertexAttribArray(aTextureCoordLoc);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Deletes the program; must run on the GL thread that created it.
     */
    public void release() {
        // Must run while the creating context is current, or the delete does not reach this
        // program.
        GLES20.glDeleteProgram(program);
        program = -1;
    }

    private static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        // A creation error throws before the source is attached, labelled with the shader type.
        GlErrorChecker.checkError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On a failed compile, the info log is read before the shader is deleted, because
        // afterwards it would be gone.
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader " + shaderType + ": " + log);
        }
        return shader;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // Both shaders are compiled before the program exists, so a compile error leaves no
        // program object behind.
        int program = GLES20.glCreateProgram();
        GlErrorChecker.checkError("glCreateProgram");
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // A failed link deletes the program and throws with the link log. The two shader objects
        // are not deleted on this path.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Could not link program: " + log);
        }
        // The linked program keeps what it needs; the shader objects can go.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }
}
