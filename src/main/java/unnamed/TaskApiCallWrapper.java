/*
 * Runs one client call against a connected client and settles a task through completionSource. run
 * hands the client and the completion source to the ClientAction stored in apiRequest. Remote
 * failures become a Status through onFailure, and runtime errors go to onException; both set the
 * task's exception. registerCompletion records the pending source in a registry map and removes it
 * once the task completes. The feature queries read the same apiRequest triple.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class TaskApiCallWrapper extends ApiCallBase {
    public final ExceptionMapper listener;

    public final ValueTriple apiRequest;

    public final CompletionSource completionSource;

    public TaskApiCallWrapper(int key, ValueTriple apiRequest, CompletionSource completionSource, ExceptionMapper listener) {
        super(key);

        this.completionSource = completionSource;
        this.apiRequest = apiRequest;
        this.listener = listener;

        // Best-effort calls (key 2) must not ask for auto-resolution of missing features
        if (key == 2 && apiRequest.flag) {
            ArgumentChecks.illegalArgument(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final boolean autoResolvesMissingFeatures(ConnectedClient unused) {
        return apiRequest.flag;
    }

    @Override
    public final FeatureInfo[] getRequiredFeatures(ConnectedClient unused) {
        // The triple's first slot holds the required feature array; its second slot holds another
        // triple whose first slot is the ClientAction.
        return (FeatureInfo[]) apiRequest.first;
    }

    @Override
    public final void onFailure(Status status) {
        // A non-null resolution yields the resolvable subtype; otherwise a plain StatusException is
        // set on the task.
        StatusException exception = status.resolution != null
                ? new ResolvableStatusException(status)
                : new StatusException(status);
        completionSource.setException(exception);
    }

    @Override
    public final void onException(Exception exception) {
        completionSource.setException(exception);
    }

    @Override
    public final void run(ConnectedClient connection) {
        try {
            CompletionSource taskCompletionSource = completionSource;
            try {
                // Lets the checked DeadObjectException be caught and rethrown unchanged
                if (false) {
                    throw (DeadObjectException) null;
                }
                ((ClientAction) ((ValueTriple) apiRequest.second).first).accept(connection.client, taskCompletionSource);
            } catch (DeadObjectException deadObjectException) {
                // DeadObjectException extends RemoteException, so it must be caught first to be
                // rethrown rather than turned into a failure status.
                throw deadObjectException;
            } catch (RemoteException remoteException) {
                // The remote error becomes a Status and takes the same path as a reported failure.
                onFailure(ApiCallBase.statusFromRemote(remoteException));
            } catch (RuntimeException runtimeException) {
                onException(runtimeException);
            }
        } catch (Throwable undeclared) {
            // rethrow throws its argument itself, checked or not, so the outer throw never
            // executes.
            throw rethrow(undeclared);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void registerCompletion(TaggedHolder registry, boolean flag) {
        // Maps each pending source to its flag; registering the same source again overwrites the
        // flag.
        Map<CompletionSource, Boolean> map = (Map<CompletionSource, Boolean>) registry.second;
        map.put(completionSource, flag);

        // Drop the entry from the registry once the task completes
        TaskState task = completionSource.task;
        TaggedHolder removal = new TaggedHolder(8, registry, completionSource);
        TaskExecutor executor = ExecutorHolder.defaultExecutor;
        CompletionListener completionListener = new CompletionListener(executor, removal);
        // Checking completion after enqueueing covers a task that finished before the listener was
        // added.
        task.listeners.enqueue(completionListener);
        task.notifyIfComplete();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
