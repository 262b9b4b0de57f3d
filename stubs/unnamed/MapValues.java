// Stands in for the collection library's live value collection of an ArrayMap (library internals).
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class MapValues extends AbstractCollection {
    public final ArrayMap map;

    public MapValues(ArrayMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapIterator(map, 1);
    }

    @Override
    public int size() {
        return map.size;
    }
}
