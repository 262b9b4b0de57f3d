// Stand-in for the library's lazily created accessor interface.
package unnamed;

public interface LazyAccess {
}
