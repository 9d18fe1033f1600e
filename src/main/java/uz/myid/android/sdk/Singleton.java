/*
 * Holds one eagerly created instance of a class with no fields or methods.
 */
package uz.myid.android.sdk;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();
}
