// Stand-in for Tink's MonitoringAnnotations (EMPTY: no annotations).
package unnamed;

public final class KeysetAnnotations {
    public static final KeysetAnnotations EMPTY = new KeysetAnnotations();

    private KeysetAnnotations() {
    }
}
