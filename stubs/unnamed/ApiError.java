// Stand-in for the Pigeon-generated FlutterError: code, message, details.
package unnamed;

public final class ApiError extends RuntimeException {
    public final String code;
    public final Object details;

    public ApiError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
