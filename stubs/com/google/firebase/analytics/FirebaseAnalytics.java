// Stand-in for Firebase Analytics: one instance per process whose measurement (uo0) records events in memory.
package com.google.firebase.analytics;

import android.content.Context;

import unnamed.uo0;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final uo0 a = new uo0();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
