// Stand-in for the remote database's start-up call; it only remembers the application context.
package unnamed;

import android.content.Context;

public final class FirebaseBootstrap {
    private static Context appContext;

    private FirebaseBootstrap() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context remembered by initialize, or null before it ran. */
    static Context getContext() {
        return appContext;
    }
}
