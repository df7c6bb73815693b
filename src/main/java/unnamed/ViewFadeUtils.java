package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the observable objects of the binding runtime: observers hear notifyPropertyChanged.
 * Also holds the two view helpers the bindings call.
 */
public class ViewFadeUtils {

    public interface ChangeObserver {
        void onChanged(Object sender, int fieldId);
    }

    private final List<ChangeObserver> observers = new CopyOnWriteArrayList<>();

    public ViewFadeUtils() {
    }

    public void addObserver(ChangeObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(ChangeObserver observer) {
        observers.remove(observer);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (ChangeObserver observer : observers) {
            observer.onChanged(this, fieldId);
        }
    }

    /**
     * Fades the view in (made visible first) or out (gone once the fade ends).
     */
    public static void setViewVisibleAnimated(final View view, final boolean visible) {
        view.animate().cancel();
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(300).withEndAction(null);
        } else if (view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                    view.setAlpha(1f);
                }
            });
        }
    }

    public static void setConditionalBackground(View view, boolean condition, Drawable whenTrue, Drawable whenFalse) {
        view.setBackground(condition ? whenTrue : whenFalse);
    }
}
