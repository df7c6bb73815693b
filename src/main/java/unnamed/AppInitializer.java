package unnamed;

import android.content.Context;
import android.support.multidex.MultiDex;

public class AppInitializer {

    public static void initialize(Context context) {
        MultiDex.install(context);
    }
}
