// Stand-in for webview_flutter_android's instance manager: the native instances known to Dart.
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class InstanceManager {
    public final Set<Object> instances = Collections.newSetFromMap(new IdentityHashMap<>());

    public boolean containsInstance(Object instance) {
        return instances.contains(instance);
    }
}
