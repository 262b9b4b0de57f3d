// Stands in for the collection library's live entry set of an ArrayMap (library internals).
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapEntrySet extends AbstractSet {
    public final int kind;
    public final ArrayMap map;

    public MapEntrySet(int kind, ArrayMap map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapIterator(map, 2);
    }

    @Override
    public int size() {
        return map.size;
    }
}
