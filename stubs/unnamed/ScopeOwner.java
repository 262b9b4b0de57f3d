// Stand-in for the library's owner of a coroutine scope (handed to kind 3).
package unnamed;

public interface ScopeOwner extends CoroutineScope {
}
