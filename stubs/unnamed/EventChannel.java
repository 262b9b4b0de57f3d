// Stand-in for the Flutter engine's event channel, routed through the in-process Messenger.
package unnamed;

public final class EventChannel {
    public final Messenger messenger;
    public final String name;

    public EventChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void setStreamHandler(StreamHandler handler) {
        messenger.streamHandlers.put(name, handler);
    }
}
