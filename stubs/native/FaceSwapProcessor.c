/* Stand-in for the native face-swap engine behind com.lanrevex.labs.faceswaplive.FSProcessor:
 * it keeps the settings it is given and finds no faces. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define FN(name) Java_com_lanrevex_labs_faceswaplive_FSProcessor_##name

static char folder[1024];
static int dlib_loaded;
static int cascade_loaded;

static int fill_mode;
static int mask_mode;
static float start_target_fraction;
static float stop_averaging_fraction;
static int image_width;
static int image_height;
static int target_width;
static int target_height;
static int swap_mode;
static int device_orientation;
static int device_speed;
static int background_mode;
static int camera_id;
static int capture_stats;
static int photo_texture;
static int camera_texture;
static long frames;
static int first_frame_reported;

static float *verts;
static jsize verts_count;

/* True when folder/name can be read. */
static int file_in_folder(const char *name)
{
    char path[1200];
    snprintf(path, sizeof(path), "%s/%s", folder, name);
    return access(path, R_OK) == 0;
}

static jfloatArray new_float_array(JNIEnv *env, const float *values, jsize count)
{
    jfloatArray array = (*env)->NewFloatArray(env, count);
    if (array != NULL && count > 0) {
        (*env)->SetFloatArrayRegion(env, array, 0, count, values);
    }
    return array;
}

/* Reads an int-returning, no-argument method such as Bitmap.getWidth(); 0 when the call fails,
 * leaving the Java exception pending. */
static int call_int(JNIEnv *env, jobject obj, const char *method)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID id = (*env)->GetMethodID(env, cls, method, "()I");
    jint value;
    (*env)->DeleteLocalRef(env, cls);
    if (id == NULL) {
        return 0;
    }
    value = (*env)->CallIntMethod(env, obj, id);
    return (*env)->ExceptionCheck(env) ? 0 : value;
}

JNIEXPORT void JNICALL FN(init)(JNIEnv *env, jclass cls, jobject asset_manager, jstring path)
{
    folder[0] = '\0';
    frames = 0;
    first_frame_reported = 0;
    if (path != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
        if (chars != NULL) {
            snprintf(folder, sizeof(folder), "%s", chars);
            (*env)->ReleaseStringUTFChars(env, path, chars);
        }
    }
}

JNIEXPORT void JNICALL FN(setup)(JNIEnv *env, jclass cls)
{
    dlib_loaded = file_in_folder("shape_predictor_68_face_landmarks.dat");
    cascade_loaded = file_in_folder("haarcascade_frontalface_alt2.xml");
}

JNIEXPORT jboolean JNICALL FN(isDlibLoaded)(JNIEnv *env, jclass cls)
{
    return dlib_loaded ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL FN(isCascadeLoaded)(JNIEnv *env, jclass cls)
{
    return cascade_loaded ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL FN(setFacePhotoFillMode)(JNIEnv *env, jclass cls, jint mode)
{
    fill_mode = mode;
}

JNIEXPORT void JNICALL FN(setFaceFeaturesMaskMode)(JNIEnv *env, jclass cls, jint mode)
{
    mask_mode = mode;
}

JNIEXPORT void JNICALL FN(setFaceAveragingParams)(JNIEnv *env, jclass cls, jfloat start, jfloat stop)
{
    start_target_fraction = start;
    stop_averaging_fraction = stop;
}

JNIEXPORT void JNICALL FN(setImageSize)(JNIEnv *env, jclass cls, jint width, jint height)
{
    image_width = width;
    image_height = height;
}

JNIEXPORT void JNICALL FN(setCapturePerformanceStats)(JNIEnv *env, jclass cls, jboolean on)
{
    capture_stats = on ? 1 : 0;
}

JNIEXPORT void JNICALL FN(setFaceSwapMode)(JNIEnv *env, jclass cls, jint mode)
{
    swap_mode = mode;
}

JNIEXPORT void JNICALL FN(setDeviceOrientation)(JNIEnv *env, jclass cls, jint rotation)
{
    device_orientation = rotation;
}

JNIEXPORT void JNICALL FN(setDeviceSpeed)(JNIEnv *env, jclass cls, jint speed)
{
    device_speed = speed;
}

JNIEXPORT void JNICALL FN(resetPhotoImageTextureId)(JNIEnv *env, jclass cls, jint texture)
{
    photo_texture = texture;
}

JNIEXPORT void JNICALL FN(setBackgroundColorMode)(JNIEnv *env, jclass cls, jint mode)
{
    background_mode = mode;
}

JNIEXPORT void JNICALL FN(setCamera)(JNIEnv *env, jclass cls, jint id)
{
    camera_id = id;
}

/* Keeps the camera and photo textures that FSProcessor.setupGL hands on. */
JNIEXPORT void JNICALL FN(initializeGL)(JNIEnv *env, jclass cls, jint camera, jint photo)
{
    camera_texture = camera;
    photo_texture = photo;
}

/* Keeps the target size and a copy of the vertices, and hands the vertices back unchanged. */
JNIEXPORT jfloatArray JNICALL FN(setTargetImage)(JNIEnv *env, jclass cls, jobject bitmap,
                                                 jint texture, jfloatArray vertices)
{
    target_width = 0;
    target_height = 0;
    if (bitmap != NULL) {
        target_width = call_int(env, bitmap, "getWidth");
        if ((*env)->ExceptionCheck(env)) {
            return NULL;
        }
        target_height = call_int(env, bitmap, "getHeight");
        if ((*env)->ExceptionCheck(env)) {
            return NULL;
        }
    }
    photo_texture = texture;

    free(verts);
    verts = NULL;
    verts_count = 0;
    if (vertices == NULL) {
        return NULL;
    }
    verts_count = (*env)->GetArrayLength(env, vertices);
    verts = malloc(sizeof(float) * (verts_count > 0 ? verts_count : 1));
    if (verts == NULL) {
        verts_count = 0;
        return NULL;
    }
    (*env)->GetFloatArrayRegion(env, vertices, 0, verts_count, verts);
    return new_float_array(env, verts, verts_count);
}

JNIEXPORT jfloatArray JNICALL FN(getCurrentVerts)(JNIEnv *env, jclass cls)
{
    if (verts == NULL) {
        return NULL;
    }
    return new_float_array(env, verts, verts_count);
}

/* Counts frames; on the first frame since init it reports that no faces were found. */
JNIEXPORT void JNICALL FN(processFrame)(JNIEnv *env, jclass cls, jbyteArray yuv, jint flag)
{
    frames++;
    if (!first_frame_reported) {
        jmethodID id;
        first_frame_reported = 1;
        id = (*env)->GetStaticMethodID(env, cls, "faceDetectedCountChanged", "(I)V");
        if (id != NULL) {
            (*env)->CallStaticVoidMethod(env, cls, id, 0);
        }
    }
}

JNIEXPORT jboolean JNICALL FN(hasDetectedAnyFaces)(JNIEnv *env, jclass cls)
{
    return JNI_FALSE;
}

JNIEXPORT jfloat JNICALL FN(getDetectionRate)(JNIEnv *env, jclass cls)
{
    return 0.0f;
}

JNIEXPORT jfloat JNICALL FN(getDrawingFPS)(JNIEnv *env, jclass cls)
{
    return 0.0f;
}

JNIEXPORT void JNICALL FN(renderFaces)(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jstring JNICALL FN(captureDetectorState)(JNIEnv *env, jclass cls)
{
    char line[512];
    snprintf(line, sizeof(line),
             "mode=%d fill=%d mask=%d background=%d camera=%d orientation=%d speed=%d"
             " image=%dx%d target=%dx%d frames=%ld dlib=%d cascade=%d",
             swap_mode, fill_mode, mask_mode, background_mode, camera_id, device_orientation,
             device_speed, image_width, image_height, target_width, target_height, frames,
             dlib_loaded, cascade_loaded);
    return (*env)->NewStringUTF(env, line);
}
