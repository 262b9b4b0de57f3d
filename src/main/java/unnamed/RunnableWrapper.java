/*
 * Wraps a Runnable together with an int kind; run and toString both hand off to the wrapped task.
 */
package unnamed;

public final class RunnableWrapper implements Runnable {
    public final int kind;
    public final Runnable task;

    public RunnableWrapper(Runnable task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        int i = kind;
        Runnable runnable = task;
        // Case 0 and default both run the task, so every kind value behaves the same way here.
        switch (i) {
            case 0:
                runnable.run();
                break;
            default:
                runnable.run();
                break;
        }
    }

    @Override
    public final String toString() {
        int i = kind;
        Runnable runnable = task;
        // As in run, every kind returns the task's own string.
        switch (i) {
            case 0:
                return runnable.toString();
            default:
                return runnable.toString();
        }
    }
}
