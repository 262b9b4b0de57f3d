// Stand-in for flutter_secure_storage's biometric authentication callback.
package unnamed;

public interface AuthCallback {
    void onAuthenticated(Object authResult);

    void onAuthenticationError(Exception exception);
}
