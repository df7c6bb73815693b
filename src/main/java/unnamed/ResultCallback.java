package unnamed;

import java.util.List;

public interface ResultCallback {

    /**
     * The search failed.
     */
    void onComplete();

    void onResults(List<FaceRecord> results);
}
