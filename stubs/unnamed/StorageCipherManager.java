// Stand-in for flutter_secure_storage's storage: its cipher factory, context and active cipher.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public final class StorageCipherManager {
    /** Builds the storage cipher from a Cipher that authentication unlocked. */
    public interface CipherFactory {
        StorageCipher create(Context context, Cipher cipher) throws Exception;
    }

    public final CipherFactory cipherFactory;
    public final Context context;
    public StorageCipher activeCipher;

    public StorageCipherManager(Context context, CipherFactory cipherFactory, StorageCipher activeCipher) {
        this.context = context;
        this.cipherFactory = cipherFactory;
        this.activeCipher = activeCipher;
    }

    /** Encrypts every value with cipher and writes them all, Base64, to prefs in one commit. */
    public static void reencryptAll(HashMap data, SharedPreferences prefs, StorageCipher cipher) throws Exception {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> e : ((HashMap<String, String>) data).entrySet()) {
            byte[] encrypted = cipher.encrypt(e.getValue().getBytes(StandardCharsets.UTF_8));
            editor.putString(e.getKey(), Base64.encodeToString(encrypted, Base64.DEFAULT));
        }
        editor.commit();
    }
}
