// Stand-in for flutter_secure_storage's biometric-to-biometric migration: the storage it migrates.
package unnamed;

public final class BiometricMigrator {
    public final StorageCipherManager storage;

    public BiometricMigrator(StorageCipherManager storage) {
        this.storage = storage;
    }
}
