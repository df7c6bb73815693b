package iconic.liveface.swapcamera.facechanger;

import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.SharedState;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void cameraStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedState.count = 3;
        Camera_View a = Robolectric.buildActivity(Camera_View.class).setup().get();
        assertNotNull(a);
    }
}
