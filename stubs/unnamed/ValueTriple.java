// Stand-in for Play services' TaskApiCall fields: first, second and flag (auto-resolve missing features).
package unnamed;

public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final boolean flag;

    public ValueTriple(Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}
