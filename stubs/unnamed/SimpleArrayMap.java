// Stands in for the collection library's SimpleArrayMap (library internals): sorted hashes plus key/value pairs.
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public class SimpleArrayMap {
    public int[] hashes;
    public Object[] keyValues;
    public int size;

    public SimpleArrayMap(int capacity) {
        hashes = new int[capacity];
        keyValues = new Object[capacity * 2];
    }

    // The index of the key, or ~(where it would go) when absent.
    public int indexOfKey(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        int i = Arrays.binarySearch(hashes, 0, size, hash);
        if (i < 0) {
            return i;
        }
        while (i > 0 && hashes[i - 1] == hash) {
            i--;
        }
        for (; i < size && hashes[i] == hash; i++) {
            if (Objects.equals(key, keyValues[2 * i])) {
                return i;
            }
        }
        return ~i;
    }

    public Object keyAt(int index) {
        return keyValues[2 * index];
    }

    public Object valueAt(int index) {
        return keyValues[2 * index + 1];
    }

    public Object setValueAt(int index, Object value) {
        Object old = keyValues[2 * index + 1];
        keyValues[2 * index + 1] = value;
        return old;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(value, valueAt(i))) {
                return true;
            }
        }
        return false;
    }

    public Object get(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? valueAt(i) : null;
    }

    public Object put(Object key, Object value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            return setValueAt(i, value);
        }
        i = ~i;
        if (size == hashes.length) {
            // Growth differs from androidx SimpleArrayMap, which goes to 8 from sizes 4 to 7; here
            // 4 grows to 6 and 6 to 9.
            int grown = size < 4 ? 4 : size + (size >> 1);
            hashes = Arrays.copyOf(hashes, grown);
            keyValues = Arrays.copyOf(keyValues, grown * 2);
        }
        System.arraycopy(hashes, i, hashes, i + 1, size - i);
        System.arraycopy(keyValues, 2 * i, keyValues, 2 * i + 2, 2 * (size - i));
        hashes[i] = key == null ? 0 : key.hashCode();
        keyValues[2 * i] = key;
        keyValues[2 * i + 1] = value;
        size++;
        return null;
    }

    public Object remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    public Object removeAt(int index) {
        Object old = valueAt(index);
        // Arrays never shrink here; androidx SimpleArrayMap allocates smaller ones once a large
        // array is under a third full.
        size--;
        System.arraycopy(hashes, index + 1, hashes, index, size - index);
        System.arraycopy(keyValues, 2 * index + 2, keyValues, 2 * index, 2 * (size - index));
        keyValues[2 * size] = null;
        keyValues[2 * size + 1] = null;
        return old;
    }

    public void clear() {
        // Capacity is kept here; androidx's clear swaps both arrays for empty ones.
        Arrays.fill(keyValues, null);
        size = 0;
    }

    // Equal to any Map with the same mappings, as java.util.Map defines.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Another SimpleArrayMap is not a Map here, so two distinct ones never compare equal;
        // androidx compares them entry by entry.
        if (!(other instanceof Map) || ((Map<?, ?>) other).size() != size) {
            return false;
        }
        Map<?, ?> map = (Map<?, ?>) other;
        try {
            for (int i = 0; i < size; i++) {
                Object key = keyAt(i);
                Object value = valueAt(i);
                if (!Objects.equals(value, map.get(key)) || value == null && !map.containsKey(key)) {
                    return false;
                }
            }
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            hash += Objects.hashCode(keyAt(i)) ^ Objects.hashCode(valueAt(i));
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            Object key = keyAt(i);
            Object value = valueAt(i);
            text.append(i == 0 ? "" : ", ").append(key == this ? "(this Map)" : key)
                    .append('=').append(value == this ? "(this Map)" : value);
        }
        return text.append('}').toString();
    }
}
