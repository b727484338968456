/*
 * Replacement for Apache HttpClient's pool entry (BasicPoolEntry) that the app's shrinker renamed
 * to ta: b is the pooled connection the entry holds.
 */
package unnamed;

public class ta {
    public final Object b;

    public ta(Object connection) {
        this.b = connection;
    }
}
