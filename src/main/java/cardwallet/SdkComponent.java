package cardwallet;

/**
 * The card wallet SDK's component (DigitalCardComponent): fills the HCE service's members.
 */
public interface SdkComponent {
    void inject(StringConstants service);
}
