// Stands in for Guava's ImmutableList (library internals): an immutable list whose reverse() and subList() are of the same kind.
package unnamed;

import com.google.common.base.Preconditions;
import java.util.AbstractList;

public abstract class FrozenList extends AbstractList {
    public FrozenList reverse() {
        return new ReversedList(this);
    }

    @Override
    public FrozenList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        FrozenList outer = this;
        return new FrozenList() {
            @Override
            public Object get(int index) {
                return outer.get(fromIndex + Preconditions.checkElementIndex(index, size()));
            }

            @Override
            public int size() {
                return toIndex - fromIndex;
            }
        };
    }

    /**
     * Unlike Guava's ImmutableList.of, this neither copies the varargs array nor rejects null
     * items; Guava throws NullPointerException on a null element.
     */
    public static FrozenList of(Object... items) {
        return new FrozenList() {
            @Override
            public Object get(int index) {
                return items[index];
            }

            @Override
            public int size() {
                return items.length;
            }
        };
    }
}
