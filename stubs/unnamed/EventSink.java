// Stand-in for the Flutter engine's event sink: the app's side of an event stream.
package unnamed;

public interface EventSink {
    void success(Object event);

    void error(String code, String message);
}
