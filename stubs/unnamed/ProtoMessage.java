// Stands in for protobuf-lite's GeneratedMessageLite (library internals).
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage extends AbstractProtoMessage {
    public static final Map<Class, ProtoMessage> DEFAULTS = new ConcurrentHashMap<>();

    // Operations, numbered from 1: 3 message info, 4 new instance, 5 new builder, 6 default instance, 7 parser.
    public abstract Object dynamicMethod(int method);

    public static void registerDefault(Class type, ProtoMessage defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    public final ProtoBuilder createBuilder() {
        return (ProtoBuilder) dynamicMethod(5);
    }

    public static Parser parserFor(Class type) {
        return new Parser(DEFAULTS.get(type));
    }

    // Parses messages of its default instance's type (no wire parsing here).
    public static final class Parser {
        public final ProtoMessage defaultInstance;

        public Parser(ProtoMessage defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
