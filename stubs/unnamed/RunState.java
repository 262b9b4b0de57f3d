// Stand-in for Guava's ExecutionSequencer.RunningState.
package unnamed;

public enum RunState {
    NOT_RUN,
    CANCELLED,
    STARTED
}
