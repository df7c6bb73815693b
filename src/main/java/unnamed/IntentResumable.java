/*
 * Abstract hook through which a binding receives the context and intent on each resume.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class IntentResumable extends ViewFadeUtils {
    public IntentResumable() {
        super();
    }

    public abstract void onResumeWithIntent(Context context, Intent i);
}
