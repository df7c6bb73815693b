package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import iconic.liveface.swapcamera.facechanger.R;

/**
 * Base of the generated-style bindings. mapBindings fills the binding slots from the view tree:
 * the root at 0, a view tagged "binding_N" at N, a view whose id is in viewsWithIds at that slot,
 * and the root of an included layout, tagged "layout/NAME_N", gives NAME's binding at N (its own
 * views are left to that binding).
 */
public abstract class BaseBinding extends ViewFadeUtils {

    public static class IncludedLayouts {
        public IncludedLayouts(int slotCount) {
        }
    }

    private final View root;
    private final Object[] registered;
    private final ChangeObserver[] registrations;

    protected BaseBinding(BindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.registered = new Object[localFieldCount];
        this.registrations = new ChangeObserver[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    /**
     * Runs the pending bindings now on the main thread, or posts them there from another thread.
     */
    protected void requestRebind() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    executePendingBindings();
                }
            });
        }
    }

    /**
     * A bound Boolean as a boolean: null, as with no view model or no value yet, counts as false.
     */
    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Observes the value (an ObservableValue, a binding or an ItemList) for this local field, in
     * place of what was observed there before; its changes go to onFieldChange and rebind.
     */
    protected boolean updateRegistration(final int localFieldId, Object observable) {
        Object old = registered[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old instanceof ViewFadeUtils) {
            ((ViewFadeUtils) old).removeObserver(registrations[localFieldId]);
        } else if (old instanceof ItemList) {
            ((ItemList<?>) old).removeObserver(registrations[localFieldId]);
        }
        registered[localFieldId] = observable;
        registrations[localFieldId] = null;
        if (observable == null) {
            return true;
        }
        ChangeObserver observer = new ChangeObserver() {
            @Override
            public void onChanged(Object sender, int fieldId) {
                if (onFieldChange(localFieldId, sender, fieldId)) {
                    requestRebind();
                }
            }
        };
        registrations[localFieldId] = observer;
        if (observable instanceof ViewFadeUtils) {
            ((ViewFadeUtils) observable).addObserver(observer);
        } else if (observable instanceof ItemList) {
            ((ItemList<?>) observable).addObserver(observer);
        }
        return true;
    }

    protected static Object[] mapBindings(BindingComponent bindingComponent, View root, int slotCount,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[slotCount];
        mapBindings(bindingComponent, root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(BindingComponent bindingComponent, View view, Object[] bindings,
                                    SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        if (isRoot) {
            bindings[0] = view;
        } else if (tag.startsWith("binding_")) {
            bindings[Integer.parseInt(tag.substring("binding_".length()))] = view;
        }
        int slot = view.getId() == View.NO_ID || viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (slot >= 0) {
            bindings[slot] = view;
        }
        if (!isRoot && tag.startsWith("layout/")) {
            int separator = tag.lastIndexOf('_');
            bindings[Integer.parseInt(tag.substring(separator + 1))] =
                    ViewBinder.bindIncluded(tag.substring("layout/".length(), separator), bindingComponent, view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);
}
