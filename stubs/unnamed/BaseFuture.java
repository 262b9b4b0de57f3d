// Stand-in for Guava's internal AbstractFuture base: completeWith is its setFuture.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class BaseFuture extends AbstractFuture<Object> {
    public final boolean completeWith(ListenableFuture future) {
        return setFuture(future);
    }
}
