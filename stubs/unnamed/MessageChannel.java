// Stand-in for the Flutter engine's basic message channel, routed through the in-process Messenger.
package unnamed;

public final class MessageChannel {
    /** The Dart side's reply to a sent message. */
    public interface Reply {
        void reply(Object reply);
    }

    public final Messenger messenger;
    public final String name;
    public final ApiCodec codec;

    /**
     * Drops taskQueue, whereas Flutter keeps it to run the channel's message handler.
     */
    public MessageChannel(Messenger messenger, String name, ApiCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public final void send(Object message, Reply reply) {
        messenger.sent.add(new Messenger.Message(name, null, codec.encode(message), reply));
    }
}
