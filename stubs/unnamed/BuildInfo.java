// Stands in for the library's SDK level lookup (library internals).
package unnamed;

import android.os.Build;

public final class BuildInfo {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
