// Stand-in for the Firebase app registry (FirebaseApp). The library registers the default app when
// the process starts, before any app code runs (through a content provider, which Robolectric does
// not create), so the registry holds it from the moment this class loads.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    public static final Object LOCK = new Object();
    public static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    static {
        // This app has no name, context or options, unlike a real FirebaseApp.
        INSTANCES.put("[DEFAULT]", new FirebaseApp());
    }
}
