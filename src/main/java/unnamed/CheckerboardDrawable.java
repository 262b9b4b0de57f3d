/*
 * draw paints the whole bounds white, then paints grey cells on alternating columns that shift by
 * one per row. The same alpha applies to both colours, and getOpacity reports opaque only at alpha
 * 255.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Grey and white 8dp squares behind the preview, showing through a transparent colour.
 */
public final class CheckerboardDrawable extends Drawable {
    public final Paint paint = new Paint();
    public final float cell;
    public int alpha = 255;

    public CheckerboardDrawable(Context context) {
        // The 8dp side in pixels: at density 2 a cell is 16 px.
        cell = 8f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(alpha);
        canvas.drawRect(bounds, paint);
        paint.setColor(0xFFCCCCCC);
        paint.setAlpha(alpha);
        for (int row = 0; bounds.top + row * cell < bounds.bottom; row++) {
            // Every other square is grey, shifted by one on each row.
            for (int column = row % 2; bounds.left + column * cell < bounds.right; column += 2) {
                float left = bounds.left + column * cell;
                float top = bounds.top + row * cell;
                // Cells at the right and bottom edges are clipped to the bounds. With 16 px cells
                // and a 40 px width, row 0 draws cells at 0 and 32, and the second one ends at 40.
                canvas.drawRect(left, top, Math.min(left + cell, bounds.right), Math.min(top + cell, bounds.bottom), paint);
            }
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        // Alpha is read at draw time, so a change needs a redraw.
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return alpha == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
