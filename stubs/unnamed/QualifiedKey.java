// Stand-in for Firebase components' Qualified: a dependency key, equal when the types are equal.
package unnamed;

public final class QualifiedKey {
    public final Class type;

    private QualifiedKey(Class type) {
        this.type = type;
    }

    public static QualifiedKey of(Class type) {
        return new QualifiedKey(type);
    }

    @Override
    public boolean equals(Object o) {
        // Only the type is compared here; Firebase's Qualified also compares its qualifier
        // annotation.
        return o instanceof QualifiedKey && type.equals(((QualifiedKey) o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
