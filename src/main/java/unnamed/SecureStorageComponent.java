/*
 * Shares one set of untyped fields among several roles, chosen by kind in the constructor. Kind 4
 * limits a component's dependency lookups to the keys it declared and forwards allowed ones to a
 * container. Kind 3 holds a scope owner, a context and a coroutine scope; kind 5 holds a primitive
 * set. Kinds 0, 1 and 2 finish biometric storage steps when authentication reports back. Each
 * method casts the fields to the types its kind stored, so a method used with another kind's
 * fields throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.crypto.tink.internal.MonitoringAnnotations;
import com.google.crypto.tink.internal.PrimitiveSet;
import com.google.crypto.tink.internal.PrimitiveWrapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class SecureStorageComponent implements AuthCallback, ComponentLookup {
    /**
     * Fixed by each constructor except the six-argument one, which takes it from flag and so picks
     * the onAuthenticated branch.
     */
    public final int kind;

    /**
     * Kind 4: directly injectable keys. Kinds 0 to 2: the cipher. Kind 3: the scope owner. Kind 5:
     * a concurrent map.
     */
    public final Object dependencies;
    /**
     * Kind 4: keys reachable as a Provider. Kinds 0 and 1: the data map. Kind 2: storage options.
     * Kind 3: a LazyValue. Kind 5: the entries map.
     */
    public final Object providers;
    /**
     * Kind 4: Set keys. Kinds 0 and 1: preferences. Kind 2: the encrypted key bytes. Kind 5: the
     * primary entry. Also the slot getLazy fills when it is null.
     */
    public Object lazyHolder;
    /**
     * Kind 4: Set-provider keys. Kinds 0 and 1: a CallResult. Kind 2: a TaskResult. Kind 3: a
     * Context. Kind 5: the wrapper. runOnMainThread checks whether it is an Activity.
     */
    public Object context;
    /**
     * Kind 4: the container that allowed lookups go to. Kinds 0 and 1: the migration owner. Kind
     * 2: a CallResult whose target is the storage manager. Kind 3: the coroutine scope. Kind 5:
     * empty monitoring annotations.
     */
    public final Object delegate;
    // Kind 4: the events the component declares, the only ones its publisher passes on.
    public Set allowedEvents;

    /**
     * Kind 4: builds the allow-lists from the component's declared dependencies and wraps them
     * unmodifiable, so lookups only read them.
     */
    public SecureStorageComponent(ComponentSpec component, ComponentLookup container) {
        this.kind = 4;
        HashSet<QualifiedKey> directKeys = new HashSet<>();
        HashSet<QualifiedKey> providerKeys = new HashSet<>();
        HashSet<QualifiedKey> deferredKeys = new HashSet<>();
        HashSet<QualifiedKey> setKeys = new HashSet<>();
        HashSet<QualifiedKey> setProviderKeys = new HashSet<>();

        Set componentDependencies = component.dependencies;
        Set events = component.events;

        // Sort the declared keys by injection kind; type 2 marks a set dependency
        for (DependencySpec dep : (Set<DependencySpec>) componentDependencies) {
            int injection = dep.injection;
            int depType = dep.type;
            QualifiedKey key = dep.key;

            // Any injection other than 0 or 2 counts as a provider: injection 1 with type 2 goes
            // to setProviderKeys, any other type to providerKeys.
            if (injection == 0) {
                if (depType == 2) {
                    setKeys.add(key);
                } else {
                    directKeys.add(key);
                }
            } else if (injection == 2) {
                deferredKeys.add(key);
            } else if (depType == 2) {
                setProviderKeys.add(key);
            } else {
                providerKeys.add(key);
            }
        }

        // Declaring any event makes EventPublisher itself a direct dependency, so
        // get(EventPublisher.class) passes the check and is then wrapped.
        if (!events.isEmpty()) {
            QualifiedKey generatorKey = QualifiedKey.of(EventPublisher.class);
            directKeys.add(generatorKey);
        }

        this.dependencies = Collections.unmodifiableSet(directKeys);
        this.providers = Collections.unmodifiableSet(providerKeys);
        Collections.unmodifiableSet(deferredKeys);
        this.lazyHolder = Collections.unmodifiableSet(setKeys);
        this.context = Collections.unmodifiableSet(setProviderKeys);
        // The component's own set is stored by reference, and RestrictedPublisher receives this
        // same set.
        this.allowedEvents = events;
        this.delegate = container;
    }

    /**
     * Kind 3: providers wraps the scope owner in a LazyValue built from a TaggedCallable tagged 1.
     */
    public SecureStorageComponent(ScopeOwner scopeHolder, Context context, ScopeContext coroutineScope) {
        this.kind = 3;
        this.dependencies = scopeHolder;
        ScopeHolder holder = new ScopeHolder(scopeHolder);
        TaggedCallable agent = new TaggedCallable(1, holder);
        this.providers = new LazyValue(agent);
        this.context = context;
        this.delegate = coroutineScope;
    }

    /**
     * Kind 5: checkState throws IllegalStateException for an empty entries map, before the
     * monitoring annotations are set.
     */
    public SecureStorageComponent(PrimitiveSet.Entry primary, PrimitiveWrapper wrapper, HashMap entries) {
        this.kind = 5;
        this.dependencies = new ConcurrentHashMap<>();
        this.lazyHolder = primary;
        this.context = wrapper;
        this.providers = entries;
        com.google.common.base.Preconditions.checkState(!entries.isEmpty());
        this.delegate = MonitoringAnnotations.EMPTY;
    }

    /**
     * Kinds 0 and 1: state for finishing a migration after authentication; migrationOwner must be
     * a StorageCipherManager for kind 0 and a BiometricMigrator for kind 1.
     */
    public SecureStorageComponent(Object migrationOwner, Cipher cipher, HashMap dataMap, SharedPreferences prefs, CallResult callback, int flag) {
        this.kind = flag;
        this.dependencies = cipher;
        this.providers = dataMap;
        this.lazyHolder = prefs;
        this.context = callback;
        this.delegate = migrationOwner;
    }

    /**
     * Kind 2: state for writing the encrypted app key into new preferences after authentication;
     * callResult.target must be the StorageCipherManager that supplies the Context.
     */
    public SecureStorageComponent(CallResult callResult, StorageOptions options, Cipher cipher, byte[] encryptedKey, TaskResult result) {
        this.kind = 2;

        this.providers = options;
        this.dependencies = cipher;
        this.lazyHolder = encryptedKey;
        this.context = result;
        this.delegate = callResult;
    }

    /**
     * Logs the exception class, message and full stack trace as a single error entry.
     */
    public static void logError(Throwable e) {
        Log.e("WebChromeClientImpl",
                e.getClass().getSimpleName() + ", Message: " + e.getMessage() + ", Stacktrace: "
                + Log.getStackTraceString(e));
    }

    @Override
    public Object get(Class clazz) {
        Set deps = (Set) this.dependencies;
        if (deps.contains(QualifiedKey.of(clazz))) {
            Object result = ((ComponentLookup) delegate).get(clazz);

            if (clazz.equals(EventPublisher.class)) {
                EventPublisher generator = (EventPublisher) result;
                // The container's publisher, restricted to the declared events.
                result = new RestrictedPublisher(allowedEvents, generator);
            }
            return result;
        }
        Errors.fail("Attempting to request an undeclared dependency ", clazz, ".");
        return null;
    }

    @Override
    public ValueProvider getSetProvider(QualifiedKey idx) {
        if (((Set) context).contains(idx)) {
            return ((ComponentLookup) delegate).getSetProvider(idx);
        }
        Errors.fail("Attempting to request an undeclared dependency Provider<Set<", idx, ">>.");
        return null;
    }

    @Override
    public Set setOf(QualifiedKey idx) {
        if (((Set) lazyHolder).contains(idx)) {
            return ((ComponentLookup) delegate).setOf(idx);
        }
        Errors.fail("Attempting to request an undeclared dependency Set<", idx, ">.");
        return null;
    }

    @Override
    public ValueProvider getProviderByClass(Class clazz) {
        QualifiedKey key = QualifiedKey.of(clazz);
        return getProvider(key);
    }

    @Override
    public ValueProvider getProvider(QualifiedKey idx) {
        if (((Set) providers).contains(idx)) {
            return ((ComponentLookup) delegate).getProvider(idx);
        }
        Errors.fail("Attempting to request an undeclared dependency Provider<", idx, ">.");
        return null;
    }

    @Override
    public Object getByKey(QualifiedKey idx) {
        if (((Set) dependencies).contains(idx)) {
            return ((ComponentLookup) delegate).getByKey(idx);
        }
        Errors.fail("Attempting to request an undeclared dependency ", idx, ".");
        return null;
    }

    @Override
    public void onAuthenticated(Object authResult) {
        switch(kind) {
            case 0:
                Cipher cipher2 = (Cipher) dependencies;
                CallResult r1 = (CallResult) context;
                Object dataObj = delegate;
                StorageCipherManager secureStorage = (StorageCipherManager) dataObj;
                try {
                    Log.d("FlutterSecureStorage", "Step 5/6: Initializing current biometric cipher...");
                    // Builds the new cipher from the authenticated Cipher; a failure here comes
                    // before any data is rewritten or the active cipher changes.
                    StorageCipher currentBiometricCipher = secureStorage.cipherFactory.create(secureStorage.context, cipher2);
                    Log.d("FlutterSecureStorage", "Step 6/6: Encrypting all data with current biometric cipher...");
                    HashMap encrypted = (HashMap) providers;
                    SharedPreferences prefs = (SharedPreferences) lazyHolder;
                    StorageCipherManager.reencryptAll(encrypted, prefs, currentBiometricCipher);
                    // The active cipher changes only after reencryptAll returns, so an exception
                    // from it keeps the previous cipher in place.
                    secureStorage.activeCipher = currentBiometricCipher;
                    Log.i("FlutterSecureStorage",
                            "Non-biometric\u2192Biometric migration completed! Data now requires biometric authentication.");
                    r1.success(null);
                } catch (Exception e) {
                    Log.e("FlutterSecureStorage", "Failed to complete migration after authentication", e);
                    r1.error(e);
                }
                break;
            case 1:
                Cipher cipher3 = (Cipher) dependencies;
                CallResult callback = (CallResult) context;
                BiometricMigrator dualSecureStorage = (BiometricMigrator) delegate;
                try {
                    Log.d("FlutterSecureStorage", "Step 6/7: Initializing current biometric cipher...");
                    StorageCipherManager storage = dualSecureStorage.storage;
                    // Same sequence as kind 0, but the storage manager is reached through the
                    // migrator.
                    StorageCipher newBiometricCipher = storage.cipherFactory.create(storage.context, cipher3);
                    Log.d("FlutterSecureStorage", "Step 7/7: Encrypting all data with current biometric cipher...");
                    HashMap currentDataMap = (HashMap) providers;
                    SharedPreferences currentPrefs = (SharedPreferences) lazyHolder;
                    StorageCipherManager.reencryptAll(currentDataMap, currentPrefs, newBiometricCipher);
                    storage.activeCipher = newBiometricCipher;
                    Log.i("FlutterSecureStorage",
                            "Biometric\u2192Biometric migration completed! Data now uses new biometric cipher.");
                    callback.success(null);
                } catch (Exception e) {
                    Log.e("FlutterSecureStorage", "Failed to complete migration after second authentication", e);
                    callback.error(e);
                }
                break;
            default:
                TaskResult relocationResult = (TaskResult) context;
                Object jsonWrapper = delegate;
                try {
                    CallResult contextProvider = (CallResult) jsonWrapper;
                    StorageCipherManager storage = (StorageCipherManager) contextProvider.target;
                    Context ctx = storage.context;
                    StorageOptions options = (StorageOptions) providers;
                    Cipher localCipher = (Cipher) dependencies;
                    byte[] encryptedBytes = (byte[]) lazyHolder;
                    // The preferences file named by the options, opened in private mode (0).
                    SharedPreferences prefs = ctx.getSharedPreferences(options.getPreferencesName(), 0);
                    localCipher.doFinal(encryptedBytes);
                    // The key is kept encrypted; decrypting it only shows the authenticated cipher
                    // opens it. apply() writes asynchronously, so success is reported before the
                    // value reaches disk.
                    prefs.edit().putString("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK",
                            Base64.encodeToString(encryptedBytes, Base64.DEFAULT)).apply();
                    Log.i("FlutterSecureStorage", "Biometric app key relocated for the new storage namespace.");
                    relocationResult.success(null);
                } catch (Exception e) {
                    Log.e("FlutterSecureStorage", "Failed to store relocated biometric app key", e);
                    relocationResult.error(e);
                }
        }
    }

    @Override
    public void onAuthenticationError(Exception exception) {
        switch(kind) {
            case 0:
                Log.e("FlutterSecureStorage", "Biometric authentication failed for migration", exception);
                CallResult cb = (CallResult) context;
                Exception wrapped = new Exception("Migration cancelled: Biometric authentication failed", exception);
                cb.error(wrapped);
                break;
            case 1:
                Log.e("FlutterSecureStorage", "Second biometric authentication failed for migration", exception);
                CallResult cb2 = (CallResult) context;
                Exception newException = new Exception("Migration cancelled: Second biometric authentication failed", exception);
                cb2.error(newException);
                break;
            default:
                Log.e("FlutterSecureStorage", "Authentication failed while relocating biometric app key (new location)", exception);
                TaskResult cb3 = (TaskResult) context;
                cb3.error(exception);
        }
    }

    // Created on first use and cached in lazyHolder.
    public LazyAccess getLazy() {
        if ((LazyAccessImpl) lazyHolder == null) {
            lazyHolder = new LazyAccessImpl(this);
        }
        LazyAccessImpl lazy = (LazyAccessImpl) lazyHolder;
        return lazy;
    }

    /**
     * An Activity context uses runOnUiThread, which runs at once when already on the UI thread.
     * Any other context, null included, posts to the main looper, so the runnable runs later.
     */
    public void runOnMainThread(Runnable runnable) {
        Object contextObj = context;
        if (contextObj instanceof Activity) {
            ((Activity) contextObj).runOnUiThread(runnable);
            return;
        }
        // Fallback using Handler
        new Handler(Looper.getMainLooper()).post(runnable);
    }

}
