/*
 * Provider factory that can also build an ImageSource from given decode options.
 */
package uz.myid.android.sdk;

public interface ProviderFactory2 extends ProviderFactory {
    ImageSource createProvider(DecodeOptions options);
}
