// Stand-in for Play services' Status: code, message and the resolution (null when none).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Plain fields here; the real Status exposes getStatusCode() and hasResolution().
 */
public final class Status {
    public final int code;
    public final String message;
    public final PendingIntent resolution;

    public Status(int code, String message, PendingIntent resolution) {
        this.code = code;
        this.message = message;
        this.resolution = resolution;
    }
}
