// Stand-in for a crash-reporting library: posts a notification for an uncaught exception.
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Installs a default uncaught-exception handler that, when enabled, posts a notification naming
 * the crash and then passes the crash on to the handler that was installed before.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String CHANNEL_ID = "crash_reports";
    private static final int NOTIFICATION_ID = 0xC4A5;

    public enum ReportType {
        Notification
    }

    private final Context context;
    private final ReportType reportType;
    private final boolean enabled;
    private final Thread.UncaughtExceptionHandler previousHandler;

    private CrashReporter(Builder builder) {
        context = builder.context;
        reportType = builder.reportType;
        enabled = builder.enabled;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (enabled && reportType == ReportType.Notification) {
            try {
                postNotification(throwable);
            } catch (RuntimeException e) {
                // Reporting must never hide the crash itself.
            }
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void postNotification(Throwable throwable) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String title = "Crash: " + throwable.getClass().getSimpleName();
        String text = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "Crash reports", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static class Builder {
        private final Context context;
        private ReportType reportType = ReportType.Notification;
        private boolean enabled = true;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setReportType(ReportType reportType) {
            this.reportType = reportType;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /** Installs the handler as the process default and returns it. */
        public CrashReporter build() {
            CrashReporter reporter = new CrashReporter(this);
            Thread.setDefaultUncaughtExceptionHandler(reporter);
            return reporter;
        }
    }
}
