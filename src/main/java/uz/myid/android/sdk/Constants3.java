/*
 * Declares nothing but a public shared instance of itself, created when the class loads.
 */
package uz.myid.android.sdk;

public final class Constants3 {
    public static final Constants3 INSTANCE = new Constants3();
}
