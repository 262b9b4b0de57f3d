// Stands in for Guava's MapMakerInternalMap.InternalEntry (library internals).
package unnamed;

public interface tt {
    // The next entry in the bucket's chain.
    tt a();

    // The key's hash.
    int b();
}
