/*
 * Keeps the activity and three views only to pass them to the static
 * WidgetSettingsActivity.updatePreview. onColorChanged is final, so BrightnessSeekListener
 * inherits exactly this redraw, and the wheel and both seek bars end in the same call.
 */
package unnamed;

import android.widget.TextView;

import sk.ixrodex.waypoint.WidgetSettingsActivity;

/**
 * Redraws the preview and the percentage labels after the colour wheel changed.
 */
public class ColorChangedListener implements ColorChangeListener {
    public final WidgetSettingsActivity activity;
    public final TextView preview;
    public final TextView brightnessText;
    public final TextView transparencyText;

    public ColorChangedListener(WidgetSettingsActivity activity, TextView preview, TextView brightnessText, TextView transparencyText) {
        this.activity = activity;
        this.preview = preview;
        this.brightnessText = brightnessText;
        this.transparencyText = transparencyText;
    }

    @Override
    public final void onColorChanged() {
        WidgetSettingsActivity.updatePreview(activity, preview, brightnessText, transparencyText);
    }
}
