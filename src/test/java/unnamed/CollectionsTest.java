/*
 * Checks hand-written collections against java.util contracts. ArrayMap must behave as a full Map
 * with write-through views, and FrozenList.reverse must mirror its original. WeakKeySegment must
 * drop queued weak entries in batches, and ElementIterator must walk an IndexedSource.
 * HandlerRouter must pick between per-key handlers, fallbacks and direct output. Each test builds
 * its own instances, so no state is shared.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class CollectionsTest {
    @Test
    public void arrayMapIsAWorkingMapWithLiveViews() {
        ArrayMap map = new ArrayMap();
        for (int i = 0; i < 3; i++) map.put("k" + i, i);
        Map from = new HashMap();
        for (int i = 2; i < 7; i++) from.put("k" + i, -i);
        // Keys k2 to k6 arrive with negative values, and k2 replaces the existing entry, so 3 + 5
        // - 1 = 7 entries. The hashes array is expected to have grown to length 8.
        map.putAll(from);
        assertEquals(7, map.size());
        assertEquals(8, map.hashes.length);
        assertEquals(-2, map.get("k2"));
        assertEquals(1, map.remove("k1"));
        assertNull(map.get("k1"));
        map.put("Aa", 1);
        map.put("BB", 2); // same hash as "Aa"
        // The colliding keys must both stay retrievable, each with its own value.
        assertEquals(List.of(1, 2), List.of(map.get("Aa"), map.get("BB")));
        assertTrue(map.containsAllKeys(List.of()) && map.containsAllKeys(List.of("k0", "BB")));
        assertFalse(map.containsAllKeys(List.of("k0", "k1")));
        // This returns true because k5, Aa and BB are removed even though x is absent; the next
        // call removes nothing and returns false.
        assertTrue(map.removeAllKeys(List.of("k5", "x", "Aa", "BB")));
        assertFalse(map.removeAllKeys(List.of("x")));
        // The key set view is cached, and removals through it and through values() write through:
        // k0 goes, and so does k6, whose value is -6.
        assertSame(map.keySet(), map.keySet());
        map.keySet().remove("k0");
        map.values().remove(-6);
        // setValue writes back, so the remaining k2, k3 and k4 all end up mapped to 0.
        for (Object e : map.entrySet()) ((Map.Entry) e).setValue(0);
        assertEquals(Map.of("k2", 0, "k3", 0, "k4", 0), new HashMap(map));
        ArrayMap one = new ArrayMap();
        one.put("k", "v");
        // Equality must hold in both directions with JDK maps, and hashCode must equal HashMap's
        // sum of entry hashes.
        assertTrue(one.equals(Map.of("k", "v")) && Map.of("k", "v").equals(one));
        assertFalse(one.equals(Map.of("k", "w")) || one.equals(Map.of("j", "v")) || one.equals(map));
        assertEquals(new HashMap(Map.of("k", "v")).hashCode(), one.hashCode());
        assertEquals("{k=v}", one.toString());
    }

    @Test
    public void reversedListMirrorsItsOriginal() {
        FrozenList original = FrozenList.of("a", "b", "c", "b", "e");
        FrozenList reversed = original.reverse();
        // Reversed index i reads original index size-1-i. So indexOf("b") finds original 3 at 1,
        // and lastIndexOf finds original 1 at 3.
        assertEquals(List.of("e", "b", "c", "b", "a"), reversed);
        assertEquals(List.of(1, 3, -1), List.of(reversed.indexOf("b"), reversed.lastIndexOf("b"), reversed.indexOf("x")));
        assertEquals(List.of("b", "c"), reversed.subList(1, 3));
        // Reversing twice must return the very same original, not a copy.
        assertSame(original, reversed.reverse());
        // Bounds are checked against size 5, so get(5) and toIndex 6 both throw.
        assertThrows(IndexOutOfBoundsException.class, () -> reversed.get(5));
        assertThrows(IndexOutOfBoundsException.class, () -> reversed.subList(2, 6));
    }

    @Test
    public void weakSegmentDropsCollectedEntriesSixteenPerCall() {
        InternalMap map = new InternalMap();
        // The test links the 20 entries into four buckets by i & 3, each new entry becoming the
        // head of its chain.
        WeakKeySegment segment = new WeakKeySegment(map, 4);
        map.segments = new MapSegment[] {segment};
        List<WeakKeyEntry> entries = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            entries.add(new WeakKeyEntry(i, i, (InternalEntry) segment.table.get(i & 3), segment.queueForKeys));
            segment.table.set(i & 3, entries.get(i));
            segment.count++;
        }
        // All entries except hash 7 are enqueued as if their keys were collected, so 19 are
        // waiting.
        entries.forEach(e -> { if (e.hash != 7) e.enqueue(); });
        // Each drain handles at most 16 queued entries: 20 - 16 = 4 remain, then the last three go
        // and only entry 7 is left.
        segment.drainReferenceQueues();
        assertEquals(4, segment.count);
        segment.drainReferenceQueues();
        assertEquals(1, segment.count);
        // Entry 7 (7 & 3 = 3) is alone in bucket 3 with its chain link cleared, and bucket 0 is
        // empty.
        assertSame(entries.get(7), segment.table.get(3));
        assertNull(entries.get(7).next);
        assertNull(segment.table.get(0));
    }

    @Test
    public void elementIteratorWalksItsSourceAndThrowsPastTheEnd() {
        ElementIterator it = new ElementIterator(new IndexedSource() {
            public int size() { return 2; }
            public Object get(int index) { return "xy".charAt(index); }
        });
        assertEquals('x', it.next());
        assertEquals('y', it.next());
        assertFalse(it.hasNext());
        // Past size, next() throws NoSuchElementException naming the index it tried.
        assertEquals("Out of bounds index: 2", assertThrows(NoSuchElementException.class, it::next).getMessage());
    }

    @Test
    public void handlerRouterSendsToKeyHandlerOrFallback() {
        HandlerKey own = new HandlerKey("own"), other = new HandlerKey("other"), many = new HandlerKey("many");
        List<String> out = new ArrayList<>();
        HandlerOutput output = (label, value) -> out.add(label + "=" + value);
        IteratorHandler all = new IteratorHandler(1) {
            public void handle(HandlerKey key, Iterator values, HandlerOutput o) {
                List list = new ArrayList();
                values.forEachRemaining(list::add);
                o.handle("all", list);
            }
        };
        HandlerRouter router = new HandlerRouter();
        router.handlers.put(own, new ValueHandler(1) {
            public void handle(HandlerKey key, Object value, HandlerOutput o) { o.handle("mine", value); }
        });
        // The copy is taken before many is registered, so the copy has no iterator handler for it.
        HandlerRouter copy = new HandlerRouter(router);
        router.iteratorHandlers.put(many, all);
        router.handle(own, 1, output);
        // A key with no handler sends its value straight to the output, labelled with the key's
        // name.
        router.handle(other, 2, output);
        router.handleAll(many, List.of(3, 4).iterator(), output);
        // With neither an iterator handler nor a fallback, each element is handled on its own,
        // giving other=5 and other=6.
        router.handleAll(other, List.of(5, 6).iterator(), output);
        copy.handleAll(many, List.of(7).iterator(), output);
        router.iteratorFallback = all;
        // The iterator fallback now serves other as one list. The key own still goes element by
        // element to its value handler, giving mine=10.
        router.handleAll(other, List.of(8, 9).iterator(), output);
        router.handleAll(own, List.of(10).iterator(), output);
        assertEquals(List.of("mine=1", "other=2", "all=[3, 4]", "other=5", "other=6", "many=7", "all=[8, 9]", "mine=10"), out);
    }
}
