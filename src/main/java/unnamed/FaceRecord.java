package unnamed;

/**
 * One image search result; label is the image URL.
 */
public class FaceRecord {
    public String label;

    public FaceRecord(String label) {
        this.label = label;
    }
}
