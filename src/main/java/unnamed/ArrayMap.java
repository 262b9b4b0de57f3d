/*
 * Exposes SimpleArrayMap storage through the Map interface: parallel hashes and keyValues arrays,
 * with two keyValues slots per entry, counted by size. Entry, key and value views are each created
 * on first request and then reused. The bulk helpers loop over the inherited containsKey, remove
 * and put.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Set;

/**
 * A map that keeps its entries in an array of hashes and an array of key/value pairs.
 */
public final class ArrayMap extends SimpleArrayMap implements Map {
    /**
     * These stay null until keySet or values is first called.
     */
    public MapKeySet keySetView;
    public MapValues valuesView;

    public ArrayMap() {
        super(0);
    }

    public ArrayMap(int initialSize) {
        super(initialSize);
    }

    /**
     * An empty collection yields true; the loop stops at the first missing key.
     */
    public final boolean containsAllKeys(Collection collection) {
        for (var key : collection) {
            if (!containsKey(key)) {
                return false;
            }
        }

        return true;
    }

    public final boolean removeAllKeys(Collection collection) {
        var oldSize = size;
        for (var key : collection) {
            remove(key);
        }

        // The result is true if at least one key was removed; a key listed twice is removed once,
        // and the second remove changes nothing.
        return oldSize != size;
    }

    public MapEntrySet entrySetView;

    @Override
    public final Set entrySet() {
        // The view is built once and cached, so every later call returns the same object.
        var result = entrySetView;
        MapEntrySet value;
        if (entrySetView == null) {
            value = new MapEntrySet(0, this);
            entrySetView = value;
            result = entrySetView;
        }

        return result;
    }

    @Override
    public final Set keySet() {
        var result = keySetView;
        MapKeySet value;
        if (keySetView == null) {
            value = new MapKeySet(this);
            keySetView = value;
            result = keySetView;
        }

        return result;
    }

    @Override
    public final Collection values() {
        var result = valuesView;
        MapValues value;
        if (valuesView == null) {
            value = new MapValues(this);
            valuesView = value;
            result = valuesView;
        }

        return result;
    }

    @Override
    public final void putAll(Map from) {
        var oldSize = size;
        var expectedSize = from.size() + oldSize;
        var currentHashes = hashes;
        // Both arrays grow in one step to fit every entry: 3 existing plus 5 incoming gives 8 hash
        // slots and 16 key/value slots. Keys that already exist make this room larger than needed.
        if (currentHashes.length < expectedSize) {
            hashes = Arrays.copyOf(currentHashes, expectedSize);
            keyValues = Arrays.copyOf(keyValues, expectedSize * 2);
        }

        // The map's size must not change while the arrays are being copied; if it does, the method
        // throws instead of going on to merge.
        if (size != oldSize) {
            throw new ConcurrentModificationException();
        }

        for (Map.Entry entry : ((Set<Map.Entry>) from.entrySet())) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
