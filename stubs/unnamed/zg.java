// Stand-in for the Firebase app registry (FirebaseApp): empty until an app is initialized.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class zg {
    public static final Object j = new Object();
    public static final Map<String, zg> k = new HashMap<>();

    public static zg initializeApp(Context context) {
        synchronized (j) {
            return k.computeIfAbsent("[DEFAULT]", name -> new zg());
        }
    }
}
