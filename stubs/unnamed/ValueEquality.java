// Stands in for the library's marker of value-compared settings (library internals).
package unnamed;

public interface ValueEquality {
}
