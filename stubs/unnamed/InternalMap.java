// Stands in for Guava's MapMakerInternalMap (library internals): the segments that hashes are spread over.
package unnamed;

public class InternalMap {
    public MapSegment[] segments = new MapSegment[0];

    // The segment for a hash.
    public MapSegment segmentFor(int hash) {
        // Picks the segment from the hash's low bits, whereas Guava shifts by segmentShift and
        // uses the high bits.
        return segments[hash & (segments.length - 1)];
    }
}
