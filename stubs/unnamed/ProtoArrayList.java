// Stands in for protobuf-lite's ProtobufArrayList (library internals).
package unnamed;

import java.util.ArrayList;

public final class ProtoArrayList extends AbstractProtoList {
    public static final ProtoArrayList EMPTY = new ProtoArrayList(new ArrayList());

    static {
        EMPTY.isMutable = false;
    }

    public final ArrayList list;

    public ProtoArrayList(ArrayList list) {
        this.list = list;
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        // Any capacity is taken here; protobuf's ProtobufArrayList throws IllegalArgumentException
        // when the capacity is below the size.
        ArrayList copy = new ArrayList(capacity);
        copy.addAll(list);
        return new ProtoArrayList(copy);
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        return list.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        list.add(index, element);
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        modCount++;
        return list.remove(index);
    }
}
