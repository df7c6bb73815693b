package iconic.liveface.swapcamera.facechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import unnamed.EntryViewModel;
import unnamed.SharedState;

/**
 * The internet face search through Camera_View, against a search service started here on
 * the port of search_service_url. It finds two images for "cat", none for other terms, and holds
 * "slow" until released.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts requests that reached /search, telling blocked terms from ones actually sent.
     */
    private final AtomicInteger searches = new AtomicInteger();
    /**
     * Holds the slow answer until the test counts it down; the handler stops waiting after 10 s.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Counted down once the slow answer has been written.
     */
    private final CountDownLatch slowAnswered = new CountDownLatch(1);
    private HttpServer server;
    /**
     * Base URL of the served images, on the same port.
     */
    private String files;

    @Before
    public void startService() throws IOException {
        final byte[] jpeg;
        // Every /files/ request is answered with this one asset, so both results decode.
        try (InputStream in = app.getAssets().open("faces/cat.jpg")) {
            jpeg = in.readAllBytes();
        }
        // Only the port is taken from the URL; the server always binds 127.0.0.1.
        int port = new URL(app.getString(R.string.search_service_url)).getPort();
        files = "http://127.0.0.1:" + port + "/files/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search", exchange -> {
            searches.incrementAndGet();
            String query = exchange.getRequestURI().getQuery();
            // The raw query is compared, so it must be exactly "q=slow"; nothing is decoded.
            boolean slow = query.equals("q=slow");
            if (slow) {
                // Blocks this server thread, not the test thread, until released.
                await(release);
            }
            // "q=cat" and the released slow search get two URLs; any other query gets an empty
            // array.
            send(exchange, (query.equals("q=cat") || slow
                    ? "[\"" + files + "cat1.jpg\",\"" + files + "cat2.jpg\"]" : "[]").getBytes("UTF-8"));
            if (slow) {
                slowAnswered.countDown();
            }
        });
        server.createContext("/files/", exchange -> send(exchange, jpeg));
        server.start();
    }

    @After
    public void stopService() {
        if (server != null) {
            // Skips a server the test already stopped and set to null.
            server.stop(0);
        }
    }

    @Test
    public void searchFillsPickerAndTappedResultBecomesPhotoFace() throws Exception {
        Camera_View activity = start();
        StartApp.clickLabel(activity, "Internet");
        type(activity, "cat");
        // Waits until the picker holds exactly the two results.
        waitFor(() -> Camera_View.itemListView.getAdapter().getCount() == 2);
        assertEquals(files + "cat1.jpg", EntryViewModel.facePickerItems.get(0).getPath());
        assertEquals(files + "cat2.jpg", EntryViewModel.facePickerItems.get(1).getPath());
        assertEquals(3, EntryViewModel.facePickerItems.get(1).sourceType);

        // Tapping the second result makes it the photo face; the heart shows once its download has
        // loaded.
        Camera_View.itemListView.performItemClick(null, 1, 1);
        View heart = activity.findViewById(R.id.favoriteActionButton);
        waitFor(() -> heart.isShown());
        assertEquals(R.drawable.icon_heart, shadowOf(((ImageView) heart).getDrawable()).getCreatedFromResId());

        StartApp.clickLabel(activity, "Back");
        // Back hides the search group and the picker returns to its 28 items, with source type 1
        // first.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutGroupInternetSearch).getVisibility());
        assertEquals(28, Camera_View.itemListView.getAdapter().getCount());
        assertEquals(1, EntryViewModel.facePickerItems.get(0).sourceType);
    }

    @Test
    public void keyboardShowsWithTheSearchAndStaysClosedOnBack() {
        Camera_View activity = start();
        InputMethodManager input = app.getSystemService(InputMethodManager.class);
        ShadowInputMethodManager keyboard = shadowOf(input);
        StartApp.clickLabel(activity, "Internet");
        assertTrue(keyboard.isSoftInputVisible());
        // The person closes the keyboard, then leaves the search.
        input.hideSoftInputFromWindow(activity.findViewById(R.id.internetSearchEditText).getWindowToken(), 0);
        StartApp.clickLabel(activity, "Back");
        assertFalse(keyboard.isSoftInputVisible());
    }

    @Test
    public void emptyBlockedNoMatchCancelledAndFailedSearches() throws Exception {
        Camera_View activity = start();
        StartApp.clickLabel(activity, "Internet");
        // An empty term shows no dialog at all.
        assertNull(search(activity, ""));
        // A term containing the blocked word gets the no-results message without any request: the
        // count stays 0.
        assertEquals(app.getString(R.string.error_no_results), search(activity, "cute NUDE cat"));
        assertEquals(0, searches.get());
        // An allowed term with an empty answer gets the same message after one request.
        assertEquals(app.getString(R.string.error_no_results), search(activity, "zebra"));
        assertEquals(1, searches.get());

        // The progress dialog's cancel button drops the running search.
        type(activity, "slow");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The positive button is the cancel; the dialog must close at once.
        progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(progress.isShowing());
        // Releasing the server after the cancel makes the answer arrive late; 300 ms of real time
        // and an idle give it time to be handled.
        release.countDown();
        assertTrue(slowAnswered.await(10, TimeUnit.SECONDS));
        Thread.sleep(300);
        idle();
        // No dialog after the progress one and the picker still at 28 items: the late answer is
        // ignored.
        assertEquals(progress, ShadowDialog.getLatestDialog());
        assertEquals(28, Camera_View.itemListView.getAdapter().getCount());

        // With the server gone the request fails and the unknown-error message shows.
        server.stop(0);
        server = null;
        assertEquals(app.getString(R.string.error_unknown), search(activity, "cat"));
    }

    private Camera_View start() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedState.faceSwapMode = 3;
        return Robolectric.buildActivity(Camera_View.class).setup().get();
    }

    private static void type(Camera_View activity, String term) {
        ((TextView) activity.findViewById(R.id.internetSearchEditText)).setText(term);
        // The text is set directly, then the Search label starts the search.
        StartApp.clickLabel(activity, "Search");
    }

    /**
     * Searches for the term and waits until no progress dialog shows and another dialog, if any,
     * came after it; answers the message of the dialog shown last, or null when none shows.
     */
    private static String search(Camera_View activity, String term) throws InterruptedException {
        type(activity, term);
        // Not done while the latest dialog is a progress dialog or any shown progress dialog is
        // still showing.
        waitFor(() -> {
            if (ShadowDialog.getLatestDialog() instanceof ProgressDialog) {
                return false;
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        Dialog last = ShadowDialog.getLatestDialog();
        // Reads the last dialog as an AlertDialog and answers its message, or null when none was
        // shown.
        return last == null ? null : String.valueOf(shadowOf((AlertDialog) last).getMessage());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each 20 ms of real sleep and 50 ms of looper time; the assert after
        // the loop fails the test on timeout.
        for (int waited = 0; waited < 10000 && !condition.getAsBoolean(); waited += 20) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void await(CountDownLatch latch) {
        try {
            // The await's result is ignored: after 10 s the handler answers anyway.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing from the handler.
            Thread.currentThread().interrupt();
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        // The length is sent up front, and closing the body stream completes the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
