/*
 * Keeps an ArrayList and notifies a copy-on-write list of observers. Only `add(T)` and `clear` are
 * overridden, so only those two calls notify.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ArrayList whose observers hear each add and clear, the changes the app makes.
 */
public class ItemArrayList<T> extends ArrayList<T> implements ItemList<T> {

    /**
     * Copy-on-write iteration lets an observer add or remove observers during `changed` without a
     * ConcurrentModificationException.
     */
    private final List<ViewFadeUtils.ChangeObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public void addObserver(ViewFadeUtils.ChangeObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(ViewFadeUtils.ChangeObserver observer) {
        observers.remove(observer);
    }

    private void changed() {
        for (ViewFadeUtils.ChangeObserver observer : observers) {
            // Field id 0 is always passed, regardless of which change happened.
            observer.onChanged(this, 0);
        }
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        changed();
        // Returns true to match the List contract for an add that always succeeds.
        return true;
    }

    @Override
    public void clear() {
        super.clear();
        changed();
    }
}
