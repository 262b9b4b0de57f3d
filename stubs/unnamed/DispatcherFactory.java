// Stands in for the library's dispatcher factory (library internals).
package unnamed;

public interface DispatcherFactory {
}
