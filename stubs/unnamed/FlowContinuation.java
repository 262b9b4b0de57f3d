// Stands in for kotlinx.coroutines' flow collector continuation (library internals).
package unnamed;

public interface FlowContinuation {
}
