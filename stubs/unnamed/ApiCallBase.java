// Stand-in for Play services' API call base (zai): the calls a connected client runs.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallBase {
    public final int key;

    public ApiCallBase(int key) {
        this.key = key;
    }

    /** The status of a failed remote call (19: remote exception). */
    public static Status statusFromRemote(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage(), null);
    }

    public abstract boolean autoResolvesMissingFeatures(ConnectedClient client);

    public abstract FeatureInfo[] getRequiredFeatures(ConnectedClient client);

    public abstract void onFailure(Status status);

    public abstract void onException(Exception exception);

    public abstract void run(ConnectedClient client);

    public abstract void registerCompletion(TaggedHolder registry, boolean flag);
}
