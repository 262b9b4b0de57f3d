// Stand-in for Play services' TaskExecutors: the default runs listeners at once on the completing thread.
package unnamed;

public final class ExecutorHolder {
    public static final TaskExecutor defaultExecutor = Runnable::run;
}
