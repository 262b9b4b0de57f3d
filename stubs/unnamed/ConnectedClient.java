// Stand-in for Play services' connected API client: the client a call runs against.
package unnamed;

public final class ConnectedClient {
    public final Object client;

    public ConnectedClient(Object client) {
        this.client = client;
    }
}
