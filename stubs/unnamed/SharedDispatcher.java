// Stands in for the coroutine library's shared dispatcher (library internals).
package unnamed;

public final class SharedDispatcher {
    public final DispatchPolicy policy;

    public SharedDispatcher(DispatchPolicy policy) {
        this.policy = policy;
    }
}
