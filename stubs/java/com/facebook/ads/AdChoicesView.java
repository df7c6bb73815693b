// Stand-in for the ad SDK's "ad choices" badge; an empty row, since no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {
    private final NativeAd nativeAd;

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        this.nativeAd = nativeAd;
        setOrientation(HORIZONTAL);
    }
}
