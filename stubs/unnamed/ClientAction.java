// Stand-in for Play services' RemoteCall: the action run with the client and the completion source.
package unnamed;

import android.os.RemoteException;

public interface ClientAction {
    void accept(Object client, CompletionSource source) throws RemoteException;
}
