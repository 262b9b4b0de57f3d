// Stand-in for Firebase components' ComponentContainer: looks dependencies up by class or key.
package unnamed;

import java.util.Set;

public interface ComponentLookup {
    Object get(Class clazz);

    ValueProvider getSetProvider(QualifiedKey key);

    Set setOf(QualifiedKey key);

    ValueProvider getProviderByClass(Class clazz);

    ValueProvider getProvider(QualifiedKey key);

    Object getByKey(QualifiedKey key);
}
