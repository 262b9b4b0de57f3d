/*
 * Insets implementation that forwards bounding-rect queries to the platform WindowInsets after
 * translating the type through InsetsTypeMapper.toPlatformMask. Both queries pass the translated
 * mask straight through, and init does nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class DisplayCutoutApi28 extends InsetsImplBase {
    public DisplayCutoutApi28(InsetsHolder windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public List<Rect> getBoundingRects(int type) {
        return platformInsets.getBoundingRects(InsetsTypeMapper.toPlatformMask(type));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int type) {
        return platformInsets.getBoundingRectsIgnoringVisibility(InsetsTypeMapper.toPlatformMask(type));
    }

    @Override
    public void init() {}
}
