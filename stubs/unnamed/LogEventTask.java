// Stand-in for Firebase Analytics' log-event task: one event, its name and parameters.
package unnamed;

import android.os.Bundle;

public final class LogEventTask {
    public final String name;
    public final Bundle params;

    public LogEventTask(MeasurementClient measurement, String origin, String name, Bundle params, boolean flag) {
        this.name = name;
        this.params = params;
    }
}
