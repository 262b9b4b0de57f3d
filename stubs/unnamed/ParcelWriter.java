// Stands in for Play services' SafeParcelWriter (library internals): each field is a header (id, size) and its data.
package unnamed;

import android.os.Parcel;

public final class ParcelWriter {
    // Writes a header whose size follows later; returns where the data starts.
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the size of the data written since start.
    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // The size always goes in the top 16 bits here; SafeParcelWriter writes a 0xFFFF marker
        // and a separate size int for sizes of 0xFFFF or more.
        parcel.writeInt(size << 16 | id);
    }

    // A null string is left out.
    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeString(value);
            finishObject(parcel, start);
        }
    }
}
