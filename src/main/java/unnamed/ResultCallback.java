/*
 * Receives the outcome of a SearchClient search, on its background thread.
 */
package unnamed;

import java.util.List;

public interface ResultCallback {

    /**
     * The search failed.
     */
    void onFailed();

    /**
     * The list may be empty when the service returns an empty array.
     */
    void onResults(List<FaceRecord> results);
}
