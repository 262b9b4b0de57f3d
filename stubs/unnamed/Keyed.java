// Stands in for the library's keyed base class (library internals).
package unnamed;

public abstract class Keyed {
}
