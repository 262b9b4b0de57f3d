// Stands in for protobuf-lite's AbstractMessageLite (library internals).
package unnamed;

import java.util.List;
import java.util.Objects;

public abstract class AbstractProtoMessage {
    // Adds every value to the list; null values are refused.
    public static void addAll(Iterable values, List list) {
        for (Object value : values) {
            // Earlier values stay on a null, whereas protobuf removes them.
            list.add(Objects.requireNonNull(value));
        }
    }
}
