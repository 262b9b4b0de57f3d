/*
 * Draws a circular color picker and turns touches into a hue and a saturation. onDraw fills the
 * circle with a sweep of hues around the center and overlays a white-to-transparent radial
 * gradient, so the center fades to white, then rings the current point. onTouchEvent converts the
 * touch to polar coordinates: the angle becomes the hue in degrees and the distance over the
 * radius becomes the saturation, then the view redraws and the listener is told. Both methods use
 * radius(), so the drawn circle and the touch area match.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import sk.ixrodex.waypoint.WidgetSettingsActivity;

/**
 * HSV kruh: odtieň okolo dokola (uhol), sýtosť od stredu k okraju.
 */
public final class ColorWheelView extends View {
    /**
     * Degrees in [0, 360) when set by touch; setHue stores any value as given.
     */
    public float hue;
    /**
     * Fraction of the radius, from 0 at the center to 1 at the rim.
     */
    public float saturation;

    public ColorChangeListener onColorChanged;

    /**
     * Reused by every draw; its shader is cleared after the fills so the indicator strokes use
     * plain colors.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelView(WidgetSettingsActivity activity) {
        super(activity);
        setFocusable(true);
        setClickable(true);
        setContentDescription("Farebný kruh. Odtieň po obvode, sýtosť od stredu.");
    }

    /**
     * Half the shorter side minus a 12dp margin, which leaves room for the 7dp indicator ring and
     * its stroke at the rim; e.g. 200x300 px at density 2 gives 100 - 24 = 76. The floor of 1
     * keeps the gradient radius and the touch division by r positive.
     */
    private float radius() {
        float r = Math.min(getWidth(), getHeight()) / 2f - 12f * getResources().getDisplayMetrics().density;
        return r < 1f ? 1f : r;
    }

    public final float getHue() {
        return hue;
    }

    public final ColorChangeListener getOnColorChanged() {
        return onColorChanged;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();

        paint.setStyle(Paint.Style.FILL);
        // The first and last stops are both red so the sweep closes without a seam; with no
        // positions, the six intervals fall every 60 degrees, clockwise from the positive x axis.
        int[] hueRing = new int[] {
                0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
        };
        paint.setShader(new SweepGradient(cx, cy, hueRing, null));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setShader(new RadialGradient(cx, cy, r, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setShader(null);

        // Uses the same angle convention as the touch code, so the ring lands where the finger
        // was: hue 90 at saturation 1 sits r pixels straight below the center.
        double rad = Math.toRadians(hue);
        float indX = cx + (float) (Math.cos(rad) * r * saturation);
        float indY = cy + (float) (Math.sin(rad) * r * saturation);
        // A wide black ring under a narrower white one stays visible on both light and dark
        // colors.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF000000);
        canvas.drawCircle(indX, indY, 7f * getResources().getDisplayMetrics().density, paint);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(indX, indY, 7f * getResources().getDisplayMetrics().density, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - getWidth() / 2f;
        float y = event.getY() - getHeight() / 2f;
        float r = radius();
        // Only the first press is tested; a drag that leaves the circle keeps updating, with
        // saturation clamped to 1.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Kruhový hit-test: dotyky mimo kruhu pustíme vyššie.
            float dist = (float) Math.hypot(x, y);
            if (dist > r) return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // atan2 gives -180..180 with y pointing down; adding 360 and taking the remainder
                // maps it to [0, 360): a touch straight above the center gives -90, stored as 270.
                hue = (float) ((Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0);
                float dist = (float) Math.hypot(x, y);
                saturation = Math.max(0f, Math.min(1f, dist / r));
                invalidate();
                if (onColorChanged != null) {
                    onColorChanged.onColorChanged();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                super.performClick();
                return true;
        }
        // Any other action is still consumed, so the gesture stays with this view.
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    public final void setHue(float hueDeg) {
        this.hue = hueDeg;
    }

    public final void setSaturation(float s) {
        this.saturation = s;
    }

    public final void setOnColorChanged(ColorChangeListener onColorChanged) {
        this.onColorChanged = onColorChanged;
    }

    public final float getSaturation() {
        return saturation;
    }
}
