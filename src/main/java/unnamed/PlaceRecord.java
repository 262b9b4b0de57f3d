/*
 * Immutable record of nine values that writes itself to a Parcel as one framed object whose fields
 * carry tags 1 to 9. Each int or long is preceded by a header with its tag and byte size, 4 or 8,
 * and the two strings are written by writeString under tags 6 and 7.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaceRecord extends ParcelableModel {

    public static final Parcelable.Creator<PlaceRecord> CREATOR;

    public final int version;

    public final int priority;

    public final int type;

    public final long startMillis;

    public final long endMillis;

    public final String title;

    public final String subtitle;

    public final int xPosition;

    public final int yPosition;

    static {
        CREATOR = new ParcelCreator(8);
    }

    public PlaceRecord(int version, int priority, int type, long startMillis, long endMillis, String title, String subtitle, int xPosition, int yPosition) {
        this.version = version;
        this.priority = priority;
        this.type = type;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.title = title;
        this.subtitle = subtitle;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
    }

    @Override 
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field write must sit between beginObject and finishObject, because finishObject
        // closes the frame at the position returned here.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.startMillis);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.endMillis);
        ParcelWriter.writeString(parcel, 6, this.title);
        ParcelWriter.writeString(parcel, 7, this.subtitle);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.xPosition);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.yPosition);
        ParcelWriter.finishObject(parcel, header);
    }
}
