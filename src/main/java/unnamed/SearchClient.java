/*
 * Runs each search on a new thread named image-search. The term is URL-encoded into the service
 * URL, the JSON array of URLs is fetched and turned into FaceRecords, and the callback is told on
 * that same thread. A volatile generation counter, bumped by both `search` and `cancel`, lets only
 * the newest unanswered search report. Results that arrive later are silently dropped, with no
 * callback at all.
 */
package unnamed;

import iconic.liveface.swapcamera.facechanger.Camera_View;
import iconic.liveface.swapcamera.facechanger.R;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the image search service (its address is the search_service_url setting) on a background
 * thread. The answer is a JSON array of image URLs; each becomes a FaceRecord.
 */
public class SearchClient {

    private final ResultCallback callback;
    /**
     * Bumped by each search and by cancel, so an older search's answer is dropped.
     */
    private volatile int generation = 0;

    public SearchClient(ResultCallback callback) {
        this.callback = callback;
    }

    public void search(final String term) {
        // Search A takes generation 1 and search B takes 2. When A finishes, 1 != 2, so only B
        // reports.
        final int searchGeneration = ++generation;
        // The URL is read on the calling thread before the worker starts.
        final String serviceUrl = Camera_View.getAppContext().getString(R.string.search_service_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FaceRecord> results = null;
                try {
                    // URLEncoder encodes "red cat" as "red+cat", giving "?q=red+cat".
                    results = fetch(serviceUrl + "?q=" + URLEncoder.encode(term, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The check comes after the network call, so a cancelled or superseded search
                // still runs to completion but stays silent.
                if (searchGeneration != generation) {
                    return;
                }
                // Results are null only when fetch threw, for example on a timeout, an HTTP error
                // status or malformed JSON.
                if (results == null) {
                    callback.onFailed();
                } else {
                    callback.onResults(results);
                }
            }
        }, "image-search").start();
    }

    public void cancel() {
        generation++;
    }

    private static List<FaceRecord> fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read may each wait up to 10 seconds before throwing.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // For an error status, `getInputStream` throws an IOException, which reaches the catch in
        // `search`.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, read);
            }
            // Each array element must be a string; a non-string element makes `getString` throw,
            // and the whole search fails.
            JSONArray urls = new JSONArray(body.toString("UTF-8"));
            List<FaceRecord> records = new ArrayList<>();
            for (int i = 0; i < urls.length(); i++) {
                records.add(new FaceRecord(urls.getString(i)));
            }
            return records;
        } finally {
            // Runs whether parsing succeeds or throws.
            connection.disconnect();
        }
    }
}
