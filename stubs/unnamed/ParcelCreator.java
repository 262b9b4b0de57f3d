// Stands in for Play services' generated SafeParcelable creators (library internals); kind 8 reads a PlaceRecord.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Any first header is taken for its size here; Play services' reader throws a
        // ParseException unless that header carries the object-header id.
        int end = size(parcel, parcel.readInt());
        end += parcel.dataPosition();
        int[] ints = new int[10];
        long[] longs = new long[6];
        String[] strings = new String[8];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            int next = size(parcel, header) + parcel.dataPosition();
            if (id == 4 || id == 5) {
                longs[id] = parcel.readLong();
            } else if (id == 6 || id == 7) {
                strings[id] = parcel.readString();
            } else if (id < 10) {
                ints[id] = parcel.readInt();
            }
            parcel.setDataPosition(next);
        }
        return new PlaceRecord(ints[1], ints[2], ints[3], longs[4], longs[5], strings[6], strings[7], ints[8], ints[9]);
    }

    @Override
    public Object[] newArray(int size) {
        return new PlaceRecord[size];
    }
}
