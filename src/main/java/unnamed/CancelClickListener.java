/*
 * Calls finish without setResult, so the screen closes with whatever result was set before,
 * RESULT_CANCELED by default.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * "Zrušiť": closes the screen without storing anything. The second constructor argument is the
 * caller's tag for this action and changes nothing.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Activity activity;

    public CancelClickListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
