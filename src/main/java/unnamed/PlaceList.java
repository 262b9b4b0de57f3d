/*
 * Holds a generated protocol-buffer style message: a list of place entries with a name and
 * optional time range, limit, offset, distance and radius values. Each scalar setter sets a
 * presence bit in bitField (1 name, 2 min time, 4 max time, 8 limit, 16 offset, 32 distance, 64
 * radius), and the matching has method tests that bit, so a field set to 0 still counts as
 * present. The items list stays shared and immutable until a mutating call runs
 * ensureItemsMutable, which swaps in a mutable copy; clearItems goes back to the shared empty
 * list.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class PlaceList extends ProtoMessage {

    private static final PlaceList DEFAULT_INSTANCE;

    private int bitField;

    private ProtoList items = ProtoArrayList.EMPTY;

    private String name = "";

    private long minTime;

    private long maxTime;

    private int limit;

    private long offset;

    private long distance;

    private long radius;

    static {
        // The single default instance is registered under PlaceList.class, and newBuilder and
        // dynamicMethod build from it.
        PlaceList placeList = new PlaceList();
        DEFAULT_INSTANCE = placeList;
        ProtoMessage.registerDefault(PlaceList.class, placeList);
    }

    public static PlaceListBuilder newBuilder() {
        return (PlaceListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasMinTime() {
        return (bitField & 2) != 0;
    }

    public final long getMinTime() {
        return minTime;
    }

    public final boolean hasMaxTime() {
        return (bitField & 4) != 0;
    }

    public final long getMaxTime() {
        return maxTime;
    }

    public final boolean hasLimit() {
        return (bitField & 8) != 0;
    }

    public final int getLimit() {
        return limit;
    }

    public final boolean hasDistance() {
        return (bitField & 32) != 0;
    }

    public final long getDistance() {
        return distance;
    }

    public final boolean hasRadius() {
        return (bitField & 64) != 0;
    }

    public final long getRadius() {
        return radius;
    }

    public final void setItem(int index, PlaceListEntry entry) {
        ensureItemsMutable();
        this.items.set(index, entry);
    }

    public final void addItem(PlaceListEntry entry) {
        // A null entry is rejected before the list is copied, so a failed add leaves items
        // untouched.
        Objects.requireNonNull(entry);
        ensureItemsMutable();
        this.items.add(entry);
    }

    public final void addAllItems(Iterable iterable) {
        ensureItemsMutable();
        AbstractProtoMessage.addAll(iterable, this.items);
    }

    public final void clearItems() {
        this.items = ProtoArrayList.EMPTY;
    }

    public final void removeItem(int index) {
        ensureItemsMutable();
        this.items.remove(index);
    }

    public final void setName(String name) {
        Objects.requireNonNull(name);
        this.bitField |= 1;
        this.name = name;
    }

    public final void setMinTime(long minTime) {
        this.bitField |= 2;
        this.minTime = minTime;
    }

    public final void setMaxTime(long maxTime) {
        this.bitField |= 4;
        this.maxTime = maxTime;
    }

    public final void setOffset(long offset) {
        this.bitField |= 16;
        this.offset = offset;
    }

    public final void setDistance(long distance) {
        this.bitField |= 32;
        this.distance = distance;
    }

    // Dispatches the generated-message operations: message info, new instance, builder, default instance, parser.
    @Override 
    public final Object dynamicMethod(int method) {
        // Method numbers 3 to 7 select, in order, message info, new instance, builder, default
        // instance and parser; every other number returns null.
        int operation = method - 1;
        if (operation != 2) {
            if (operation != 3) {
                if (operation != 4) {
                    if (operation != 5) {
                        if (operation != 6) {
                            return null;
                        }
                        return ProtoMessage.parserFor(PlaceList.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new PlaceListBuilder(DEFAULT_INSTANCE);
            }
            return new PlaceList();
        }
        return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", PlaceListEntry.class, "", "", "", "", "", "", ""});
    }

    public final void setRadius(long radius) {
        this.bitField |= 64;
        this.radius = radius;
    }

    public final void ensureItemsMutable() {
        ProtoList list = this.items;
        // Copying only while the list is immutable means repeated edits reuse one mutable copy and
        // the shared EMPTY list is never changed.
        if (!((AbstractProtoList) list).isMutable) {
            this.items = ProtoSupport.mutableCopy(list);
        }
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final PlaceListEntry getItem(int index) {
        return (PlaceListEntry) this.items.get(index);
    }

    public final String getName() {
        return this.name;
    }
}
