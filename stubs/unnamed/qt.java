// Stand-in for the Flutter engine's method call: o is the method name, p its arguments.
package unnamed;

import java.util.Map;

public final class qt {
    public final Object o;
    public final Object p;

    public qt(String method, Object arguments) {
        this.o = method;
        this.p = arguments;
    }

    /** The argument under key, or null when the arguments are no map or lack it. */
    public final Object k(String key) {
        return p instanceof Map ? ((Map<?, ?>) p).get(key) : null;
    }
}
