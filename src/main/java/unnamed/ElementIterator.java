/*
 * Iterates one of two kinds of source, chosen by the constructor: an IndexedSource read through
 * size() and get(), or an ElementArray read through its count and elements fields after
 * ensureValid() on each step. mode records which source it is, and currentIndex holds the next
 * index to read in mode 0 but the last index read in mode 1.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class ElementIterator implements Iterator {
    public final int mode;
    public final Object source;
    public int currentIndex;

    public ElementIterator(IndexedSource indexedSource) {
        this.mode = 0;
        this.source = indexedSource;
        this.currentIndex = 0;
    }

    public ElementIterator(ElementArray elementArray) {
        this.mode = 1;
        Objects.requireNonNull(elementArray);
        this.source = elementArray;
        // Starts at -1 because mode 1 increments before reading, so the first next() reads index
        // 0.
        this.currentIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        boolean z = false;
        switch (this.mode) {
            case 0:
                if (this.currentIndex < ((IndexedSource) this.source).size()) {
                    z = true;
                }
                return z;
            default:
                ElementArray elementArray = (ElementArray) this.source;
                elementArray.ensureValid();
                // currentIndex + 1 is the index the next call would read; with count 3 and
                // currentIndex 2, this is false.
                if (this.currentIndex + 1 < elementArray.count) {
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                int tmp1 = this.currentIndex;
                IndexedSource indexedSource = (IndexedSource) this.source;
                if (tmp1 < indexedSource.size()) {
                    this.currentIndex = tmp1 + 1;
                    return indexedSource.get(tmp1);
                }
                // The builder is sized to the index's digit count plus 21, the length of the
                // message prefix; index 7 gives a capacity of 22.
                throw new NoSuchElementException(Helpers.concat(new StringBuilder(String.valueOf(tmp1).length() + 21), "Out of bounds index: ", tmp1));
            }
            default: {
                ElementArray elementArray = (ElementArray) this.source;
                elementArray.ensureValid();
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int j = ++this.currentIndex;
                if (elementArray.elements[j] != null) {
                    Failures.raise();
                }
                return null;
            }
        }
    }
}
