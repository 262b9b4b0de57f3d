// Stands in for Guava's MapMakerInternalMap (library internals): the segments that hashes are spread over.
package unnamed;

public class fu {
    public vt[] segments = new vt[0];

    // The segment for a hash.
    public vt c(int hash) {
        return segments[hash & (segments.length - 1)];
    }
}
