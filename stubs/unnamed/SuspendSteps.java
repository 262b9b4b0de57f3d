// Stands in for the library's suspend function that ResumableContinuation resumes (library internals).
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendSteps {
    public static Object step(Object first, Object second, Object third, Continuation continuation) {
        return null;
    }
}
