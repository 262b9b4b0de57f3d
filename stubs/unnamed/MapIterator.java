// Stands in for the collection library's index-based map iterator (library internals); kind 0 keys, 1 values, 2 entries.
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator, Map.Entry {
    public final SimpleArrayMap map;
    public final int kind;
    public int index = -1;

    public MapIterator(SimpleArrayMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index + 1 < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
        return kind == 0 ? getKey() : kind == 1 ? getValue() : this;
    }

    @Override
    public void remove() {
        // Doesn't check that next() came first, unlike androidx's index-based iterator, which
        // throws IllegalStateException on a repeated or premature remove.
        map.removeAt(index--);
    }

    @Override
    public Object getKey() {
        return map.keyAt(index);
    }

    @Override
    public Object getValue() {
        return map.valueAt(index);
    }

    @Override
    public Object setValue(Object value) {
        return map.setValueAt(index, value);
    }
}
