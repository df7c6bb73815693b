/*
 * Binds the gallery layout, whose three view slots are mapped in the constructor. executeBindings
 * re-registers the view model's photo list as local field 0, so later changes to that list come
 * back through onFieldChange. Changes only set bits in mDirtyFlags under the lock, and
 * executeBindings takes and clears the bits together.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import iconic.liveface.swapcamera.facechanger.R;

public class GalleryActivityBinding extends BaseBinding{
    private static final BaseBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is found by id. Slots 0 and 1 are read by index in the constructor.
        sViewsWithIds.put(R.id.noPhotosTextView, 2);
    }
    public final FrameLayout rootLayout;
    public final RecyclerView photosList;
    private GalleryViewModel mViewModel;
    private long mDirtyFlags = -1L;
    long mLocalDirtyFlags;
    public final TextView noPhotosTextView;

    public GalleryActivityBinding(BindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 1);
        final Object[] bindings = mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds);
        this.photosList = (RecyclerView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.noPhotosTextView = (TextView) bindings[2];
        this.setRootTag(rootView);
        // Leaves only bit 0x4 set and requests a rebind, so the first pass refreshes the
        // registration.
        invalidateAll();
    }

    public static GalleryActivityBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/activity_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryActivityBinding(bindingComponent, view);
    }

    /**
     * Only fieldId 0 counts: it sets bit 0x1 and returns true. Other field ids return false.
     */
    private boolean onChangeViewModelPhotos(ItemList<MediaItem> viewModelPhotos, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhotos((ItemList<MediaItem>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mLocalDirtyFlags = dirtyFlags;
        GalleryViewModel viewModel = null;
        ItemList<MediaItem> viewModelPhotos = null;

        viewModel = mViewModel;
        // The mask 0x7 covers the photo bit 0x1 and the invalidate bit 0x4. After invalidateAll,
        // 0x4 & 0x7 = 0x4, so this branch runs. With no view model, null is registered for field
        // 0.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelPhotos = viewModel.items;
            }
            updateRegistration(0, viewModelPhotos);
        }
    }

}
