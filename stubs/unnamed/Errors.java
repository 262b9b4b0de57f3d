// Stand-in for Firebase components' DependencyException raise: throws with the message built from the parts.
package unnamed;

public final class Errors {
    public static void fail(String prefix, Object what, String suffix) {
        throw new IllegalArgumentException(prefix + what + suffix);
    }
}
