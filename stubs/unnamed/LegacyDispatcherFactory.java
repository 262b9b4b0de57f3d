// Stands in for the library's dispatcher factory below SDK 34 (library internals).
package unnamed;

public final class LegacyDispatcherFactory implements DispatcherFactory {
}
