// Stand-in for Guava's TrustedListenableFutureTask: a future that runs its callable once.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import java.util.concurrent.Callable;

public final class TaskFuture extends AbstractFuture<Object> implements Runnable {
    public final Callable callable;

    public TaskFuture(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        // Only Exceptions fail the future here; Guava's task also records Errors and runs its
        // callable at most once.
        try {
            set(callable.call());
        } catch (Exception e) {
            setException(e);
        }
    }
}
