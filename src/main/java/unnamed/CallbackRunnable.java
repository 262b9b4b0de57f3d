/*
 * Holds five untyped arguments and a kind code, and run() casts the arguments to the types that
 * kind expects and performs one deferred action. Kind 0 links a task future to an output future,
 * and kind 1 finishes a nearby-widget job. Kind 2 forwards a WebView login request over a Flutter
 * message channel, and any other kind forwards an HTTP auth request the same way. Callers must
 * pass the arguments in the order the chosen branch casts them, or run() throws
 * ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.location.Location;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import sk.ixrodex.waypoint.NearbyWidgetJob;

// Runs one of several deferred callbacks; kind selects which one and how the arguments are read.
public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0, 1 and 2 have their own branches, and every other value falls
     * to the HTTP auth branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * kind comes last; the five arguments are stored as given with no type check, which happens
     * only when run() casts them.
     */
    public CallbackRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AbstractFuture taskFuture = (TaskFuture) this.first;
                SettableFuture outputFuture = (SettableFuture) this.second;
                ListenableFuture taskListenable = (ListenableFuture) this.third;
                Future outputListenable = (ListenableFuture) this.fourth;
                AtomicReference runState = (TaskRunGuard) this.fifth;
                // Pass the task's result on, or cancel a task that has not started once its output is cancelled.
                if (taskFuture.isDone()) {
                    // setFuture makes the output follow the task's future, so its value, failure
                    // or cancellation carries over.
                    outputFuture.setFuture(taskListenable);
                } else if (outputListenable.isCancelled()) {
                    // The compare-and-set lets only one caller move the state from NOT_RUN to
                    // CANCELLED; a task that already left NOT_RUN is not cancelled, and
                    // cancel(false) does not interrupt a running thread.
                    if (runState.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
                        taskFuture.cancel(false);
                    }
                }
                return;
            }
            case 1: {
                NearbyWidgetJob nearbyWidgetJob = (NearbyWidgetJob) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                BooleanHolder retryFlag = (BooleanHolder) this.third;
                Location location = (Location) this.fourth;
                JobParameters jobParameters = (JobParameters) this.fifth;
                try {
                    // updateWidget receives the shared flag; the steps after it run only while the
                    // flag stays false once the call ends.
                    nearbyWidgetJob.updateWidget(atomicBoolean);
                } catch (Exception unused) {
                    // Any exception marks the job for a retry, and the error message is saved to
                    // the nearby-widgets preferences only while the flag is still false.
                    retryFlag.value = true;
                    if (!atomicBoolean.get()) {
                        nearbyWidgetJob.getSharedPreferences("nearby-widgets", 0).edit()
                                .putString("error",
                                        "Miesta sa nepodarilo obnovi\u0165. \u0164ukni na \u21bb.").apply();
                    }
                } finally {
                    // Runs after both success and failure; when the flag is true, the widgets are
                    // not refreshed and jobFinished is not called.
                    if (!atomicBoolean.get()) {
                        NearbyWidgets.refreshAllWidgets(nearbyWidgetJob);
                        Location savedLocation = NearbyWidgets.loadSavedLocation(nearbyWidgetJob);
                        // Reschedule when the update failed or the location moved by at least 100 m meanwhile.
                        boolean moved = location != null && savedLocation != null
                                && location.distanceTo(savedLocation) >= 100.0f;
                        // Example: locations 150 m apart give moved = true and a reschedule even
                        // after a successful update; if either location is null, only the retry
                        // flag decides.
                        nearbyWidgetJob.jobFinished(jobParameters, retryFlag.value || moved);
                    }
                }
                return;
            }
            case 2: {
                FlutterWebViewClient client = (FlutterWebViewClient) this.first;
                WebView view = (WebView) this.second;
                String realm = (String) this.third;
                String account = (String) this.fourth;
                String args = (String) this.fifth;
                WebViewClientApi api = client.api;
                ResultCallback callback = new ResultCallback(5);
                ApiRegistrar registrar = api.registrar;
                // Only a client held by the instance manager is forwarded; otherwise a failure
                // result with the missing-instance error is built and nothing is sent.
                if (!((InstanceManager) registrar.instanceManager).containsInstance(client)) {
                    kotlin.ResultKt.createFailure(new ApiError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.",
                            ""));
                } else {
                    Messenger messenger = (Messenger) registrar.messenger;
                    ApiCodec codec = registrar.getCodec();
                    // The values go out in the order client, view, realm, account, args, and the
                    // reply goes to a ReplyHandler that wraps the new callback.
                    new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest",
                            codec, null).send(java.util.Arrays.asList(client, view, realm, account, args),
                            new ReplyHandler(22, callback));
                }
                return;
            }
            default: {
                FlutterWebViewClient client = (FlutterWebViewClient) this.first;
                WebView view = (WebView) this.second;
                HttpAuthHandler handler = (HttpAuthHandler) this.third;
                String host = (String) this.fourth;
                String realm = (String) this.fifth;
                WebViewClientApi api = client.api;
                ResultCallback callback = new ResultCallback(5);
                ApiRegistrar registrar = api.registrar;
                // Same path as kind 2, but the arguments are client, view, handler, host and
                // realm, sent on the onReceivedHttpAuthRequest channel.
                if (!((InstanceManager) registrar.instanceManager).containsInstance(client)) {
                    kotlin.ResultKt.createFailure(new ApiError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.",
                            ""));
                } else {
                    Messenger messenger = (Messenger) registrar.messenger;
                    ApiCodec codec = registrar.getCodec();
                    new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                            codec, null).send(java.util.Arrays.asList(client, view, handler, host, realm),
                            new ReplyHandler(29, callback));
                }
                return;
            }
        }
    }
}
