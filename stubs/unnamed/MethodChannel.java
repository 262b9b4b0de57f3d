// Stand-in for the Flutter engine's method channel, routed through the in-process Messenger.
package unnamed;

public final class MethodChannel {
    public final Messenger messenger;
    public final String name;

    public MethodChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void setMethodCallHandler(MethodCallHandler handler) {
        messenger.methodHandlers.put(name, handler);
    }

    /** App to Dart: recorded on the messenger, where the Dart side's stand-in answers it. */
    public final void invokeMethod(String method, Object arguments, MethodResult result) {
        messenger.sent.add(new Messenger.Message(name, method, arguments, result));
    }
}
