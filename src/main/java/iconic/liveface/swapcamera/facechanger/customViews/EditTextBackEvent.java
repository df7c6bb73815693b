/*
 * Hands the field's current text to a BackEventListener when the back key is released before the
 * keyboard handles it.
 */
package iconic.liveface.swapcamera.facechanger.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import unnamed.BackEventListener;

/**
 * An EditText that reports the back key pressed while the keyboard is up.
 */
public class EditTextBackEvent extends EditText {

    private BackEventListener backListener;

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEditTextImeBackListener(BackEventListener listener) {
        backListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is checked, so one back press reports once rather than on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backListener != null) {
            backListener.onTextCommitted(this, getText().toString());
        }
        // The event is passed on, not consumed, so its usual handling still runs.
        return super.onKeyPreIme(keyCode, event);
    }
}
