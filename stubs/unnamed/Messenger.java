// Stand-in for the Flutter engine's binary messenger: an in-process router by channel name. The
// app registers its handlers here; the Dart side's stand-in (a test or the start command) calls
// methods, listens to and cancels event streams, and reads what the app invoked or sent. No engine,
// no Dart code, no rendering.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Messenger {
    /** One message from the app to the Dart side: a method invocation or a channel message. */
    public static final class Message {
        public final String channel;
        public final String method;
        public final Object arguments;
        public final Object reply;

        public Message(String channel, String method, Object arguments, Object reply) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
            this.reply = reply;
        }
    }

    /** The answer the app gave to a method call, as the Dart side sees it. */
    public static final class Answer implements MethodResult {
        public boolean answered;
        public boolean implemented = true;
        public Object result;
        public String errorCode;
        public String errorMessage;
        /**
         * Counts answers; unlike Flutter, a repeated answer only raises this and overwrites fields
         * instead of throwing IllegalStateException.
         */
        public int count;

        @Override
        public void success(Object result) {
            this.count++;
            this.answered = true;
            this.result = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            this.count++;
            this.answered = true;
            this.errorCode = code;
            this.errorMessage = message;
        }

        @Override
        public void notImplemented() {
            this.count++;
            this.answered = true;
            this.implemented = false;
        }

        @Override
        public String toString() {
            return !implemented ? "notImplemented" : errorCode != null ? "error " + errorCode + ": " + errorMessage
                    : answered ? "success " + result : "(no answer yet)";
        }
    }

    /** The events an event stream delivered to its Dart listener. */
    public static final class Events implements EventSink {
        public final List<Object> events = new ArrayList<>();
        public final List<String> errors = new ArrayList<>();

        @Override
        public void success(Object event) {
            events.add(event);
        }

        @Override
        public void error(String code, String message) {
            errors.add(code);
        }
    }

    public final Map<String, MethodCallHandler> methodHandlers = new HashMap<>();
    public final Map<String, StreamHandler> streamHandlers = new HashMap<>();
    public final List<Message> sent = new ArrayList<>();

    /** Dart side: calls a method on a channel; a channel without a handler answers notImplemented. */
    public Answer invokeMethod(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) answer.notImplemented();
        else handler.onMethodCall(new MethodCall(method, arguments), answer);
        return answer;
    }

    /** Dart side: starts listening to an event stream. */
    public Events listen(String channel, Object arguments) {
        Events events = new Events();
        StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) throw new IllegalStateException("No stream handler on " + channel);
        // Calls onListen even while a stream is active, whereas Flutter's EventChannel first calls
        // onCancel(null) on the earlier stream.
        handler.onListen(arguments, events);
        return events;
    }

    /** Dart side: stops listening to an event stream. */
    public void cancel(String channel, Object arguments) {
        StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) throw new IllegalStateException("No stream handler on " + channel);
        // Calls onCancel with no prior listen, whereas Flutter answers "No active stream to
        // cancel" without calling it.
        handler.onCancel(arguments);
    }
}
