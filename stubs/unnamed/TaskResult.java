// Stand-in for flutter_secure_storage's result callback of a background task.
package unnamed;

public interface TaskResult {
    void success(Object value);

    void error(Exception e);
}
