/*
 * Single-method contract that maps a class object to a ModelProvider.
 */
package uz.myid.android.sdk;

public interface ProviderFactory3 {
    ModelProvider getProvider(Class cls);
}
