/*
 * Registers itself for accelerometer events at normal delay and updates a single volatile
 * orientation field on each reading. Readers call `getDeviceOrientation` for the latest value.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Derives the device orientation from the accelerometer's x and y gravity components.
 */
public class OrientationSensor implements SensorEventListener {

    /**
     * Volatile so that a read on any thread sees the most recent sensor write.
     */
    private volatile DeviceOrientation orientation = DeviceOrientation.UIDeviceOrientationUnknown;

    public OrientationSensor(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service or an accelerometer, no listener is registered and the
        // orientation stays Unknown.
        if (manager != null) {
            Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * Unknown until the first reading arrives.
     */
    public DeviceOrientation getDeviceOrientation() {
        return orientation;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 2) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        // The axis with the larger magnitude decides; ties and zero readings change nothing.
        if (Math.abs(y) > Math.abs(x)) {
            // For x=0.5, y=9.8, the y magnitude is larger and positive, which gives Portrait.
            orientation = y > 0 ? DeviceOrientation.UIDeviceOrientationPortrait
                    : DeviceOrientation.UIDeviceOrientationPortraitUpsideDown;
        } else if (Math.abs(x) > Math.abs(y)) {
            // For x=-9.8, y=0.3, the x magnitude is larger and negative, which gives
            // LandscapeRight.
            orientation = x > 0 ? DeviceOrientation.UIDeviceOrientationLandscapeLeft
                    : DeviceOrientation.UIDeviceOrientationLandscapeRight;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
