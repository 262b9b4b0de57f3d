// Stands in for Guava's MapMakerInternalMap.InternalEntry (library internals).
package unnamed;

public interface InternalEntry {
    // The next entry in the bucket's chain.
    InternalEntry getNext();

    // The key's hash.
    int getHash();
}
