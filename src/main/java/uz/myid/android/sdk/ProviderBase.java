/*
 * Abstract base whose single method, provide, returns a ProviderResult that each subclass
 * computes.
 */
package uz.myid.android.sdk;

public abstract class ProviderBase {
    public abstract ProviderResult provide();
}
