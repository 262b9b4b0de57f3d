/*
 * Keeps a dismiss handler, but onDismiss reads neither the dialog nor the owner and takes no
 * action.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final DialogDismissHandler owner;

    public DialogDismissListener(DialogDismissHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
