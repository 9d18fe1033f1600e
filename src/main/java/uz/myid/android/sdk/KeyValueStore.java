/*
 * Abstract lookup by string key: subclasses return a stored value and report whether a key exists.
 */
package uz.myid.android.sdk;

public abstract class KeyValueStore {

    public abstract Object getValue(String key);

    public abstract boolean hasKey(String key);
}
