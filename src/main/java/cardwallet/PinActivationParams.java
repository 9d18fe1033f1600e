/*
 * Immutable fields of a PIN activation request; the version is fixed and the confirmation copies
 * the single PIN passed in.
 */
package cardwallet;

public class PinActivationParams {
    public final String version;
    public final String userId;
    public final String mobilePin;
    public final String confirmedMobilePin;
    public final String pan;
    public final String zpk;

    public PinActivationParams(String userId, String mobilePin, String pan, String zpk) {
        this.version = "2.0.1";
        this.userId = userId;
        this.mobilePin = mobilePin;
        this.confirmedMobilePin = mobilePin;
        this.pan = pan;
        this.zpk = zpk;
    }
}
