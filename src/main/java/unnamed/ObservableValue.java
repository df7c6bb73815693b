package unnamed;

/**
 * A value whose observers hear each set, as field 0.
 */
public class ObservableValue<T> extends ViewFadeUtils {

    private volatile T value;

    /**
     * The value starts null; the int is not read.
     */
    public ObservableValue(int unused) {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        notifyPropertyChanged(0);
    }
}
