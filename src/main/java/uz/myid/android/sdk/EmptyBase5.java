package uz.myid.android.sdk;

/**
 * The type of OcrResult's expiry; the scanner fills it with null only. Has no members, and being
 * abstract it cannot be instantiated on its own.
 */
public abstract class EmptyBase5 {
}
