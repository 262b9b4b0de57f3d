// Stands in for the library's data continuation (library internals).
package unnamed;

public interface DataContinuation {
}
