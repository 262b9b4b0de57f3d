// Stand-in for the Flutter engine's method-call result (one answer to a platform method call).
package unnamed;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
