// Stand-in for Firebase Analytics' measurement client: records logged events in memory, sends nothing.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class uo0 {
    public final List<io0> events = new ArrayList<>();

    public final synchronized void a(io0 event) {
        events.add(event);
    }
}
