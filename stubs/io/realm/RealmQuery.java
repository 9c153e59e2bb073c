/* Stand-in for Realm Java's query: filters one class's objects by named fields; see Realm. */
package io.realm;

import java.lang.reflect.Field;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Object> results;

    RealmQuery(Class<E> clazz, List<Object> results) {
        this.clazz = clazz;
        this.results = results;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (int i = results.size() - 1; i >= 0; i--) {
                if (!value.equals(field.get(results.get(i)))) {
                    results.remove(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
        return this;
    }

    public E findFirst() {
        return results.isEmpty() ? null : clazz.cast(results.get(0));
    }

    /**
     * Returns a fixed list of matches, unlike Realm, whose RealmResults stay live and follow later
     * changes.
     */
    @SuppressWarnings("unchecked")
    public List<E> findAll() {
        return (List<E>) (List<?>) results;
    }
}
