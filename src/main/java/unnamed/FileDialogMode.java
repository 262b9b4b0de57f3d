/*
 * Four modes, each carrying a fixed integer code from 0 to 3, plus a single ModeParser instance
 * shared by all of them.
 */
package unnamed;

public enum FileDialogMode {
    OPEN(0),

    OPEN_MULTIPLE(1),

    SAVE(2),

    UNKNOWN(3);

    public static final ModeParser parser = new ModeParser();

    public final int code;

    FileDialogMode(int code) {
        this.code = code;
    }
}
