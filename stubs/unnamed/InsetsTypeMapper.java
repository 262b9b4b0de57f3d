// Stands in for androidx WindowInsetsCompat.TypeImpl30 (library internals).
package unnamed;

import android.view.WindowInsets;

public final class InsetsTypeMapper {
    // Maps the library's type bits (1 status bars ... 256 system overlays) to the platform's mask.
    public static int toPlatformMask(int type) {
        int[] platform = {WindowInsets.Type.statusBars(), WindowInsets.Type.navigationBars(), WindowInsets.Type.captionBar(),
                WindowInsets.Type.ime(), WindowInsets.Type.systemGestures(), WindowInsets.Type.mandatorySystemGestures(),
                WindowInsets.Type.tappableElement(), WindowInsets.Type.displayCutout(), WindowInsets.Type.systemOverlays()};
        int mask = 0;
        for (int i = 0; i < platform.length; i++) {
            if ((type & 1 << i) != 0) {
                mask |= platform[i];
            }
        }
        return mask;
    }
}
