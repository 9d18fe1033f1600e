package uz.myid.android.sdk;

/**
 * Empty abstract base with no members. All behaviour lives in subclasses.
 */
public abstract class SdkBase3 {
}
