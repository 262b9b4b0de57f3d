// Stands in for the library's data transform (library internals).
package unnamed;

public interface DataTransform {
}
