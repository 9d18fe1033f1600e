/*
 * Exposes one eagerly created shared instance through the static INSTANCE field.
 */
package uz.myid.android.sdk;

public final class Singleton2 {
   public static final Singleton2 INSTANCE = new Singleton2();
}
