// Stand-in for flutter_secure_storage's result callback of a call on a storage (target).
package unnamed;

public abstract class CallResult {
    public Object target;

    public abstract void success(Object value);

    public abstract void error(Exception e);
}
