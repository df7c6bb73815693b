/*
 * Adds no behaviour to RelativeLayout; its only constructor is the one used to inflate it from
 * XML.
 */
package iconic.liveface.swapcamera.facechanger.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of the settings overlay.
 */
public class SettingsViewRelativeLayout extends RelativeLayout {

    public SettingsViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
