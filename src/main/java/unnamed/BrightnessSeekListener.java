package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import sk.ixrodex.waypoint.WidgetSettingsActivity;

/**
 * Redraws the preview and the percentage labels whenever the brightness or transparency bar moves.
 */
public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final WidgetSettingsActivity activity;
    public final TextView preview;
    public final TextView brightnessText;
    public final TextView transparencyText;

    public BrightnessSeekListener(WidgetSettingsActivity activity, TextView preview, TextView brightnessText, TextView transparencyText) {
        this.activity = activity;
        this.preview = preview;
        this.brightnessText = brightnessText;
        this.transparencyText = transparencyText;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WidgetSettingsActivity.updatePreview(activity, preview, brightnessText, transparencyText);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
