/*
 * Holds one picker entry: a type code (TYPE_STANDARD for a face image, or one of the effect codes)
 * and an asset or file path. The EntryViewModel loader that creates the item sets sourceType
 * afterwards, and isLocalFile combines it with the path prefix.
 */
package unnamed;

public class FaceItem extends ViewFadeUtils {

    public static final int TYPE_STANDARD = 1;

    public static final int TYPE_EFFECT_BIG_EYES = 6;
    public static final int TYPE_EFFECT_BIG_MOUTH = 7;
    public static final int TYPE_EFFECT_DOT_FACE = 8;
    public static final int TYPE_EFFECT_NO_NOSE = 9;
    public static final int TYPE_EFFECT_DOT_EYES = 10;

    private final int type;

    private final String path;

    /**
     * The constructor resets this to 0; the loaders set 1, 2 or 3 after construction.
     */
    public int sourceType = 0;

    public FaceItem(int type, String path) {

        this.type = type;
        this.path = path;
        sourceType = 0;

    }

    public FaceItem(String path) {
        this(TYPE_STANDARD, path);
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }


    private FaceItemListener listener;

    public void setListener(FaceItemListener listener) {
        this.listener = listener;
    }

    public interface FaceItemListener {

    }

    /**
     * Returns false for a null path, for a path starting with http (which also covers https), and
     * for favorites (sourceType 2).
     */
    public boolean isLocalFile() {
        return path != null && !path.startsWith("http") && sourceType != 2;
    }

    public String getFileUri() {
        return FilePathUtils.toUri(this.path);
    }
}
