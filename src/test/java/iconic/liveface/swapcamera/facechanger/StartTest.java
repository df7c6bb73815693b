/*
 * Drives the Start activity under Robolectric by clicking its three buttons one after another.
 * After each click it checks which activity was launched. For the two buttons that open
 * Camera_View, it also checks the mode left in SharedState.faceSwapMode.
 */
package iconic.liveface.swapcamera.facechanger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import iconic.liveface.swapcamera.facechanger.ads.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SharedState;

/**
 * The Start hub: each button opens its screen, Camera_View in the mode it names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void buttonsOpenLiveSwapPhotoSwapAndMyCreations() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // their click listeners are attached before any click.
        Start start = Robolectric.buildActivity(Start.class).setup().get();

        start.findViewById(R.id.liveSwapButton).performClick();
        // The mode is a static field that the next click overwrites, so each check must sit right
        // after its own click.
        assertEquals(2, SharedState.faceSwapMode);
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following click's intent rather than this one again.
        assertEquals(Camera_View.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.findViewById(R.id.photoSwapButton).performClick();
        assertEquals(3, SharedState.faceSwapMode);
        assertEquals(Camera_View.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.findViewById(R.id.creationsButton).performClick();
        assertEquals(CreationList.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
