// Stands in for the library's holder base class (library internals).
package unnamed;

public abstract class HolderBase {
}
