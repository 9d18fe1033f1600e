/*
 * Looks up a ViewModelStore by a string key.
 */
package uz.myid.android.sdk;

public interface ResourceResolver {
    ViewModelStore resolve(String str);
}
