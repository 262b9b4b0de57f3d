// Stands in for the collection library's live key set of an ArrayMap (library internals).
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapKeySet extends AbstractSet {
    public final ArrayMap map;

    public MapKeySet(ArrayMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapIterator(map, 0);
    }

    @Override
    public int size() {
        return map.size;
    }
}
