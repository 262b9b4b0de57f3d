// Stand-in for Play services' Status: code, message and p, the resolution (null when none).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int code;
    public final String message;
    public final PendingIntent p;

    public Status(int code, String message, PendingIntent p) {
        this.code = code;
        this.message = message;
        this.p = p;
    }
}
