// Stand-in for flutter_secure_storage's StorageCipher.
package unnamed;

public interface StorageCipher {
    byte[] encrypt(byte[] input) throws Exception;
}
