/*
 * Shares its constructor and redraw with ColorChangedListener and adds only the seek-bar
 * callbacks; touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import sk.ixrodex.waypoint.WidgetSettingsActivity;

/**
 * Redraws the preview and the percentage labels whenever the brightness or transparency bar moves.
 */
public final class BrightnessSeekListener extends ColorChangedListener implements SeekBar.OnSeekBarChangeListener {

    public BrightnessSeekListener(WidgetSettingsActivity activity, TextView preview, TextView brightnessText, TextView transparencyText) {
        super(activity, preview, brightnessText, transparencyText);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also runs for setProgress calls made by code, not only for drags, since fromUser is
        // ignored.
        onColorChanged();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
