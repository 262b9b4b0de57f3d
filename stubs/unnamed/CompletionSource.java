// Stand-in for Play services' TaskCompletionSource: completes its task.
package unnamed;

public final class CompletionSource {
    public final TaskState task = new TaskState();

    public void setException(Exception e) {
        task.setException(e);
    }

    public void setResult(Object value) {
        task.setResult(value);
    }
}
