/*
 * One shared object, unique by identity, readable through getSentinel.
 */
package uz.myid.android.sdk;

public abstract class Sentinel {
    public static final Object sentinel = new Object();

    public static final Object getSentinel() {
        return sentinel;
    }
}
