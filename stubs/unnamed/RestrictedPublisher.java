// Stand-in for Firebase components' publisher restricted to a component's declared events.
package unnamed;

public final class RestrictedPublisher implements EventPublisher {
}
