/*
 * Tests CallbackRunnable in two uses. In the first, it hands a TaskFuture's result to a
 * SettableFuture output, with a shared TaskRunGuard deciding whether a cancelled output may still
 * cancel the task. In the second, it forwards WebView auth callbacks through FlutterWebViewClient
 * to a Messenger. Robolectric is needed to build the real WebView.
 */
package unnamed;

import static org.junit.Assert.*;

import android.webkit.WebView;
import com.google.common.util.concurrent.SettableFuture;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbackRunnableTest {
    @Test
    public void doneTaskCompletesOutput() throws Exception {
        TaskFuture t = new TaskFuture(() -> "r");
        SettableFuture o = SettableFuture.create();
        t.run();
        // The task already ran before this pass, so the pass copies its result "r" into o.
        new CallbackRunnable(t, o, t, o, new TaskRunGuard(), 0).run();
        assertEquals("r", o.get());
    }

    @Test
    public void cancelledOutputCancelsOnlyTaskNotRun() {
        TaskFuture t = new TaskFuture(() -> "r");
        SettableFuture o = SettableFuture.create();
        TaskRunGuard g = new TaskRunGuard();
        // With o still pending, this first pass leaves the task alone.
        new CallbackRunnable(t, o, t, o, g, 0).run();
        assertFalse(t.isDone());
        o.cancel(false);
        // Now o is cancelled, so the pass cancels t and records CANCELLED in the shared guard g.
        new CallbackRunnable(t, o, t, o, g, 0).run();
        assertTrue(t.isCancelled());
        assertEquals(RunState.CANCELLED, g.get());
        TaskFuture started = new TaskFuture(() -> "r");
        // Once the guard reads STARTED, a cancelled output must no longer cancel the task.
        g.set(RunState.STARTED);
        new CallbackRunnable(started, o, started, o, g, 0).run();
        assertFalse(started.isCancelled());
    }

    @Test
    public void webViewCallbacksSendOnlyForRegisteredClient() {
        Messenger m = new Messenger();
        InstanceManager im = new InstanceManager();
        FlutterWebViewClient c = new FlutterWebViewClient(new WebViewClientApi(new ApiRegistrar(m, im)));
        WebView v = new WebView(RuntimeEnvironment.getApplication());
        // Two rounds: the first runs before c is registered and must send nothing, and the second
        // sends one message per call, giving exactly two.
        for (int i = 0; i < 2; i++) {
            new CallbackRunnable(c, v, "realm", "acct", null, 2).run();
            new CallbackRunnable(c, v, null, "host", "realm", 3).run();
            im.instances.add(c);
        }
        assertEquals(2, m.sent.size());
        assertTrue(m.sent.get(0).channel.endsWith("WebViewClient.onReceivedLoginRequest"));
        assertEquals(Arrays.asList(c, v, "realm", "acct", null), m.sent.get(0).arguments);
        assertTrue(m.sent.get(1).channel.endsWith("WebViewClient.onReceivedHttpAuthRequest"));
        assertEquals(Arrays.asList(c, v, null, "host", "realm"), m.sent.get(1).arguments);
    }
}
