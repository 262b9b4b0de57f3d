// Stand-in for Firebase components' publisher restricted to a component's declared events.
package unnamed;

import java.util.Set;

public final class RestrictedPublisher implements EventPublisher {
    public final Set allowedEvents;
    public final EventPublisher delegate;

    public RestrictedPublisher(Set allowedEvents, EventPublisher delegate) {
        this.allowedEvents = allowedEvents;
        this.delegate = delegate;
    }
}
