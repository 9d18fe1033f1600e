/*
 * Factory for FeatureSetting values backed by PhoneNumberValidatorImpl. create keeps the given
 * string pair, with the last flag true, when z2 forces it or when both strings pass validation.
 * Otherwise it substitutes the default UUID and hex values with the last flag false. DEFAULT is
 * built from those defaults with both flags false.
 */
package uz.myid.android.sdk;

public abstract class PhoneNumberValidator2 implements FeatureSetting {
    public static final FeatureSetting DEFAULT = newInstance(UuidFormatter.defaultUuid(), LongHexCodec.defaultHex(), DefaultClock.getDefault(), Dispatchers3.getDefault(), false, false);

    public static FeatureSetting create(String str, String str2, DefaultClock defaultClock, Dispatchers3 dispatchers3, boolean z, boolean z2) {
        // Example: a z2 of true accepts str and str2 without checking them.
        if (z2 || (LongHexCodec.isValid(str2) && UuidFormatter.isValid(str))) {
            return newInstance(str, str2, defaultClock, dispatchers3, z, true);
        }
        return newInstance(UuidFormatter.defaultUuid(), LongHexCodec.defaultHex(), defaultClock, dispatchers3, z, false);
    }

    public static PhoneNumberValidatorImpl newInstance(String str, String str2, DefaultClock defaultClock, Dispatchers3 dispatchers3, boolean z, boolean z2) {
        return new PhoneNumberValidatorImpl(str, str2, defaultClock, dispatchers3, z, z2);
    }

    @Override
    public abstract boolean isValid();
}
