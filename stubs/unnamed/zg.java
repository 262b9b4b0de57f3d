// Stand-in for the Firebase app registry (FirebaseApp). The library registers the default app when
// the process starts, before any app code runs (through a content provider, which Robolectric does
// not create), so the registry holds it from the moment this class loads.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class zg {
    public static final Object j = new Object();
    public static final Map<String, zg> k = new HashMap<>();

    static {
        k.put("[DEFAULT]", new zg());
    }
}
