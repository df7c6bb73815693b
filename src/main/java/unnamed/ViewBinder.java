package unnamed;

import android.app.Activity;
import android.view.View;

public class ViewBinder {

    /**
     * Inflates the camera layout and returns its binding.
     */
    public static EntryActivityBinding inflate(Activity activity, int layoutId) {
        View root = activity.getLayoutInflater().inflate(layoutId, null, false);
        return new EntryActivityBinding(null, root);
    }

    /**
     * The binding of an included layout, by the layout's name.
     */
    static BaseBinding bindIncluded(String layout, BindingComponent bindingComponent, View root) {
        switch (layout) {
            case "settings_overlay":
                return new SettingsOverlayBinding(bindingComponent, root);
            case "bottom_bar":
                return new BottomBarBinding();
            default:
                throw new IllegalArgumentException("No binding for layout " + layout);
        }
    }
}
