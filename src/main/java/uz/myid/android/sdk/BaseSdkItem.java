/*
 * Abstract SdkItem implementation with no members of its own; subclasses supply everything the
 * interface requires.
 */
package uz.myid.android.sdk;

public abstract class BaseSdkItem implements SdkItem {
}
