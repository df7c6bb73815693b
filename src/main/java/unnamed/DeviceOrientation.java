package unnamed;

/**
 * Device orientation as handed to FSProcessor.setDeviceOrientation; getValue is 0..4 in
 * declaration order.
 */
public enum DeviceOrientation {
    UIDeviceOrientationUnknown(0),
    UIDeviceOrientationPortrait(1),
    UIDeviceOrientationPortraitUpsideDown(2),
    UIDeviceOrientationLandscapeLeft(3),
    UIDeviceOrientationLandscapeRight(4);

    private final int value;

    DeviceOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
