/*
 * Holds the suspension state for SuspendSteps.step: invokeSuspend saves the resumed result, sets
 * the sign bit of label, and calls step again with this object as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public Throwable lastError;
    public Object result;
    public int label;

    public ResumableContinuation(Continuation chained) {
        super(chained);
    }

    @Override
    public final Object invokeSuspend(Object objResult) {
        result = objResult;
        label = label | Integer.MIN_VALUE;
        return SuspendSteps.step(null, null, null, this);
    }
}
