package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A CancellationException used as an "abort" signal once a flow needs no more elements.
 */
public final class AbortFlowException extends CancellationException {
    /**
     * Marked transient so that serializing the exception skips the continuation it carries.
     */
    public final transient Object continuation;

    public AbortFlowException(FlowContinuation continuation) {
        super("Flow was aborted, no more elements needed");
        this.continuation = continuation;
    }

    // Sets an empty stack trace and returns `this` instead of filling in the real one.
    @Override
    public final Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
