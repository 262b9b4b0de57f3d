/*
 * Keeps one CoroutineScope per holder, while a single dispatcher built from DispatchPolicy(1) is
 * created when the class loads and shared by all holders.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder {
    public final CoroutineScope scope;

    public static final SharedDispatcher dispatcher = new SharedDispatcher(new DispatchPolicy(1));

    public ScopeHolder(final CoroutineScope scope) {
        super();
        this.scope = scope;
    }
}
