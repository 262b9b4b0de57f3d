/*
 * A value type for which any two DefaultSettings objects are equal, and a shared instance is kept
 * in a static field.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class DefaultSettings implements ValueEquality {
    public static final DefaultSettings instance = new DefaultSettings();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DefaultSettings)) {
            return false;
        }

        // Each comparison is null against null and so is true, which makes any DefaultSettings
        // equal to any other.
        return Objects.equals(null, null)
                && Objects.equals(null, null)
                && Objects.equals(null, null)
                && Objects.equals(null, null)
                && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is constant, so every instance gets the same hash, which agrees with equals.
        var result1 = new Object[]{Boolean.valueOf(false), Boolean.valueOf(false), null, Boolean.valueOf(false), Boolean.valueOf(false), null, null, null, null};
        return Arrays.hashCode(result1);
    }
}
