// Stand-in for Firebase components' Component: its declared dependencies and published events.
package unnamed;

import java.util.Set;

public final class ComponentSpec {
    public final Set dependencies;
    public final Set events;

    public ComponentSpec(Set dependencies, Set events) {
        this.dependencies = dependencies;
        this.events = events;
    }
}
