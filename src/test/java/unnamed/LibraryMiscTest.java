/*
 * Covers several smaller classes. PlaceRecord must survive a Parcel round trip, and
 * DateTimeFormatSpec must write %t conversions into a FormatSink. DefaultSettings instances must
 * all compare equal, and StreamMediaDataSource.readAt must read through a SeekableStream.
 * Robolectric supplies a working Parcel.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryMiscTest {
    @Test
    public void placeRecordReadsBackFromParcel() {
        Parcel parcel = Parcel.obtain();
        // The null seventh argument is the subtitle, which must read back as null.
        new PlaceRecord(1, 2, 3, 4L, 5L, "t", null, 8, 9).writeToParcel(parcel, 0);
        // Rewind first, since writing leaves the parcel's position at the end of the data.
        parcel.setDataPosition(0);
        PlaceRecord r = PlaceRecord.CREATOR.createFromParcel(parcel);
        assertEquals(List.of(1, 2, 3, 4L, 5L, "t", 8, 9), List.of(r.version, r.priority, r.type, r.startMillis, r.endMillis, r.title, r.xPosition, r.yPosition));
        assertNull(r.subtitle);
    }

    @Test
    public void dateTimeSpecFormatsDatesAndMarksOtherValues() {
        FormatSink sink = new FormatSink();
        Calendar calendar = new GregorianCalendar(2024, 0, 5);
        DateTimeFormatSpec year = new DateTimeFormatSpec(new FormatFlags("", false), 0, new DateTimeConversion('Y'));
        year.format(sink, calendar.getTime());
        // A Date, a Calendar and epoch millis all format as 2024. A String is not formatted;
        // instead it is written as an INVALID marker naming format, type and value.
        year.format(sink, calendar);
        year.format(sink, calendar.getTimeInMillis());
        year.format(sink, "x");
        // January must come out as "JAN ", upper case and left-justified to width 4.
        new DateTimeFormatSpec(new FormatFlags("-4", true), 1, new DateTimeConversion('b')).format(sink, calendar);
        assertEquals("202420242024[INVALID: format=%tY, type=java.lang.String, value=x]JAN ", sink.buffer.toString());
    }

    @Test
    public void defaultSettingsAreAllEqual() {
        assertEquals(DefaultSettings.instance, new DefaultSettings());
        assertEquals(DefaultSettings.instance.hashCode(), new DefaultSettings().hashCode());
        // Equality holds between instances but not against a value of another type.
        assertNotEquals(DefaultSettings.instance, "");
    }

    @Test
    public void streamSourceReadsAtOffsetsAndAnswersMinusOnePastTheEnd() {
        StreamMediaDataSource source = new StreamMediaDataSource(new SeekableStream(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}));
        byte[] buffer = new byte[4];
        assertEquals(3, source.readAt(2, buffer, 0, 3));
        assertArrayEquals(new byte[] {2, 3, 4, 0}, buffer);
        // Only 2 bytes are read, because the 10-byte stream ends after index 9.
        assertEquals(2, source.readAt(8, buffer, 0, 4));
        assertEquals(2, source.readAt(0, buffer, 2, 2));
        assertArrayEquals(new byte[] {8, 9, 0, 1}, buffer);
        // A position at or past the end, or below zero, gives -1, and a size of 0 gives 0.
        assertEquals(List.of(-1, -1, 0), List.of(source.readAt(10, buffer, 0, 1), source.readAt(-1, buffer, 0, 1), source.readAt(3, buffer, 0, 0)));
    }
}
