/*
 * Checks the message classes PlaceList and RequestOptions. The tests cover field setters and their
 * has-flags, and the repeated items list. They also cover int fields that must read back as 1
 * after an unknown number is set. The items list starts as the shared, immutable
 * ProtoArrayList.EMPTY.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

public class ProtoMessagesTest {
    @Test
    public void placeListFromBuilderReadsBackAndCopiesItemsOnFirstChange() {
        PlaceList list = (PlaceList) PlaceList.newBuilder().build();
        PlaceListEntry a = new PlaceListEntry(), b = new PlaceListEntry(), c = new PlaceListEntry();
        list.setName("n");
        list.setMinTime(1);
        list.setMaxTime(2);
        list.setDistance(3);
        list.setRadius(4);
        // Limit is never set, so its flag stays false while the other four report set.
        assertFalse(list.hasLimit());
        assertTrue(list.hasMinTime() && list.hasMaxTime() && list.hasDistance() && list.hasRadius());
        assertEquals(List.of("n", 1L, 2L, 3L, 4L), List.of(list.getName(), list.getMinTime(), list.getMaxTime(), list.getDistance(), list.getRadius()));
        list.addItem(a);
        // After the first add the items list is a mutable list of its own, so this reference keeps
        // seeing later changes.
        List items = list.getItemsList();
        list.addAllItems(List.of(b, c));
        list.setItem(0, c);
        // Trace: [a], then [a, b, c], then [c, b, c], and removing index 1 leaves [c, c].
        list.removeItem(1);
        assertSame(items, list.getItemsList());
        assertEquals(List.of(c, c), items);
        assertSame(c, list.getItem(1));
        assertTrue(ProtoArrayList.EMPTY.isEmpty());
        list.clearItems();
        assertEquals(0, list.getItemCount());
        // The shared empty list refuses writes, so a message must not add to it directly.
        assertThrows(UnsupportedOperationException.class, () -> ProtoArrayList.EMPTY.add(a));
    }

    @Test
    public void requestOptionsReadBackWithUnknownNumbersAsOne() {
        RequestOptions options = (RequestOptions) RequestOptions.newBuilder().build();
        // build() must give a fresh message, not the shared default instance.
        assertNotSame(RequestOptions.getDefaultInstance(), options);
        options.setKind(5);
        options.setMode(6);
        options.setPriority(3);
        assertEquals(List.of(5, 6, 3), List.of(options.getKind(), options.getMode(), options.getPriority()));
        options.setKind(6);
        options.setMode(7);
        options.setPriority(4);
        // 6, 7 and 4 are each expected to be unknown for their field, so each getter answers 1.
        assertEquals(List.of(1, 1, 1), List.of(options.getKind(), options.getMode(), options.getPriority()));
    }
}
