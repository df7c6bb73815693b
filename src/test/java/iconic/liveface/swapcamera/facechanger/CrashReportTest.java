/*
 * Checks that the default uncaught-exception handler posts a notification titled "Crash: "
 * followed by the exception's simple class name.
 */
package iconic.liveface.swapcamera.facechanger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The crash reporter Appss sets up posts a notification naming an uncaught exception.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void uncaughtExceptionPostsANotificationNamingIt() {
        // Calls the handler directly instead of throwing, so the test thread keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("test crash"));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Passes if any posted notification has that title; other notifications are ignored.
        assertTrue(shadowOf(manager).getAllNotifications().stream().anyMatch(n ->
                "Crash: IllegalStateException".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
    }
}
