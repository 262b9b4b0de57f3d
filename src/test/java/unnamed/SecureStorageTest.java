/*
 * Tests SecureStorageComponent in several roles chosen by its constructor. As a lookup, it passes
 * only declared keys to a ComponentLookup container. As a migration step, it re-encrypts stored
 * values after authentication and then switches the manager's cipher. As a relocation step, it
 * stores an encrypted key in SharedPreferences. It also posts work to the main Looper. Rec records
 * the last outcome, and aes builds fixed-key ciphers that expected values are computed with.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.util.Base64;
import java.io.IOException;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {
    /**
     * success stores "ok" whatever the value, so the tests only check which path ran.
     */
    static class Rec extends CallResult implements TaskResult {
        Object out;
        public void success(Object v) { out = "ok"; }
        public void error(Exception e) { out = e; }
    }

    final Context app = RuntimeEnvironment.getApplication();
    final ValueProvider prov = new ValueProvider() {};
    final Set<Object> set = Collections.singleton("s");
    final EventPublisher publisher = new EventPublisher() {};
    /**
     * Fixed answers show which container method the component delegated to; EventPublisher
     * requests get the real publisher.
     */
    final ComponentLookup container = new ComponentLookup() {
        public Object get(Class c) { return c == EventPublisher.class ? publisher : "direct"; }
        public ValueProvider getSetProvider(QualifiedKey k) { return prov; }
        public Set setOf(QualifiedKey k) { return set; }
        public ValueProvider getProviderByClass(Class c) { return null; }
        public ValueProvider getProvider(QualifiedKey k) { return prov; }
        public Object getByKey(QualifiedKey k) { return "direct"; }
    };

    /**
     * Declares five dependencies. In the tests, String is fetched directly, Integer as a provider,
     * Long as a set and Double as a set provider. Float's declaration does not permit a provider.
     */
    SecureStorageComponent lookup(Set events) {
        return new SecureStorageComponent(new ComponentSpec(new HashSet<>(Arrays.asList(dep(String.class, 0, 0),
                dep(Integer.class, 0, 1), dep(Long.class, 2, 0), dep(Double.class, 2, 1), dep(Float.class, 0, 2))), events), container);
    }

    static DependencySpec dep(Class c, int type, int injection) { return new DependencySpec(k(c), type, injection); }

    static QualifiedKey k(Class c) { return QualifiedKey.of(c); }

    static Cipher aes(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(new byte[16], "AES"));
        return c;
    }

    @Test
    public void declaredKeysPassToContainer() {
        SecureStorageComponent c = lookup(Collections.singleton("event"));
        assertEquals("direct", c.get(String.class));
        assertEquals("direct", c.getByKey(k(String.class)));
        assertSame(prov, c.getProviderByClass(Integer.class));
        assertSame(set, c.setOf(k(Long.class)));
        assertSame(prov, c.getSetProvider(k(Double.class)));
        // EventPublisher is never declared but is still served, wrapped so that only the given
        // events are allowed.
        RestrictedPublisher restricted = (RestrictedPublisher) c.get(EventPublisher.class);
        assertSame(publisher, restricted.delegate);
        assertEquals(Collections.singleton("event"), restricted.allowedEvents);
    }

    @Test
    public void undeclaredKeysThrow() {
        SecureStorageComponent c = lookup(Collections.emptySet());
        Class<IllegalArgumentException> iae = IllegalArgumentException.class;
        assertEquals("Attempting to request an undeclared dependency class java.lang.Long.",
                assertThrows(iae, () -> c.get(Long.class)).getMessage());
        assertEquals("Attempting to request an undeclared dependency Provider<java.lang.Float>.",
                assertThrows(iae, () -> c.getProviderByClass(Float.class)).getMessage());
        // With an empty event set, EventPublisher is refused as well.
        assertThrows(iae, () -> c.get(EventPublisher.class));
        // Keys declared under another kind are refused: String is not a set dependency, and Long
        // is not a set provider.
        assertThrows(iae, () -> c.setOf(k(String.class)));
        assertThrows(iae, () -> c.getSetProvider(k(Long.class)));
    }

    @Test
    public void migrationReencryptsThenSwitchesCipher() throws Exception {
        // Kind 0 passes the manager directly and kind 1 wraps it in BiometricMigrator; both must
        // end the same way.
        for (int kind = 0; kind < 2; kind++) {
            StorageCipher old = in -> in;
            // The factory turns the authenticated Cipher into a StorageCipher calling doFinal, and
            // the old cipher returns its input unchanged.
            StorageCipherManager m = new StorageCipherManager(app, (ctx, cipher) -> cipher::doFinal, old);
            SharedPreferences prefs = app.getSharedPreferences("p" + kind, 0);
            HashMap<String, String> data = new HashMap<>(Collections.singletonMap("k", "v"));
            Rec r = new Rec();
            // Each value must be re-encrypted with the new cipher and stored as Base64 with
            // default flags, then the active cipher is swapped and success is reported.
            new SecureStorageComponent(kind == 0 ? m : new BiometricMigrator(m), aes(Cipher.ENCRYPT_MODE), data, prefs, r, kind).onAuthenticated(null);
            assertEquals(Base64.encodeToString(aes(Cipher.ENCRYPT_MODE).doFinal("v".getBytes()), 0), prefs.getString("k", null));
            assertNotSame(old, m.activeCipher);
            assertEquals("ok", r.out);
        }
    }

    @Test
    public void migrationFailuresReportErrors() throws Exception {
        IOException boom = new IOException();
        StorageCipher old = in -> in;
        // The new cipher throws on every call, so migration must report that exception and keep
        // the old cipher active.
        StorageCipherManager m = new StorageCipherManager(app, (ctx, cipher) -> in -> { throw boom; }, old);
        Rec r = new Rec();
        SecureStorageComponent c = new SecureStorageComponent(m, null, new HashMap<>(Collections.singletonMap("k", "v")), app.getSharedPreferences("f", 0), r, 0);
        c.onAuthenticated(null);
        assertSame(boom, r.out);
        assertSame(old, m.activeCipher);
        // An authentication error is reported wrapped in a fixed message, with the error as its
        // cause.
        c.onAuthenticationError(boom);
        assertEquals("Migration cancelled: Biometric authentication failed", ((Exception) r.out).getMessage());
        assertSame(boom, ((Exception) r.out).getCause());
    }

    @Test
    public void relocationKeepsKeyEncrypted() throws Exception {
        Rec owner = new Rec(), r = new Rec();
        owner.target = new StorageCipherManager(app, null, null);
        byte[] enc = aes(Cipher.ENCRYPT_MODE).doFinal("secret".getBytes());
        // Three bytes are not a whole AES block, so decryption fails and the error reaches r.
        new SecureStorageComponent(owner, new StorageOptions("opts"), aes(Cipher.DECRYPT_MODE), new byte[3], r).onAuthenticated(null);
        assertTrue(r.out instanceof Exception);
        // With a valid ciphertext, the preference must hold the still-encrypted bytes in Base64
        // under the fixed key name in the "opts" file.
        new SecureStorageComponent(owner, new StorageOptions("opts"), aes(Cipher.DECRYPT_MODE), enc, r).onAuthenticated(null);
        assertEquals(Base64.encodeToString(enc, 0), app.getSharedPreferences("opts", 0)
                .getString("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", null));
        assertEquals("ok", r.out);
    }

    @Test
    public void runOnMainThreadRunsOnMainLooper() throws Exception {
        // runOnMainThread uses only context, so the other arguments can be null.
        SecureStorageComponent c = new SecureStorageComponent(null, null, null, null, null, 0);
        for (Object ctx : new Object[] {app, Robolectric.buildActivity(Activity.class).setup().get()}) {
            c.context = ctx;
            Looper[] ran = new Looper[1];
            // The work is posted from a worker thread and runs only once the main looper is idled,
            // for both an Application and an Activity context.
            Thread t = new Thread(() -> c.runOnMainThread(() -> ran[0] = Looper.myLooper()));
            t.start();
            t.join();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertSame(Looper.getMainLooper(), ran[0]);
        }
    }
}
