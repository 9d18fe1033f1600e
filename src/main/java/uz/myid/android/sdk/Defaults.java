/*
 * Declares nothing but a public shared instance of itself, created when the class loads.
 */
package uz.myid.android.sdk;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
