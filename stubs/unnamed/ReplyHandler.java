// Stand-in for the Pigeon-generated reply handler of a message sent to Dart.
package unnamed;

public final class ReplyHandler implements MessageChannel.Reply {
    public final int kind;
    public final ResultCallback callback;

    public ReplyHandler(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Empty in this stub, so the reply is dropped and callback is never invoked; Pigeon's handler
     * passes the result to it.
     */
    @Override
    public void reply(Object reply) {
    }
}
