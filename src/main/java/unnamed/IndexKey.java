/*
 * A Keyed value that carries an int index set when it is built.
 */
package unnamed;

public final class IndexKey extends Keyed {
    public final int index;

    public IndexKey(final int index) {
        super();
        this.index = index;
    }
}
