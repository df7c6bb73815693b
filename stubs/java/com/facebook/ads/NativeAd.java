// Stand-in for the ad SDK's native (in-layout) ad; every load answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private AdListener listener;

    /** An ad image; none is ever made, since no ad loads. */
    public static class Image {
    }

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once, on the caller's thread, with the no-fill error when a listener is set.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    // The text fields stay null because no ad is ever loaded.
    public String getAdTitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    /** No ad image ever exists, so the view is left as it is. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    /** Clicks are not tracked, since no ad shows. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    /** Drops the listener, so a later load answers nothing. */
    public void destroy() {
        listener = null;
    }
}
