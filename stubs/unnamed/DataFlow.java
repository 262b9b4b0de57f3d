// Stands in for the library's data flow (library internals).
package unnamed;

public interface DataFlow {
}
