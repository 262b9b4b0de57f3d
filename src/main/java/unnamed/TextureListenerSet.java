/*
 * A LinkedHashSet keeps insertion order and holds each listener only once.
 */
package unnamed;

import java.util.LinkedHashSet;

/** The texture views whose surfaces MainActivity releases on pause and hands back on resume. */
public final class TextureListenerSet {
    public final LinkedHashSet<TextureListener> listeners = new LinkedHashSet<TextureListener>();
}
