/*
 * Presents a list in reverse order without copying, mapping index i to original index size - 1 -
 * i.
 */
package unnamed;

import com.google.common.base.Preconditions;

/**
 * Reversed view of a list.
 */
public final class ReversedList extends FrozenList {

    public final transient FrozenList original;

    public ReversedList(FrozenList backingList) {
        this.original = backingList;
    }

    /**
     * Reversing twice hands back the backing list itself.
     */
    @Override
    public final FrozenList reverse() {
        return original;
    }

    @Override
    public final boolean contains(Object object) {
        return original.contains(object);
    }

    /**
     * The first match in reverse is the last match in the original: for [a, b, a], lastIndexOf(a)
     * is 2, giving 3 - 1 - 2 = 0.
     */
    @Override
    public final int indexOf(Object object) {
        int index = original.lastIndexOf(object);
        return index >= 0 ? original.size() - 1 - index : -1;
    }

    @Override
    public final int lastIndexOf(Object object) {
        int index = original.indexOf(object);
        return index >= 0 ? original.size() - 1 - index : -1;
    }

    /**
     * The range [from, to) here is [size - to, size - from) in the original, reversed again: for
     * size 5, subList(1, 3) takes original indices 2..3 in reverse order.
     */
    @Override
    public final FrozenList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, original.size());

        return original.subList(
                        original.size() - toIndex,
                        original.size() - fromIndex)
                .reverse();
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, original.size());

        return original.get(original.size() - 1 - index);
    }

    @Override
    public final int size() {
        return original.size();
    }
}
