// Stands in for kotlinx.coroutines' CoroutineScope (library internals).
package unnamed;

public interface CoroutineScope {
}
