/*
 * Robolectric tests that launch MainActivity and drive it through its messenger the way the Dart
 * side would. They cover plain calls on the navigation, platform and analytics channels, listen
 * and cancel on the compass and location streams, and the handoff of a widget place. A launch
 * place is read once; a missing name falls back to a default; id 0 yields nothing. A place from a
 * new intent stays readable until openPlace is answered with success.
 */
package sk.ixrodex.waypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.LogEventTask;
import unnamed.Messenger;
import unnamed.MethodResult;

/** The app starts from the launcher and answers the Dart side on every channel; widget places. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Explicit launcher intent naming MainActivity, so Robolectric resolves the same component the
     * home screen would start.
     */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("sk.ixrodex.waypoint", MainActivity.class.getName());
    }

    /**
     * Launcher intent plus the two extras a widget tap adds; widget(7, "Hrad") should come back
     * from initialPlace as the map {id=7, name=Hrad}.
     */
    static Intent widget(int id, String name) {
        return launcher().putExtra("widget_place_id", id).putExtra("widget_place_name", name);
    }

    /**
     * setup() runs the whole create, start, resume and visible sequence, so the activity is fully
     * running before the test talks to it.
     */
    static ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Keeps only the answer's result, so a null here means no pending place; the widget tests rely
     * on that.
     */
    static Object initialPlace(MainActivity a) {
        return a.messenger.invokeMethod(a.NAVIGATION_CHANNEL, "initialPlace", null).result;
    }

    @Test
    public void startsAndAnswersOnEveryChannel() {
        MainActivity a = start(launcher()).get();
        Messenger m = a.messenger;
        // Each row is channel, method and argument; the analytics call passes the screen name
        // "map".
        String[][] calls = {{a.NAVIGATION_CHANNEL, "initialPlace", null},
                {a.PLATFORM_CHANNEL, "hasLocationPermission", null}, {a.ANALYTICS_CHANNEL, "screen", "map"}};
        // The count is taken before the calls, so any events logged during startup do not disturb
        // the one-event check below.
        List<LogEventTask> logged = FirebaseAnalytics.getInstance(a).measurement.events;
        int before = logged.size();
        StringBuilder answers = new StringBuilder();
        for (String[] call : calls) {
            Messenger.Answer answer = m.invokeMethod(call[0], call[1], call[2]);
            System.out.println(call[0] + " " + call[1] + " -> " + answer);
            answers.append(answer).append(';');
        }
        // Answers come in row order; no permission is granted in this test, so
        // hasLocationPermission answers false.
        assertEquals("success null;success false;success null;", answers.toString());
        for (LogEventTask event : logged.subList(before, logged.size())) {
            System.out.println("screen logged -> " + event.name + " " + event.params);
        }
        // The screen call must add exactly one analytics event.
        assertEquals(before + 1, logged.size());
        for (String channel : new String[] {a.COMPASS_CHANNEL, a.LOCATION_CHANNEL}) {
            // Both streams get the same destination; in this bare setup each must answer at once
            // with exactly one event or one error.
            Messenger.Events events = m.listen(channel, Map.of("latitude", 48.14, "longitude", 17.1));
            System.out.println(channel + " listen -> events " + events.events + ", errors " + events.errors);
            assertEquals(1, events.events.size() + events.errors.size());
            m.cancel(channel, null);
        }
    }

    @Test
    public void initialPlaceComesOnceFromWidgetLaunch() {
        MainActivity a = start(widget(7, "Hrad")).get();
        assertEquals(Map.of("id", 7, "name", "Hrad"), initialPlace(a));
        // The second read is null: the launch place is handed out only once.
        assertNull(initialPlace(a));
        // Without a name extra the place still comes through, named "Miesto".
        a = start(launcher().putExtra("widget_place_id", 3)).get();
        assertEquals(Map.of("id", 3, "name", "Miesto"), initialPlace(a));
        // Id 0 counts as no place at all.
        assertNull(initialPlace(start(widget(0, "Hrad")).get()));
    }

    @Test
    public void newWidgetIntentOpensPlaceUntilAnsweredWithSuccess() {
        ActivityController<MainActivity> c = start(launcher());
        MainActivity a = c.get();
        List<Messenger.Message> sent = a.messenger.sent;
        for (int id = 1; id <= 2; id++) {
            // newIntent delivers the tap to the running activity, which must push openPlace to
            // Dart instead of waiting to be asked.
            c.newIntent(widget(id, "Most"));
            Messenger.Message call = sent.get(sent.size() - 1);
            Map<String, Object> place = Map.of("id", id, "name", "Most");
            assertEquals(List.of(a.NAVIGATION_CHANNEL, "openPlace", place), List.of(call.channel, call.method, call.arguments));
            // An error answer keeps the place for initialPlace and a success answer clears it, so
            // after id 1 the place is still readable and after id 2 it is not.
            if (id == 1) ((MethodResult) call.reply).error("E", null, null);
            else ((MethodResult) call.reply).success(null);
            assertEquals(id == 1 ? place : null, initialPlace(a));
        }
    }
}
