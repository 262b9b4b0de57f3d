// Stands in for protobuf-lite's Internal.ProtobufList (library internals).
package unnamed;

import java.util.List;

public interface ProtoList extends List {
    ProtoList mutableCopyWithCapacity(int capacity);
}
