/*
 * An abstract base class with no members or state.
 */
package uz.myid.android.sdk;

public abstract class ProviderBase2 {
}
