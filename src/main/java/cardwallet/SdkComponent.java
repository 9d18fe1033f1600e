package cardwallet;

/**
 * The card wallet SDK's component (DigitalCardComponent implements it): fills the HCE service's
 * members.
 */
public interface SdkComponent {
    void injectInto(StringConstants service);
}
