package iconic.liveface.swapcamera.facechanger;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import unnamed.CrashReporter;

public class Appss extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the secondary dex files are loaded before anything in onCreate
        // uses their classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set up after super.onCreate.
        CrashReporter.builder(this)
                .setReportType(CrashReporter.ReportType.Notification)
                .setEnabled(true)
                .build();
    }
}
