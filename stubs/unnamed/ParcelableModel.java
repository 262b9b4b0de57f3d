// Stands in for Play services' AbstractSafeParcelable (library internals).
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
