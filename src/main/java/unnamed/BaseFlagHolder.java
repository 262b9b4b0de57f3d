/*
 * Abstract base that joins HolderBase with HolderContract and defines flag constant zero.
 */
package unnamed;

public abstract class BaseFlagHolder extends HolderBase implements HolderContract {
    public static final int FLAG_NONE = 0;
}
