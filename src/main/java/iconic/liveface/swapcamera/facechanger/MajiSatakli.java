package iconic.liveface.swapcamera.facechanger;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started and stopped by Camera_View; it is given no work.
 */
public class MajiSatakli extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
