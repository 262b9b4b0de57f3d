// Stand-in for Play services' on-complete listener entry: runs the action on its executor.
package unnamed;

public final class CompletionListener {
    public final TaskExecutor executor;
    public final Runnable action;

    public CompletionListener(TaskExecutor executor, Runnable action) {
        this.executor = executor;
        this.action = action;
    }

    public void onComplete() {
        executor.execute(action);
    }
}
