/*
 * Binding with no mapped views and no observed fields. The constructor passes a null component, a
 * null root and 0 local fields. Because mDirtyFlags starts at zero and is only ever cleared,
 * hasPendingBindings returns false. executeBindings only takes and clears the flag word under the
 * lock, and setViewModel stores nothing.
 */
package unnamed;

import android.util.SparseIntArray;

public class BottomBarBinding extends BaseBinding{
    private static final BaseBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }
    private long mDirtyFlags;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public void setViewModel(EntryViewModel viewModel) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    protected BottomBarBinding() {
        super(null, null, 0);
    }
}
