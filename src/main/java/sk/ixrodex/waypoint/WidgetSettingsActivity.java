/*
 * Builds, entirely in code, the appearance and refresh-interval screen for one app widget, whose
 * id comes from the launching intent. The starting background color comes from saved state, or
 * else from the "nearby-widgets" preferences. It is split into HSV: hue and saturation go to the
 * color wheel, value goes to the brightness bar, and alpha is inverted into a transparency bar.
 * getSelectedColor joins those three controls back into one ARGB color, and updatePreview draws
 * it. The wheel, bar and default-button listeners all get the same preview and label views.
 * onSaveInstanceState stores the color, transparency and interval that onCreate reads back.
 */
package sk.ixrodex.waypoint;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import unnamed.BrightnessSeekListener;
import unnamed.CancelClickListener;
import unnamed.CheckerboardDrawable;
import kotlin.collections.CollectionsKt;
import unnamed.ColorChangedListener;
import unnamed.ColorWheelView;
import unnamed.DefaultColorClickListener;
import unnamed.NearbyWidgets;
import unnamed.SaveClickListener;

public final class WidgetSettingsActivity extends Activity {
    public static final int STABLE = 0;
    public Spinner refreshSpinner;
    public ColorWheelView colorWheel;
    public SeekBar brightnessBar;
    public SeekBar transparencyBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        var providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        // Finishing before any view is built means no settings screen appears unless the id maps
        // to a widget whose provider belongs to this package; a missing extra falls back to
        // INVALID_APPWIDGET_ID.
        if (providerInfo == null || !getPackageName().equals(providerInfo.provider.getPackageName())) {
            finish();
            return;
        }

        var refreshIntervals = NearbyWidgets.REFRESH_INTERVALS;
        // The fallback has alpha 0xff, so a widget with nothing stored starts fully opaque and the
        // transparency bar starts at 0.
        var defaultBackground = getSharedPreferences("nearby-widgets", MODE_PRIVATE)
                .getInt("background_" + appWidgetId, 0xfff5f9fc);
        var density = getResources().getDisplayMetrics().density;
        // 20 dp turned into pixels, e.g. density 2.0 gives 40 px of padding on every side.
        var padding = (int) (20 * density);
        var root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        var title = new TextView(this);
        title.setText("Vzhľad widgetu");
        title.setTextSize(22);
        root.addView(title);

        var backgroundTitle = new TextView(this);
        backgroundTitle.setText("Farba pozadia");
        backgroundTitle.setTextSize(16);
        root.addView(backgroundTitle);

        var preview = new TextView(this);
        preview.setText("Náhľad pozadia");
        preview.setGravity(Gravity.CENTER);
        preview.setPadding(padding, padding, padding, padding);
        var previewBackground = new CheckerboardDrawable(this);
        var previewFrame = new FrameLayout(this);
        previewFrame.setBackground(previewBackground);
        previewFrame.addView(preview);
        root.addView(previewFrame);

        var hsv = new float[3];
        // A color kept in saved state wins over the stored one, so edits that were not yet saved
        // survive re-creation; hsv[0] is hue, hsv[1] saturation, hsv[2] value in 0..1.
        Color.colorToHSV(savedInstanceState == null ? defaultBackground : savedInstanceState.getInt("selected_color", defaultBackground), hsv);
        colorWheel = new ColorWheelView(this);
        colorWheel.setHue(hsv[0]);
        colorWheel.setSaturation(hsv[1]);
        root.addView(colorWheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (210 * density)));

        var brightnessText = new TextView(this);
        root.addView(brightnessText);
        brightnessBar = new SeekBar(this);
        brightnessBar.setMax(100);
        // The 0..1 value is scaled to 0..100 and truncated, e.g. 0.987 becomes 98.
        brightnessBar.setProgress((int) (hsv[2] * 100));
        brightnessBar.setContentDescription("Jas farby");
        root.addView(brightnessBar);

        var transparencyText = new TextView(this);
        root.addView(transparencyText);
        transparencyBar = new SeekBar(this);
        transparencyBar.setMax(100);
        // Transparency is the inverted alpha as a percentage: alpha 255 gives 0, and alpha 128
        // gives (127 * 100 / 255) = 49.8, truncated to 49.
        transparencyBar.setProgress(savedInstanceState == null
                ? (int) ((255 - Color.alpha(defaultBackground)) * 100f / 255)
                : savedInstanceState.getInt("transparency"));
        transparencyBar.setContentDescription("Priehľadnosť");
        root.addView(transparencyBar);

        var intervalText = new TextView(this);
        intervalText.setText("Automatické obnovenie všetkých widgetov");
        intervalText.setTextSize(16);
        root.addView(intervalText);
        // The interval applies to all widgets; saved state wins, otherwise
        // NearbyWidgets.getRefreshMinutes supplies the current setting.
        var refreshMinutes = savedInstanceState == null
                ? NearbyWidgets.getRefreshMinutes(this)
                : savedInstanceState.getInt("refresh_minutes");
        refreshSpinner = new Spinner(this);
        refreshSpinner.setContentDescription("Interval automatického obnovenia");
        // collectionSizeOrDefault only sizes the list up front, using the interval count when it
        // is a collection and 10 otherwise.
        var labels = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(refreshIntervals, 10));
        for (var interval : refreshIntervals) {
            labels.add(interval + " min");
        }
        var adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        refreshSpinner.setAdapter(adapter);
        // indexOf gives -1 when the current minutes are not in the list, and then the first
        // interval is selected instead.
        var intervalIndex = refreshIntervals.indexOf(refreshMinutes);
        refreshSpinner.setSelection(intervalIndex >= 0 ? intervalIndex : 0);
        root.addView(refreshSpinner);

        // Every control's listener gets the same preview and two label views, so a change to any
        // control can redraw them.
        colorWheel.setOnColorChanged(new ColorChangedListener(this, preview, brightnessText, transparencyText));
        for (SeekBar bar : ArraysKt.asList(new SeekBar[]{brightnessBar, transparencyBar})) {
            bar.setOnSeekBarChangeListener(new BrightnessSeekListener(this, preview, brightnessText, transparencyText));
        }

        var defaultButton = new Button(this);
        defaultButton.setText("Predvolené pozadie");
        // The listener receives the hsv array filled at start, together with the views it redraws.
        defaultButton.setOnClickListener(new DefaultColorClickListener(hsv, this, preview, brightnessText, transparencyText));
        root.addView(defaultButton);
        var saveButton = new Button(this);
        saveButton.setText("Uložiť");
        // The widget id checked above and the same interval list the spinner labels came from go
        // to the save listener.
        saveButton.setOnClickListener(new SaveClickListener(this, appWidgetId, refreshIntervals));
        root.addView(saveButton);
        var cancelButton = new Button(this);
        cancelButton.setText("Zrušiť");
        cancelButton.setOnClickListener(new CancelClickListener(this, 4));
        root.addView(cancelButton);

        var scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        // The window is 340 dp wide, but no wider than the screen: at density 3.0 that is 1020 px,
        // which a 1080 px screen allows.
        var width = Math.min((int) (340 * density), getResources().getDisplayMetrics().widthPixels);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first call shows the restored color and percentages before any listener has fired.
        updatePreview(this, preview, brightnessText, transparencyText);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the composed ARGB color is stored; onCreate splits it back into HSV with
        // colorToHSV.
        outState.putInt("selected_color", getSelectedColor());
        outState.putInt("transparency", transparencyBar.getProgress());
        // Spinner positions follow the order of REFRESH_INTERVALS, because onCreate built the
        // labels from that list, so the position maps straight back to minutes.
        outState.putInt("refresh_minutes", NearbyWidgets.REFRESH_INTERVALS.get(refreshSpinner.getSelectedItemPosition()));
        super.onSaveInstanceState(outState);
    }

    /**
     * Transparency 0 gives alpha 255, 100 gives 0, and 50 gives 255 - (int) 127.5 = 128.
     */
    public final int getSelectedColor() {
        var alpha = 255 - (int) (transparencyBar.getProgress() * 255f / 100);
        return Color.HSVToColor(alpha, new float[]{
                colorWheel.getHue(),
                colorWheel.getSaturation(),
                brightnessBar.getProgress() / 100f
        });
    }

    /**
     * This method is static and takes the activity as an argument, so the current values are read
     * through that instance's bars and getSelectedColor.
     */
    public static final void updatePreview(WidgetSettingsActivity activity, TextView preview, TextView brightnessText, TextView transparencyText) {
        var color = activity.getSelectedColor();
        preview.setBackgroundColor(color);
        // Only the RGB part is shown because alpha is masked off, e.g. 0x80F5F9FC prints as
        // "#F5F9FC"; text contrast is also judged on the opaque version of the color.
        preview.setText(String.format("#%06X", 0xffffff & color));
        // Light text on dark colors, dark text on light ones
        preview.setTextColor(Color.luminance(0xff000000 | color) < 0.4 ? Color.WHITE : Color.BLACK);
        brightnessText.setText("Jas: " + activity.brightnessBar.getProgress() + "%");
        transparencyText.setText("Priehľadnosť: " + activity.transparencyBar.getProgress() + "%");
    }
}
