// Stands in for the library's indexed element source (library internals).
package unnamed;

public interface IndexedSource {
    int size();

    Object get(int index);
}
