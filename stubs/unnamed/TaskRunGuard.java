// Stand-in for Guava's ExecutionSequencer.TaskNonReentrantExecutor: the task's run state, NOT_RUN at first.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunGuard extends AtomicReference<RunState> {
    public TaskRunGuard() {
        super(RunState.NOT_RUN);
    }
}
