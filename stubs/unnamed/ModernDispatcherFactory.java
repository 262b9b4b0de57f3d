// Stands in for the library's dispatcher factory from SDK 34 (library internals).
package unnamed;

public final class ModernDispatcherFactory implements DispatcherFactory {
}
