// Stand-in for the coroutine context handed to kind 3.
package unnamed;

public interface ScopeContext {
}
