/*
 * Dispatches values to handlers registered per key and falls back to a default handler for keys
 * without one. Iterators go to a per-key iterator handler, an optional iterator fallback, or
 * element by element through handle().
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class HandlerRouter {
    public static final ValueHandler DEFAULT_HANDLER = new ValueHandler(0);
    public static final IteratorHandler DEFAULT_ITERATOR_HANDLER = new IteratorHandler(0);
    public final HashMap handlers;
    public final HashMap iteratorHandlers;
    public IteratorHandler iteratorFallback;
    public final ValueHandler fallback;

    /**
     * Copies the entries into new maps, so later changes to either router's maps leave the other
     * unchanged; the handler objects themselves are shared.
     */
    public HandlerRouter(HandlerRouter other) {
        this.handlers = new HashMap();
        this.iteratorHandlers = new HashMap();
        this.handlers.putAll(other.handlers);
        this.iteratorHandlers.putAll(other.iteratorHandlers);
        this.fallback = other.fallback;
        this.iteratorFallback = other.iteratorFallback;
    }

    public HandlerRouter() {
        this.handlers = new HashMap();
        this.iteratorHandlers = new HashMap();
        // With no iterator fallback, handleAll feeds any key without an iterator handler to
        // handle() element by element.
        this.iteratorFallback = null;
        this.fallback = DefaultHandlers.FALLBACK_HANDLER;
    }

    public final void handle(HandlerKey key, Object value, HandlerOutput output) {
        ValueHandler handler = (ValueHandler) this.handlers.get(key);
        if (handler != null) {
            handler.handle(key, value, output);
            return;
        }
        this.fallback.handle(key, value, output);
    }

    public final void handleAll(HandlerKey key, Iterator iterator, HandlerOutput output) {
        // Example: a key with no iterator handler but with a value handler goes to the element
        // loop below even when iteratorFallback is set.
        IteratorHandler genericHandler = (IteratorHandler) this.iteratorHandlers.get(key);
        if (genericHandler != null) {
            genericHandler.handle(key, iterator, output);
            return;
        }
        IteratorHandler iteratorFallback = this.iteratorFallback;
        // A key with its own value handler is handled element by element.
        if (iteratorFallback == null || this.handlers.containsKey(key)) {
            while (iterator.hasNext()) {
                handle(key, iterator.next(), output);
            }
            return;
        }
        iteratorFallback.handle(key, iterator, output);
    }
}
