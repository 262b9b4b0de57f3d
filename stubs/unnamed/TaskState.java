// Stand-in for Play services' Task: its outcome and its queue of completion listeners.
package unnamed;

import java.util.ArrayDeque;

public final class TaskState {
    /** The listeners waiting for completion. */
    public static final class Listeners {
        final ArrayDeque<CompletionListener> queue = new ArrayDeque<>();

        public synchronized void enqueue(CompletionListener listener) {
            queue.add(listener);
        }

        synchronized CompletionListener poll() {
            return queue.poll();
        }
    }

    public final Listeners listeners = new Listeners();
    public volatile boolean complete;
    public Exception exception;
    public Object result;

    /**
     * A second completion overwrites the outcome here; Play services' Task throws
     * DuplicateTaskCompletionException instead.
     */
    void setException(Exception e) {
        exception = e;
        complete = true;
        notifyIfComplete();
    }

    void setResult(Object value) {
        result = value;
        complete = true;
        notifyIfComplete();
    }

    /** Runs and drops the queued listeners once the task is complete. */
    public void notifyIfComplete() {
        if (!complete) {
            return;
        }
        for (CompletionListener l; (l = listeners.poll()) != null; ) {
            l.onComplete();
        }
    }
}
