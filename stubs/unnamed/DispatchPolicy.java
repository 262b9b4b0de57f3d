// Stands in for the coroutine library's dispatch policy (library internals).
package unnamed;

public final class DispatchPolicy {
    public final int parallelism;

    public DispatchPolicy(int parallelism) {
        this.parallelism = parallelism;
    }
}
