/*
 * Binds the entry screen's layout to an EntryViewModel. The constructor pulls 32 view slots out of
 * the root. executeBindings then reads the view model's observables and re-registers them as local
 * fields. It attaches click listeners, drives animated visibility and the status bar background,
 * and finally runs the two nested bindings. onFieldChange, setViewModel and invalidateAll only set
 * bits in mDirtyFlags under the object lock, and executeBindings takes and clears that word in one
 * step. Every branch inside executeBindings tests only whether the word is nonzero, so any single
 * change rebinds everything.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import iconic.liveface.swapcamera.facechanger.R;
import iconic.liveface.swapcamera.facechanger.customViews.EditTextBackEvent;

public class EntryActivityBinding extends BaseBinding{
    private static final BaseBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new BaseBinding.IncludedLayouts(32);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.facesListView, 15);
        sViewsWithIds.put(R.id.act_entry_glsurfview, 24);
        sViewsWithIds.put(R.id.bottom_bar, 25);
        sViewsWithIds.put(R.id.relativeLayoutFaceOptions, 26);
        sViewsWithIds.put(R.id.noFavoritesLabel, 28);
        sViewsWithIds.put(R.id.layoutGroupInternetSearch, 29);
        sViewsWithIds.put(R.id.internetSearchEditText, 30);
    }
    public final ImageButton backButton;
    public final RelativeLayout bottomBar;
    /**
     * Nested binding cast from slot 22. It receives this binding's view model and has its pending
     * bindings run at the end of every executeBindings call.
     */
    public final BottomBarBinding bottomBarBinding;
    public final EditTextBackEvent internetSearchEditText;
    public final GLSurfaceView glSurfaceView;
    public final ImageButton importButton;
    public final RecyclerView facesListView;
    public final RelativeLayout faceMaskingLayout;
    public final LinearLayout favoritesLayout;
    /**
     * Private and used only inside executeBindings, where both its visibility and its background
     * are driven.
     */
    private final View statusBarView;
    public final ImageButton favoritesButton;
    public final RelativeLayout faceOptionsLayout;
    public final LinearLayout internetSearchLayout;
    /**
     * Set by setViewModel and read once per executeBindings. While it is null, every click
     * listener is cleared and each observable id is registered with null.
     */
    private EntryViewModel mViewModel;
    /**
     * Listener holders. Each is created on the first pass with a non-null view model, then reused
     * and only re-pointed at the current view model.
     */
    private ImportClickListener mImportListener;
    private TakePictureClickListener mTakePictureListener;
    private InternetBackClickListener mInternetBackListener;
    private InternetClickListener mInternetListener;
    private FavoritesClickListener mFavoritesListener;
    private SettingsClickListener mSettingsListener;
    private InternetSearchClickListener mInternetSearchListener;
    public final SettingsOverlayBinding settingsOverlayBinding;
    public final RelativeLayout internetLayout;
    public final ImageButton internetButton;
    public final TextView internetSearchTitle;
    // Bit set of observed values whose changes still have to be bound.
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Copy of the flag word the latest executeBindings consumed, kept after mDirtyFlags has been
     * cleared.
     */
    long mLocalDirtyFlags;
    public final FrameLayout rootLayout;
    public final ImageButton settingsButton;
    public final ImageButton takePictureButton;
    public final TextView noFavoritesLabel;

    /**
     * Passes 9 as the local-field count, matching ids 0 to 8 in onFieldChange. Slots are cast by
     * fixed index, so a view of another type at a slot fails here with ClassCastException. The
     * constructor ends by invalidating, so the first executeBindings call rebinds all views.
     */
    public EntryActivityBinding(BindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 9);
        final Object[] bindings = mapBindings(bindingComponent, rootView, 32, sIncludes, sViewsWithIds);
        this.glSurfaceView = (GLSurfaceView) bindings[24];
        this.bottomBar = (RelativeLayout) bindings[25];
        this.takePictureButton = (ImageButton) bindings[12];
        this.backButton = (ImageButton) bindings[2];
        this.facesListView = (RecyclerView) bindings[15];
        this.importButton = (ImageButton) bindings[4];
        this.internetButton = (ImageButton) bindings[16];
        this.favoritesButton = (ImageButton) bindings[17];
        this.internetSearchEditText = (EditTextBackEvent) bindings[30];
        this.favoritesLayout = (LinearLayout) bindings[18];
        this.internetSearchLayout = (LinearLayout) bindings[29];
        this.rootLayout = (FrameLayout) bindings[0];
        this.statusBarView = (View) bindings[9];
        this.noFavoritesLabel = (TextView) bindings[28];
        this.bottomBarBinding = (BottomBarBinding) bindings[22];
        this.settingsOverlayBinding = (SettingsOverlayBinding) bindings[23];
        this.internetSearchTitle = (TextView) bindings[5];
        this.faceOptionsLayout = (RelativeLayout) bindings[26];
        this.faceMaskingLayout = (RelativeLayout) bindings[6];
        this.internetLayout = (RelativeLayout) bindings[1];
        this.settingsButton = (ImageButton) bindings[3];
        this.setRootTag(rootView);
        // Replaces the all-ones initial value with the single bit 0x400. That bit is still
        // nonzero, so everything counts as pending.
        invalidateAll();
    }

    /**
     * On API 23 and later the color is read through the context, which applies its theme. Older
     * versions fall back to Resources.getColor, since Context.getColor does not exist there.
     */
    public static int resolveColor(View view, int resId){
        int color;
        if(Build.VERSION.SDK_INT >= 23)
        {
            color = view.getContext().getColor(resId);
        }
        else
        {
            color = view.getResources().getColor(resId);
        }

        return color;
    }


    public static ColorDrawable createColorDrawable(int color){
        return new ColorDrawable(color);
    }

    /**
     * Accepts only a root whose tag equals the layout tag string exactly. Any other tag, null
     * included, throws with the actual tag in the message before any view is mapped.
     */
    public static EntryActivityBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/activity_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EntryActivityBinding(bindingComponent, view);
    }

    /**
     * Handler for local field 0. Only fieldId 0 sets bit 0x1 and returns true; any other field id
     * is ignored and returns false. The handlers below follow the same pattern with their own
     * bits: faces 0x2, importing 0x4, bottom bar 0x8, favorites 0x10, import title 0x20, settings
     * 0x40, overlay 0x80 and internet title 0x100.
     */
    private boolean onChangeViewModelRecording(ObservableValue<Boolean> viewModelRecording, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelFaces(ItemList<FaceItem> viewModelFaces, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Bits 0x8 and 0x80 belong to the nested bindings. executeBindings itself registers only ids
     * 0, 1, 2, 4, 5, 6 and 8.
     */
    private boolean onChangeBottomBarBinding(BottomBarBinding bottomBarBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSettingsOverlayBinding(SettingsOverlayBinding settingsOverlayBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelImporting(ObservableValue<Boolean> viewModelImporting, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFavoritesVisible(ObservableValue<Boolean> viewModelIsFavoritesVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelImportTitle(ObservableValue<String> viewModelImportTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSettingsVisible(ObservableValue<Boolean> viewModelIsSettingsVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelInternetTitle(ObservableValue<String> viewModelInternetTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    /**
     * Sets bit 0x200 and notifies property id 2. The views themselves change only when
     * executeBindings next runs.
     */
    public void setViewModel(EntryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
    }

    /**
     * Assigns rather than ORs, so any bits already set are replaced by 0x400. The word stays
     * nonzero, which is all executeBindings checks.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes a change to the handler for its local field id. The casts are unchecked, so the
     * object registered under each id must be of the matching type. Ids outside 0 to 8 return
     * false and leave the flags untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecording((ObservableValue<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFaces((ItemList<FaceItem>) object, fieldId);
            case 2 :
                return onChangeViewModelImporting((ObservableValue<Boolean>) object, fieldId);
            case 3 :
                return onChangeBottomBarBinding((BottomBarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelIsFavoritesVisible((ObservableValue<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelImportTitle((ObservableValue<String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSettingsVisible((ObservableValue<Boolean>) object, fieldId);
            case 7 :
                return onChangeSettingsOverlayBinding((SettingsOverlayBinding) object, fieldId);
            case 8 :
                return onChangeViewModelInternetTitle((ObservableValue<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change reported while views are
        // being updated sets a fresh bit. That change is picked up on the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mLocalDirtyFlags = dirtyFlags;
        ObservableValue<Boolean> viewModelRecording = null;
        EntryViewModel viewModel = mViewModel;
        InternetBackClickListener viewModelOnInternetBackClick = null;
        ImportClickListener viewModelOnImportClick = null;
        InternetClickListener viewModelOnInternetClick = null;
        FavoritesClickListener viewModelOnFavoritesClick = null;
        TakePictureClickListener viewModelOnTakePictureClick = null;
        Boolean viewModelRecordingGet = null;
        SettingsClickListener viewModelOnSettingsClick = null;
        InternetSearchClickListener viewModelOnInternetDoSeachClick = null;
        Boolean viewModelImportingGet = null;
        Boolean viewModelIsFavoritesVisibleGet = null;
        Boolean viewModelIsSettingsVisibleGet = null;
        ItemList<FaceItem> viewModelFaces = null;
        ObservableValue<Boolean> viewModelImporting = null;
        ObservableValue<Boolean> viewModelIsFavoritesVisible = null;
        ObservableValue<String> viewModelImportTitle = null;
        ObservableValue<Boolean> viewModelIsSettingsVisible = null;
        ObservableValue<String> viewModelInternetTitle = null;

        // Each block below reads one value only when a view model is set. It then calls
        // updateRegistration with whatever was read, null included, so the registration for each
        // id follows the current view model.
        if ((dirtyFlags) != 0) {
            if ((dirtyFlags) != 0) {
                if (viewModel != null) {
                    // recording, facePickerItems and importTitle are read as static fields of
                    // EntryViewModel, but only when an instance is set. With a null view model
                    // they stay null, like the instance fields.
                    viewModelRecording = EntryViewModel.recording;
                }
                updateRegistration(0, viewModelRecording);

                if (viewModelRecording != null) {
                    viewModelRecordingGet = viewModelRecording.get();
                }
            }
            if ((dirtyFlags) != 0) {
                // One listener object per button survives across rebinds. With a null view model,
                // all seven listener locals stay null.
                if (viewModel != null) {
                    if (mImportListener == null) {
                        mImportListener = new ImportClickListener();
                    }
                    viewModelOnImportClick = mImportListener.setViewModel(viewModel);
                    if (mInternetBackListener == null) {
                        mInternetBackListener = new InternetBackClickListener();
                    }
                    viewModelOnInternetBackClick = mInternetBackListener.setViewModel(viewModel);
                    if (mTakePictureListener == null) {
                        mTakePictureListener = new TakePictureClickListener();
                    }
                    viewModelOnTakePictureClick = mTakePictureListener.setViewModel(viewModel);
                    if (mInternetListener == null) {
                        mInternetListener = new InternetClickListener();
                    }
                    viewModelOnInternetClick = mInternetListener.setViewModel(viewModel);
                    if (mFavoritesListener == null) {
                        mFavoritesListener = new FavoritesClickListener();
                    }
                    viewModelOnFavoritesClick = mFavoritesListener.setViewModel(viewModel);
                    if (mSettingsListener == null) {
                        mSettingsListener = new SettingsClickListener();
                    }
                    viewModelOnSettingsClick = mSettingsListener.setViewModel(viewModel);
                    if (mInternetSearchListener == null) {
                        mInternetSearchListener = new InternetSearchClickListener();
                    }
                    viewModelOnInternetDoSeachClick = mInternetSearchListener.setViewModel(viewModel);
                }
            }
            if ((dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelFaces = EntryViewModel.facePickerItems;
                }
                updateRegistration(1, viewModelFaces);

            }
            if ((dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelImporting = viewModel.importing;
                }
                updateRegistration(2, viewModelImporting);

                if (viewModelImporting != null) {
                    viewModelImportingGet = viewModelImporting.get();
                }
            }
            if ((dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelIsFavoritesVisible = viewModel.isFavoritesVisible;
                }
                updateRegistration(4, viewModelIsFavoritesVisible);

                if (viewModelIsFavoritesVisible != null) {
                    viewModelIsFavoritesVisibleGet = viewModelIsFavoritesVisible.get();
                }
            }
            if ((dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelImportTitle = EntryViewModel.importTitle;
                }
                updateRegistration(5, viewModelImportTitle);

                if (viewModelImportTitle != null) {
                    viewModelImportTitle.get();
                }
            }
            if ((dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelIsSettingsVisible = viewModel.isSettingsVisible;
                }
                updateRegistration(6, viewModelIsSettingsVisible);

                if (viewModelIsSettingsVisible != null) {
                    viewModelIsSettingsVisibleGet = viewModelIsSettingsVisible.get();
                }
            }
            if ((dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelInternetTitle = viewModel.internetTitle;
                }
                updateRegistration(8, viewModelInternetTitle);

                if (viewModelInternetTitle != null) {
                    viewModelInternetTitle.get();
                }
            }
        }

        // When no view model is set, each listener here is null, which clears click handling on
        // that button.
        if ((dirtyFlags) != 0) {
            this.takePictureButton.setOnClickListener(viewModelOnTakePictureClick);
            this.backButton.setOnClickListener(viewModelOnInternetBackClick);
            this.importButton.setOnClickListener(viewModelOnImportClick);
            this.internetButton.setOnClickListener(viewModelOnInternetClick);
            this.favoritesButton.setOnClickListener(viewModelOnFavoritesClick);
            // Both nested bindings receive the same view model, null included.
            this.bottomBarBinding.setViewModel(viewModel);
            this.settingsOverlayBinding.setViewModel(viewModel);
            this.settingsButton.setOnClickListener(viewModelOnSettingsClick);
        }
        if ((dirtyFlags) != 0) {
            // These four views follow isFavoritesVisible. The Boolean is null when the view model
            // or its observable is missing, and it goes through safeUnbox before reaching the
            // helper.
            ViewFadeUtils.setViewVisibleAnimated(this.backButton, safeUnbox(viewModelIsFavoritesVisibleGet));
            ViewFadeUtils.setViewVisibleAnimated(this.statusBarView, safeUnbox(viewModelIsFavoritesVisibleGet));
            ViewFadeUtils.setViewVisibleAnimated(this.internetLayout, safeUnbox(viewModelIsFavoritesVisibleGet));
            ViewFadeUtils.setViewVisibleAnimated(this.settingsButton, safeUnbox(viewModelIsFavoritesVisibleGet));
        }
        if ((dirtyFlags) != 0) {
            // The face list and the favorites layout follow importing, not isFavoritesVisible.
            ViewFadeUtils.setViewVisibleAnimated(this.facesListView, safeUnbox(viewModelImportingGet));
            ViewFadeUtils.setViewVisibleAnimated(this.favoritesLayout, safeUnbox(viewModelImportingGet));
        }
        // Both colors are resolved through the root's context and wrapped in new drawables on
        // every pass, whichever one ends up used.
        if ((dirtyFlags) != 0) {
            // Red bar background while the flag is set, white otherwise.
            ViewFadeUtils.setConditionalBackground(this.statusBarView, safeUnbox(viewModelRecordingGet),
                    createColorDrawable(resolveColor(getRoot(), R.color.colorFSLRedBarBG)),
                    createColorDrawable(resolveColor(getRoot(), R.color.colorFSLWhiteBarBG)));
            // The recording flag also drives the search title's visibility. statusBarView
            // therefore depends on two observables: recording for its background and
            // isFavoritesVisible for its visibility.
            ViewFadeUtils.setViewVisibleAnimated(this.internetSearchTitle, safeUnbox(viewModelRecordingGet));
        }
        if ((dirtyFlags) != 0) {
            // Only faceMaskingLayout follows isSettingsVisible.
            ViewFadeUtils.setViewVisibleAnimated(this.faceMaskingLayout, safeUnbox(viewModelIsSettingsVisibleGet));
        }
        // Runs outside any flag check, so the nested bindings apply the view model passed to them
        // above on every call. This happens even on a pass where this binding had nothing dirty.
        this.bottomBarBinding.executePendingBindings();
        this.settingsOverlayBinding.executePendingBindings();
    }

    /**
     * Stores a view model and forwards onClick to one of its methods. setViewModel returns null
     * for a null view model, so its result can go straight to setOnClickListener and clear the
     * button; for example, setViewModel(null) yields null. onClick expects a non-null view model
     * to have been set.
     */
    public static class ImportClickListener implements View.OnClickListener{
        private EntryViewModel value;
        @Override
        public void onClick(View view) {
            value.onImportClick(view) ;
        }

        public ImportClickListener setViewModel(EntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
}
        /**
         * Same pattern for the settings button. The classes below differ only in the view model
         * method they call.
         */
        public static class SettingsClickListener implements View.OnClickListener{
        private EntryViewModel value;
        @Override
        public void onClick(View view) {
            value.onSettingsClick(view) ;
        }

        public SettingsClickListener setViewModel(EntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
}
        public static class InternetSearchClickListener implements View.OnClickListener{
        private EntryViewModel value;
        @Override
        public void onClick(View view) {
            value.onInternetDoSeachClick(view) ;
        }

        public InternetSearchClickListener setViewModel(EntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
}
        public static class FavoritesClickListener implements View.OnClickListener{
        private EntryViewModel value;
        @Override
        public void onClick(View view) {
            value.onFavoritesClick(view) ;
        }

        public FavoritesClickListener setViewModel(EntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
}
        public static class InternetClickListener implements View.OnClickListener{
        private EntryViewModel value;
        @Override
        public void onClick(View view) {
            value.onInternetClick(view) ;
        }

        public InternetClickListener setViewModel(EntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
}
        public static class TakePictureClickListener implements View.OnClickListener{
        private EntryViewModel value;
        @Override
        public void onClick(View view) {
            value.onTakePictureClick(view) ;
        }

        public TakePictureClickListener setViewModel(EntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
}
        public static class InternetBackClickListener implements View.OnClickListener{
        private EntryViewModel value;
        @Override
        public void onClick(View view) {
            value.onInternetBackClick(view) ;
        }

        public InternetBackClickListener setViewModel(EntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
}

}
