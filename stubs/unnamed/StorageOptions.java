// Stand-in for flutter_secure_storage's options: the preferences file name.
package unnamed;

public final class StorageOptions {
    public final String preferencesName;

    public StorageOptions(String preferencesName) {
        this.preferencesName = preferencesName;
    }

    public String getPreferencesName() {
        return preferencesName;
    }
}
