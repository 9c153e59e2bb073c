/*
 * Stand-in for Realm Java, whose native library does not load on the JVM: every object lives in
 * memory, shared by all instances. Only the members this project calls.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, new ArrayList<>(tables.getOrDefault(clazz, new ArrayList<>())));
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        tables.computeIfAbsent(object.getClass(), key -> new ArrayList<>()).add(object);
        return object;
    }
}
