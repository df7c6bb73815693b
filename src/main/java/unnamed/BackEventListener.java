/*
 * Callback receiving committed text with the EditTextBackEvent it came from.
 */
package unnamed;

import iconic.liveface.swapcamera.facechanger.customViews.EditTextBackEvent;

public interface BackEventListener {

    public void onTextCommitted(EditTextBackEvent editText, String text);

}
