package unnamed;

import java.util.List;

/**
 * A list whose observers hear each change, as field 0.
 */
public interface ItemList<T> extends List<T> {

    void addObserver(ViewFadeUtils.ChangeObserver observer);

    void removeObserver(ViewFadeUtils.ChangeObserver observer);
}
