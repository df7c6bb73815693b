/*
 * Lays out one child view per adapter item in a single row, each measured to this view's full
 * height and shifted left by scrollPos. A GestureDetector sees every touch from
 * dispatchTouchEvent: drags change scrollPos and request layout, and taps become item clicks.
 * Adapter changes only set dataChanged; onLayout recreates the children at the next pass and
 * recomputes maxScrollPos, the bound that onScroll clamps against.
 */
package iconic.liveface.swapcamera.facechanger;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A simple horizontally scrolling list. Every adapter item gets a child view, laid out left to
 * right and shifted by the scroll position; a tap on an item calls performItemClick.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels scrolled from the left edge, kept within 0..maxScrollPos; children are placed
     * starting at -scrollPos.
     */
    private int scrollPos;
    /**
     * Total child width minus the view width, never below 0. It is only set in onLayout, so before
     * the first layout any scroll clamps to 0.
     */
    private int maxScrollPos;
    /**
     * Set by rebuild and cleared in onLayout once the children have been recreated.
     */
    private boolean dataChanged;
    private final GestureDetector gestureDetector;
    private final Rect hitRect = new Rect();

    /**
     * Registered in setAdapter; a change and an invalidation both lead to the same full rebuild.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector gives distanceX as the previous x minus the current x, so a
                // leftward drag increases scrollPos. With scrollPos 100, maxScrollPos 300 and
                // distanceX 250, the result clamps to 300.
                scrollPos = Math.max(0, Math.min(maxScrollPos, scrollPos + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The child index is the adapter position, because onLayout adds one child per
                // item in adapter order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hitRect);
                    if (hitRect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                // Reached when the tap hits no child, for example to the right of the last item.
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The old adapter is unregistered first so its changes no longer trigger rebuilds here.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollPos = 0;
        rebuild();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Children are not touched here; the work is deferred to the next onLayout.
     */
    private void rebuild() {
        dataChanged = true;
        requestLayout();
        invalidate();
    }

    /**
     * Child views are created again only after the data changed; a scroll just moves them.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int count = adapter == null ? 0 : adapter.getCount();
        // Also rebuilds when the child count no longer matches the adapter count, even without a
        // change notification.
        if (dataChanged || getChildCount() != count) {
            removeAllViewsInLayout();
            for (int i = 0; i < count; i++) {
                // No convertView is passed, so each rebuild asks the adapter for new views.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout with preventRequestLayout true adds the child without requesting
                // another layout pass during this one.
                addViewInLayout(child, -1, params, true);
            }
            dataChanged = false;
        }
        int height = bottom - top;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Only a fixed width of 0 or more is measured exactly. WRAP_CONTENT and MATCH_PARENT
            // are negative constants, so both are measured unspecified and the child chooses its
            // own width.
            int widthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            totalWidth += child.getMeasuredWidth();
        }
        // With three 200px children in a 400px view, totalWidth is 600 and maxScrollPos is 200.
        maxScrollPos = Math.max(0, totalWidth - (right - left));
        // Pulls scrollPos back when the content has shrunk, for example after items were removed.
        scrollPos = Math.min(scrollPos, maxScrollPos);
        int x = -scrollPos;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the children do, and returning true keeps the rest
        // of the gesture coming to this view.
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }
}
