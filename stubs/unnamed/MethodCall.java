// Stand-in for the Flutter engine's method call: the method name and its arguments.
package unnamed;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, or null when the arguments are no map or lack it. */
    public final Object argument(String key) {
        // Non-map arguments give null here; Flutter's MethodCall throws ClassCastException unless
        // they are a JSONObject.
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
