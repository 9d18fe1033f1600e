/*
 * Opens named SQLite connections and reports whether the store is available.
 */
package uz.myid.android.sdk;

public interface SessionStore4 {
    SQLiteConnection openSession(String name);

    boolean isAvailable();
}
