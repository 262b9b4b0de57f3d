// Stand-in for a Play services lambda class: the call registry (second, a map) or, kind 8, the
// removal of a completion source (second) from a registry (first) when run.
package unnamed;

import java.util.Map;

public final class TaggedHolder implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((Map) ((TaggedHolder) first).second).remove(second);
    }
}
