// Stands in for the library's holder interface (library internals).
package unnamed;

public interface HolderContract {
}
