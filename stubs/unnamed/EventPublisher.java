// Stand-in for Firebase components' event Publisher.
package unnamed;

public interface EventPublisher {
}
