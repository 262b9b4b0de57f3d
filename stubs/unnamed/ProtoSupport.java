// Stands in for protobuf-lite's GeneratedMessageLite helpers and the priority enum's number mapping (library internals).
package unnamed;

public final class ProtoSupport {
    // A copy that can change, with room to grow.
    public static ProtoList mutableCopy(ProtoList list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    // Priority value (from 1) for a stored number (from 0); 0 for an unknown number.
    public static int fromNumber(int number) {
        return ProtoEnumVerifiers.PRIORITY.isInRange(number) ? number + 1 : 0;
    }

    // Stored number for a priority value.
    public static int toNumber(int value) {
        return value - 1;
    }
}
