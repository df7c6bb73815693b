package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * Rough device capability checks.
 */
public class DeviceUtils {

    private static final long MB = 1024L * 1024L;

    /**
     * 1 slow, 2 middle, 3 fast, from the core count and total memory.
     */
    public static int getDeviceTier(Context context) {
        int cores = Runtime.getRuntime().availableProcessors();
        long totalMem = 0;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            totalMem = info.totalMem;
        }
        if (cores <= 2 || (totalMem > 0 && totalMem < 1536 * MB)) {
            return 1;
        }
        if (cores >= 8 && totalMem >= 4096 * MB) {
            return 3;
        }
        return 2;
    }

    /**
     * Whether the device can run the face processor.
     */
    public static boolean isSupported() {
        return Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0
                && Build.VERSION.SDK_INT >= 21;
    }
}
