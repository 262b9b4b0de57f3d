/*
 * Robolectric tests for WidgetSettingsActivity, which edits one widget's background colour and the
 * shared refresh interval. Each test binds a widget under a chosen package, redraws all widgets
 * and taps the settings button, then builds the activity from the intent that tap started.
 * Controls are reached by position in the colour wheel's parent layout, so the indices here follow
 * that layout's child order. The tests cover loading stored values, the preview, saving, restoring
 * defaults, cancelling and keeping edits across recreation.
 */
package sk.ixrodex.waypoint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.ColorWheelView;
import unnamed.NearbyWidgets;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("nearby-widgets", 0);
    /**
     * Ids start at 1 and rise, so each bound widget in a test has its own background key.
     */
    private int nextId = 1;

    /**
     * The provider's package decides ownership; the activity stays open only for widgets whose
     * provider is in the app's own package.
     */
    private int bind(String pkg) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(pkg, NearbyWidget1.class.getName());
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(nextId, info);
        return nextId++;
    }

    private View widget(int id) {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    // Draws the app's widgets and taps the settings button of widget id.
    private ActivityController<WidgetSettingsActivity> open(int id) {
        // Widgets have no views until drawn, so they are refreshed before the button is clicked.
        NearbyWidgets.refreshAllWidgets(app);
        widget(id).findViewById(0x7f07007f).performClick();
        // Building from the intent the click started gives the activity the same extras a real tap
        // would.
        return Robolectric.buildActivity(WidgetSettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static View child(WidgetSettingsActivity a, int index) {
        // Positions used below: 2 is the preview frame, 4 and 6 the brightness and transparency
        // labels, 10 to 12 the default, save and cancel buttons.
        return ((LinearLayout) a.colorWheel.getParent()).getChildAt(index);
    }

    private static String text(WidgetSettingsActivity a, int index) {
        return ((TextView) child(a, index)).getText().toString();
    }

    // Touches down at (x, y) relative to the wheel's centre.
    private static boolean touch(ColorWheelView w, float x, float y) {
        // Offsets from the centre: (0, 0) is the middle and (rim, 0) the right edge of the ring.
        return w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w.getWidth() / 2f + x, w.getHeight() / 2f + y, 0));
    }

    private static float rim(ColorWheelView w) {
        // Half the shorter side minus 12 dp; a 300 px square at density 1 gives 150 - 12 = 138 px.
        return Math.min(w.getWidth(), w.getHeight()) / 2f - 12 * w.getResources().getDisplayMetrics().density;
    }

    @Test
    public void opensWithStoredValuesOnlyForOwnWidget() {
        int id = bind(app.getPackageName());
        // 0x80ff0000 is red at alpha 128 of 255, about 49.8% transparent, so it loads as hue 0,
        // saturation 1, brightness 100 and transparency 49; 30 minutes loads as spinner position
        // 2.
        prefs.edit().putInt("background_" + id, 0x80ff0000).putInt("refresh_minutes", 30).apply();
        WidgetSettingsActivity a = open(id).get();
        assertFalse(a.isFinishing());
        assertEquals(0f, a.colorWheel.getHue(), 0);
        assertEquals(1f, a.colorWheel.getSaturation(), 0);
        assertEquals(100, a.brightnessBar.getProgress());
        assertEquals(49, a.transparencyBar.getProgress());
        assertEquals(2, a.refreshSpinner.getSelectedItemPosition());
        // The preview label shows only the RGB part, without alpha.
        assertEquals("#FF0000", ((TextView) ((FrameLayout) child(a, 2)).getChildAt(0)).getText().toString());

        Intent intent = new Intent(app, WidgetSettingsActivity.class);
        // Without a widget id the activity finishes during create.
        assertTrue(Robolectric.buildActivity(WidgetSettingsActivity.class, intent).create().get().isFinishing());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, bind("com.example.other"));
        // A widget whose provider belongs to another package is refused the same way.
        assertTrue(Robolectric.buildActivity(WidgetSettingsActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void wheelAndBarsRedrawPreview() {
        WidgetSettingsActivity a = open(bind(app.getPackageName())).get();
        ColorWheelView w = a.colorWheel;
        float hue = w.getHue();
        // The top-left corner lies outside the ring, so the touch is not consumed and the hue
        // stays.
        assertFalse(touch(w, -w.getWidth() / 2f, -w.getHeight() / 2f));
        assertEquals(hue, w.getHue(), 0);

        // The rim straight right of centre gives hue 0 and full saturation.
        assertTrue(touch(w, rim(w), 0));
        assertEquals(0f, w.getHue(), 0);
        assertEquals(1f, w.getSaturation(), 0);
        a.brightnessBar.setProgress(100);
        a.transparencyBar.setProgress(50);
        TextView preview = (TextView) ((FrameLayout) child(a, 2)).getChildAt(0);
        assertEquals("#FF0000", preview.getText().toString());
        // Transparency 50 gives the background alpha 0x80 over the full-brightness red.
        assertEquals(0x80ff0000, ((ColorDrawable) preview.getBackground()).getColor());
        assertEquals("Jas: 100%", text(a, 4));
        assertEquals("Priehľadnosť: 50%", text(a, 6));
    }

    @Test
    public void saveStoresAndRedrawsDefaultRestoresCancelStoresNothing() {
        int id = bind(app.getPackageName());
        // The alarm is armed first so the check after saving shows it moved to the new interval.
        NearbyWidgets.scheduleAutoRefresh(app);
        WidgetSettingsActivity a = open(id).get();
        a.brightnessBar.setProgress(20);
        // Position 3 stands for 60 minutes, as the stored refresh_minutes shows.
        a.refreshSpinner.setSelection(3);
        // Read before saving so the stored value can be compared exactly.
        int color = a.getSelectedColor();
        child(a, 11).performClick();
        assertEquals(color, prefs.getInt("background_" + id, 0));
        assertEquals(60, prefs.getInt("refresh_minutes", 0));
        assertTrue(a.isFinishing());
        assertEquals(WidgetSettingsActivity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(id, shadowOf(a).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // At brightness 20 the background is dark, and the redrawn widget's status text is white.
        assertEquals(Color.WHITE, ((TextView) widget(id).findViewById(0x7f070073)).getCurrentTextColor());
        // The alarm now fires 3 600 000 ms, that is 60 minutes, from now on the elapsed-realtime
        // clock.
        assertEquals(SystemClock.elapsedRealtime() + 3600000,
                shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());

        a = open(id).get();
        a.transparencyBar.setProgress(70);
        // Default restores 0xfff5f9fc: its hue and saturation, value 252/255 ≈ 0.988 shown as
        // brightness 98, and transparency 0, replacing the 70 just set.
        child(a, 10).performClick();
        float[] hsv = new float[3];
        Color.colorToHSV(0xfff5f9fc, hsv);
        assertEquals(hsv[0], a.colorWheel.getHue(), 0);
        assertEquals(hsv[1], a.colorWheel.getSaturation(), 0);
        assertEquals(98, a.brightnessBar.getProgress());
        assertEquals(0, a.transparencyBar.getProgress());
        // Cancel finishes with RESULT_CANCELED and leaves the colour saved earlier.
        child(a, 12).performClick();
        assertTrue(a.isFinishing());
        assertEquals(WidgetSettingsActivity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertEquals(color, prefs.getInt("background_" + id, 0));
    }

    @Test
    public void rotationKeepsEdits() {
        ActivityController<WidgetSettingsActivity> c = open(bind(app.getPackageName()));
        WidgetSettingsActivity a = c.get();
        touch(a.colorWheel, rim(a.colorWheel), 0);
        a.brightnessBar.setProgress(100);
        a.transparencyBar.setProgress(30);
        a.refreshSpinner.setSelection(4);
        int color = a.getSelectedColor();
        // recreate() runs a configuration change; the colour, transparency 30 and spinner position
        // 4 must survive it.
        a = c.recreate().get();
        assertEquals(color, a.getSelectedColor());
        assertEquals(30, a.transparencyBar.getProgress());
        assertEquals(4, a.refreshSpinner.getSelectedItemPosition());
    }
}
