package cardwallet;

/**
 * Holds the SDK's component: SecureHceApi sets it when the SDK starts, the HCE service reads it.
 */
public enum ComponentHolder {
    INST;

    SdkComponent cmp;
}
