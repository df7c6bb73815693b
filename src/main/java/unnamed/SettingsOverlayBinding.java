/*
 * Binds the settings overlay layout to an EntryViewModel. The constructor maps 24 slots and keeps
 * each view. executeBindings gives the close button a listener that forwards to the view model's
 * onBackClick, and it sets a null listener on every other button and radio button it holds. No
 * observables are registered: the local-field count is 0 and onFieldChange always returns false.
 * Only setViewModel and invalidateAll mark the binding dirty, and each of them also requests a
 * rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import iconic.liveface.swapcamera.facechanger.R;
import iconic.liveface.swapcamera.facechanger.customViews.SettingsViewRelativeLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SettingsOverlayBinding extends BaseBinding{
    private static final BaseBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 14 to 23 but 19 and 20 are found by id. Slots 0 to 13, 19 and 20 come from
        // tagged views and are read directly by index in the constructor.
        sViewsWithIds.put(R.id.settingRow1, 14);
        sViewsWithIds.put(R.id.textView3, 15);
        sViewsWithIds.put(R.id.photoBackGroundSegmentGroup, 16);
        sViewsWithIds.put(R.id.textView4, 17);
        sViewsWithIds.put(R.id.photoSizingSegmentGroup, 18);
        sViewsWithIds.put(R.id.settingRow4, 21);
        sViewsWithIds.put(R.id.textView5, 22);
        sViewsWithIds.put(R.id.segmentControlFaceMasking, 23);
    }
    public final RadioButton backgroundBlackButton;
    public final Button closeButton;
    public final RadioButton backgroundWhiteButton;
    public final RadioButton sizeMediumRadio;
    public final Button shareButton;
    public final RadioButton backgroundRedButton;
    public final SegmentedGroup backgroundSegmentGroup;
    public final RadioButton backgroundGreenButton;
    public final Button saveButton;
    public final RadioButton sizeLargeRadio;
    public final RadioButton maskOnRadio;
    public final RadioButton maskOffRadio;
    public final SettingsViewRelativeLayout settingsView;
    public final Button resetButton;
    public final SegmentedGroup sizingSegmentGroup;
    public final RadioButton sizeSmallRadio;
    private EntryViewModel mViewModel;
    private CloseClickListener mListener;
    private long mDirtyFlags = -1;
    long mLocalDirtyFlags;
    public final SegmentedGroup faceMaskingSegmentGroup;
    public final LinearLayout backgroundRow;
    public final LinearLayout sizingRow;
    public final LinearLayout photoRow;
    public final LinearLayout faceMaskingRow;
    public final TextView backgroundLabel;
    public final TextView sizingLabel;

    public SettingsOverlayBinding(BindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        // Each view read from tagged slots 0 to 13 has that tag cleared right after being read.
        // Views from slots 14 to 23 are left as they are.
        final Object[] bindings = mapBindings(bindingComponent, rootView, 24, sIncludes, sViewsWithIds);
        this.backgroundWhiteButton = (RadioButton) bindings[10];
        this.backgroundWhiteButton.setTag(null);
        this.backgroundBlackButton = (RadioButton) bindings[13];
        this.backgroundBlackButton.setTag(null);
        this.backgroundRedButton = (RadioButton) bindings[11];
        this.backgroundRedButton.setTag(null);
        this.backgroundGreenButton = (RadioButton) bindings[12];
        this.backgroundGreenButton.setTag(null);
        this.closeButton = (Button) bindings[6];
        this.closeButton.setTag(null);
        this.resetButton = (Button) bindings[8];
        this.resetButton.setTag(null);
        this.saveButton = (Button) bindings[7];
        this.saveButton.setTag(null);
        this.shareButton = (Button) bindings[9];
        this.shareButton.setTag(null);
        this.sizeSmallRadio = (RadioButton) bindings[1];
        this.sizeSmallRadio.setTag(null);
        this.sizeMediumRadio = (RadioButton) bindings[2];
        this.sizeMediumRadio.setTag(null);
        this.sizeLargeRadio = (RadioButton) bindings[3];
        this.sizeLargeRadio.setTag(null);
        this.backgroundSegmentGroup = (SegmentedGroup) bindings[16];
        this.maskOnRadio = (RadioButton) bindings[5];
        this.maskOnRadio.setTag(null);
        this.maskOffRadio = (RadioButton) bindings[4];
        this.maskOffRadio.setTag(null);
        this.sizingSegmentGroup = (SegmentedGroup) bindings[18];
        this.settingsView = (SettingsViewRelativeLayout) bindings[0];
        this.settingsView.setTag(null);
        this.faceMaskingSegmentGroup = (SegmentedGroup) bindings[23];
        this.backgroundRow = (LinearLayout) bindings[14];
        this.sizingRow = (LinearLayout) bindings[19];
        this.photoRow = (LinearLayout) bindings[20];
        this.faceMaskingRow = (LinearLayout) bindings[21];
        this.backgroundLabel = (TextView) bindings[15];
        this.sizingLabel = (TextView) bindings[17];
        // Declared near the end of the class, but being final it must be assigned here like the
        // other views.
        this.faceMaskingLabel = (TextView) bindings[22];
        this.setRootTag(rootView);
        // Replaces the all-ones initial flags with 0x2 and requests a rebind, so the first pass
        // attaches the listeners.
        invalidateAll();
    }

    public static SettingsOverlayBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/settings_overlay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsOverlayBinding(bindingComponent, view);
    }

    /**
     * Sets bit 0x1, notifies property id 2 and requests a rebind. For example, right after
     * construction the flags are 0x2 and become 0x3. executeBindings then sees 0x3 & 0x3 = 0x3.
     */
    public void setViewModel(EntryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Nothing is observed, so every change report is declined.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setViewModel call made during
        // binding sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mLocalDirtyFlags = dirtyFlags;
        EntryViewModel viewModel = null;
        CloseClickListener viewModelOnBackClick = null;

        viewModel = mViewModel;
        // With no view model, the close listener stays null, so the close button ends up with no
        // click handling. The listener object is created once and re-pointed on later passes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                if (mListener == null) {
                    mListener = new CloseClickListener();
                }
                viewModelOnBackClick = mListener.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // These twelve views are given a null listener on every dirty pass, which removes any
            // listener set on them beforehand.
            this.backgroundWhiteButton.setOnClickListener(null);
            this.backgroundBlackButton.setOnClickListener(null);
            this.backgroundRedButton.setOnClickListener(null);
            this.backgroundGreenButton.setOnClickListener(null);
            this.closeButton.setOnClickListener(viewModelOnBackClick);
            this.resetButton.setOnClickListener(null);
            this.saveButton.setOnClickListener(null);
            this.shareButton.setOnClickListener(null);
            this.sizeSmallRadio.setOnClickListener(null);
            this.sizeMediumRadio.setOnClickListener(null);
            this.sizeLargeRadio.setOnClickListener(null);
            this.maskOnRadio.setOnClickListener(null);
            this.maskOffRadio.setOnClickListener(null);
        }
    }

    /**
     * Stores the view model and forwards clicks to onBackClick. setViewModel returns null for a
     * null view model, so its result can clear the button directly. onClick expects a non-null
     * value.
     */
    public static class CloseClickListener implements View.OnClickListener{
        private EntryViewModel value;
        @Override
        public void onClick(View view) {
            value.onBackClick(view) ;
        }

        public CloseClickListener setViewModel(EntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
}
        /**
         * Assigned from slot 22 in the constructor.
         */
        public final TextView faceMaskingLabel;

}
