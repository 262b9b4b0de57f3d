/*
 * Holds one pending update Uri; startInstall hands it to the installer and handleError drops it,
 * so after either call the field is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Hands a downloaded app update (an APK content Uri) to the system package installer. */
public final class ApkInstaller {
    public final Context context;
    public Uri pendingUpdate;

    public ApkInstaller(Context context, Uri pendingUpdate) {
        this.context = context;
        this.pendingUpdate = pendingUpdate;
    }

    public final void startInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(pendingUpdate, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri, and NEW_TASK is required when
        // the context is not an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
        pendingUpdate = null;
    }

    /** The update is dropped and the reason shown; the user starts it again. */
    public final void handleError(Exception error) {
        pendingUpdate = null;
        Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
