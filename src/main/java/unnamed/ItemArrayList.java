package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ItemArrayList<T> extends ArrayList<T> implements ItemList<T> {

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
            observer.onChanged(this, 0);
        }
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        changed();
        return true;
    }

    @Override
    public void add(int index, T item) {
        super.add(index, item);
        changed();
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        boolean added = super.addAll(items);
        changed();
        return added;
    }

    @Override
    public T set(int index, T item) {
        T old = super.set(index, item);
        changed();
        return old;
    }

    @Override
    public T remove(int index) {
        T old = super.remove(index);
        changed();
        return old;
    }

    @Override
    public boolean remove(Object item) {
        boolean removed = super.remove(item);
        changed();
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        changed();
    }
}
