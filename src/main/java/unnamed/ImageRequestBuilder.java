/*
 * Wraps a Picasso RequestCreator in a fluent builder. Each load call starts a new request, and
 * every other method either adjusts that request or starts it. A load must come before any other
 * call, because the other methods use the request field without a null check. `into` hands the
 * image straight to a view. `listener` wraps an ImageTarget in a Picasso Target, holds that target
 * strongly in a shared static set until Picasso reports success or failure, then passes on the
 * bitmap together with where it came from.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds an image load and hands it on to Picasso.
 */
public class ImageRequestBuilder {

    /**
     * The constant names match Picasso's LoadedFrom values, so `onBitmapLoaded` converts between
     * the two by name.
     */
    public enum DataSource { MEMORY, DISK, NETWORK }

    /**
     * Picasso holds targets weakly, so running loads are kept here until they end.
     */
    private static final Set<Target> runningTargets = Collections.synchronizedSet(new HashSet<Target>());

    private final Context context;
    /**
     * Stays null until a `load` call; each later `load` call replaces it.
     */
    private RequestCreator request;

    private ImageRequestBuilder(Context context) {
        this.context = context;
    }

    public static ImageRequestBuilder with(Context context) {
        return new ImageRequestBuilder(context);
    }

    public ImageRequestBuilder load(String path) {
        // `Picasso.with` returns the shared instance for the context, so each builder only
        // allocates a request.
        request = Picasso.with(context).load(path);
        return this;
    }

    public ImageRequestBuilder load(File file) {
        request = Picasso.with(context).load(file);
        return this;
    }

    /**
     * Scales down to fit within the size, keeping the aspect ratio.
     */
    public ImageRequestBuilder resize(int width, int height) {
        // With a 4000x3000 image and a size of 1000x1000, `centerInside` fits the image to
        // 1000x750, while `onlyScaleDown` leaves a 400x300 image unchanged.
        request.resize(width, height).centerInside().onlyScaleDown();
        return this;
    }

    public ImageRequestBuilder skipMemoryCache() {
        // NO_CACHE skips reading the memory cache, and NO_STORE keeps the result out of it.
        request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        return this;
    }

    public ImageRequestBuilder noTransition() {
        request.noFade();
        return this;
    }

    public ImageRequestBuilder fit() {
        request.fit();
        return this;
    }

    /**
     * Fills the target view, cropping what falls outside it.
     */
    public ImageRequestBuilder centerCrop() {
        // `fit` waits for the target view's measured size, so this call only works with
        // `into(ImageView)`.
        request.fit().centerCrop();
        return this;
    }

    public ImageRequestBuilder crop() {
        return centerCrop();
    }

    public void into(ImageView view) {
        request.into(view);
    }

    /**
     * Starts the load; the bitmap or the failure goes to the listener.
     */
    public void listener(final ImageTarget listener) {
        // The anonymous target compares by identity, so `remove(this)` drops only this load's
        // entry.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The target is removed before the listener runs, so it stays removed even if the
                // listener throws.
                runningTargets.remove(this);
                listener.onResourceReady(bitmap, DataSource.valueOf(from.name()));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                runningTargets.remove(this);
                listener.onLoadFailed(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The target is added before the load starts, so it is strongly held from the moment
        // Picasso receives it.
        runningTargets.add(target);
        request.into(target);
    }
}
