/*
 * Looks up a ViewStateHolder for a class, with a separate presence check.
 */
package uz.myid.android.sdk;

public interface ClassResolver {
    ViewStateHolder getProvider(Class cls);

    boolean hasProvider(Class cls);
}
