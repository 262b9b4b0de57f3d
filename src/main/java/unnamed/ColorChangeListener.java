/*
 * One callback with no arguments, so the new colour is not passed with it.
 */
package unnamed;

/**
 * Called by {@link ColorWheelView} after a touch changed its hue or saturation.
 */
public interface ColorChangeListener {
    void onColorChanged();
}
