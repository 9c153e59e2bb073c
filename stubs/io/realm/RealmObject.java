/* Stand-in for Realm Java's base of model classes; see Realm. */
package io.realm;

public abstract class RealmObject {
}
