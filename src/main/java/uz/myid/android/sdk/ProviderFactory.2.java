/*
 * Factory that returns a new ProvidedInstance on each create call.
 */
package uz.myid.android.sdk;

public class ProviderFactory {
    public ProvidedInstance create() {
        return new ProvidedInstance();
    }
}
