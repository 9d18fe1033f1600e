/*
 * Contract that maps a class to an encoder; registerEncoder returns a registry, so calls can be
 * chained.
 */
package uz.myid.android.sdk;

public interface EncoderRegistry {
    EncoderRegistry registerEncoder(Class type, MarkerExtension encoder);
}
