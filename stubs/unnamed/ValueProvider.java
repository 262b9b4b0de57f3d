// Stand-in for Firebase components' Provider (javax.inject style).
package unnamed;

public interface ValueProvider {
}
