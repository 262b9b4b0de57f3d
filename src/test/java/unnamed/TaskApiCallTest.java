/*
 * Tests TaskApiCallWrapper, which runs a ClientAction against a ConnectedClient and completes a
 * CompletionSource. The call helper nests the action in the inner ValueTriple, with both flags
 * false. The tests cover handing client and source to the action, completing the task with the
 * action's result, and mapping failures to exceptions. They also check that a TaggedHolder entry
 * is removed when the task completes, and that a true third ValueTriple value is refused when the
 * first argument is 2.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskApiCallTest {
    static TaskApiCallWrapper call(ClientAction a, CompletionSource s) {
        return new TaskApiCallWrapper(0, new ValueTriple(null, new ValueTriple(a, null, false), false), s, null);
    }

    @Test
    public void runHandsClientAndSourceToAction() {
        CompletionSource s = new CompletionSource();
        Object[] got = new Object[2];
        // The client's "client" value must reach the action, together with the very same source.
        call((c, src) -> { got[0] = c; got[1] = src; }, s).run(new ConnectedClient("client"));
        assertArrayEquals(new Object[] {"client", s}, got);
    }

    @Test
    public void successfulActionCompletesTaskWithItsResult() {
        Map<CompletionSource, Boolean> calls = new HashMap<>();
        CompletionSource s = new CompletionSource();
        TaskApiCallWrapper call = call((c, src) -> src.setResult(c + " done"), s);
        // The call is registered before it runs; the map ends empty because the completed task
        // removed its entry.
        call.registerCompletion(new TaggedHolder(0, null, calls), true);
        call.run(new ConnectedClient("client"));
        assertTrue(s.task.complete && calls.isEmpty());
        assertEquals("client done", s.task.result);
        assertNull(s.task.exception);
    }

    @Test
    public void failuresSetExceptions() {
        CompletionSource s = new CompletionSource();
        // A RemoteException from the action becomes a StatusException on the task.
        call((c, src) -> { throw new RemoteException("down"); }, s).run(new ConnectedClient(null));
        assertEquals(StatusException.class, s.task.exception.getClass());
        PendingIntent pi = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A failure Status carrying a resolution PendingIntent must become a
        // ResolvableStatusException.
        call(null, s = new CompletionSource()).onFailure(new Status(6, "r", pi));
        assertTrue(s.task.exception instanceof ResolvableStatusException);
        IllegalStateException e = new IllegalStateException();
        // Other exceptions are set on the task as they are, without wrapping.
        call((c, src) -> { throw e; }, s = new CompletionSource()).run(new ConnectedClient(null));
        assertSame(e, s.task.exception);
    }

    @Test
    public void registerCompletionRemovesCallOnceComplete() {
        Map<CompletionSource, Boolean> calls = new HashMap<>();
        TaggedHolder registry = new TaggedHolder(0, null, calls);
        CompletionSource s = new CompletionSource();
        // Registration stores the source with the flag given, and the entry goes as soon as the
        // task gets an exception.
        call(null, s).registerCompletion(registry, true);
        assertEquals(true, calls.get(s));
        s.setException(new Exception());
        assertTrue(calls.isEmpty());
        // Registering against an already completed source leaves nothing in the map.
        call(null, s).registerCompletion(registry, false);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void bestEffortAutoResolveRefused() {
        assertThrows(IllegalArgumentException.class, () -> new TaskApiCallWrapper(2, new ValueTriple(null, null, true), null, null));
        // With the flag false, construction succeeds and the wrapper reports no auto-resolve.
        assertFalse(new TaskApiCallWrapper(2, new ValueTriple(null, null, false), null, null).autoResolvesMissingFeatures(null));
    }
}
