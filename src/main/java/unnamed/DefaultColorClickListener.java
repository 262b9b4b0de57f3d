/*
 * Resets the shared hsv array first, then sets each control from it, then redraws the preview once
 * with the reset values.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import sk.ixrodex.waypoint.WidgetSettingsActivity;

/**
 * "Predvolené pozadie": puts the wheel, brightness and transparency back to the opaque default
 * background 0xfff5f9fc, the same values the screen starts with when nothing is stored.
 */
public final class DefaultColorClickListener implements View.OnClickListener {
    public final float[] hsv;
    public final WidgetSettingsActivity activity;
    public final TextView preview;
    public final TextView brightnessText;
    public final TextView transparencyText;

    public DefaultColorClickListener(float[] hsv, WidgetSettingsActivity activity, TextView preview, TextView brightnessText, TextView transparencyText) {
        this.hsv = hsv;
        this.activity = activity;
        this.preview = preview;
        this.brightnessText = brightnessText;
        this.transparencyText = transparencyText;
    }

    @Override
    public final void onClick(View view) {
        // Writes into the array the screen shares, so its hue, saturation and value become the
        // default's.
        Color.colorToHSV(0xfff5f9fc, hsv);
        activity.colorWheel.setHue(hsv[0]);
        activity.colorWheel.setSaturation(hsv[1]);
        activity.colorWheel.invalidate();
        // The bar runs 0 to 100: the default's value is 252/255, about 0.988, which truncates to
        // 98.
        activity.brightnessBar.setProgress((int) (hsv[2] * 100));
        // Zero transparency keeps the default opaque.
        activity.transparencyBar.setProgress(0);
        WidgetSettingsActivity.updatePreview(activity, preview, brightnessText, transparencyText);
    }
}
