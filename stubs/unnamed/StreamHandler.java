// Stand-in for the Flutter engine's stream handler: what an event channel does on listen and cancel.
package unnamed;

public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
}
