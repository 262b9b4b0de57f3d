// Stand-in for the library's argument check: throws IllegalArgumentException with the message.
package unnamed;

public final class ArgumentChecks {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
