/*
 * Declares a concrete subclass of StringBuilderUtils that adds no members of its own.
 */
package uz.myid.android.sdk;

public class EmptyDaoSubclass extends StringBuilderUtils {
}
