// Stands in for androidx WindowInsetsCompat.Impl over platform insets (library internals).
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;
import java.util.Collections;
import java.util.List;

public abstract class InsetsImplBase {
    public final InsetsHolder host;
    public final WindowInsets platformInsets;

    public InsetsImplBase(InsetsHolder host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public List<Rect> getBoundingRects(int type) {
        return Collections.emptyList();
    }

    public List<Rect> getBoundingRectsIgnoringVisibility(int type) {
        return Collections.emptyList();
    }

    public void init() {
    }
}
