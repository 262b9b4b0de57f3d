// Stand-in for Guava's SettableFuture: the output future of a sequenced task.
package unnamed;

public final class ResultFuture extends BaseFuture {
}
