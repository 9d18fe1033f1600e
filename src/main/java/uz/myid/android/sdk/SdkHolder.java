package uz.myid.android.sdk;

/**
 * Final and empty, with no fields or methods.
 */
public final class SdkHolder {
}
