// Stand-in for Firebase Analytics' measurement client: records logged events in memory, sends nothing.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementClient {
    public final List<LogEventTask> events = new ArrayList<>();

    public final synchronized void execute(LogEventTask event) {
        events.add(event);
    }
}
