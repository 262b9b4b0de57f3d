// Stand-in for the library's owner of a coroutine scope (handed to kind 3).
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface ScopeOwner extends CoroutineScope {
}
