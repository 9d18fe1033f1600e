package uz.myid.android.sdk;

/**
 * Stores Feature Setting information.
 */
public interface FeatureSetting {
    /**
     * Returns the shared PhoneNumberValidator2 default, not a new object per call.
     */
    static FeatureSetting empty() {
        return PhoneNumberValidator2.DEFAULT;
    }

    /**
     * Creates Feature Setting based on parameters.
     *
     * @param key      feature name
     * @param title    feature title
     * @param config   configuration for this feature
     * @param source   setting source
     */
    static FeatureSetting create(String key, String title, DefaultClock config, Dispatchers3 source) {
        // Always passes false for both trailing flags of PhoneNumberValidator2.create.
        return PhoneNumberValidator2.create(key, title, config, source, false, false);
    }

    /**
     * Returns current Feature config.
     */
    DefaultClock getConfig();

    /**
     * Returns current Feature name.
     */
    String getKey();

    /**
     * Current Feature Title.
     */
    String getTitle();

    /**
     * Current config source.
     */
    Dispatchers3 getSource();

    /**
     * Indicates whether this setting is valid.
     */
    boolean isValid();

    /**
     * Indicate current feature availability
     */
    default boolean isEnabled() {
        // Reads the flag from the config, so getConfig must not return null when this is called.
        return getConfig().isEnabled();
    }

    /**
     * {@code true} if current Feature setting is hidden.
     */
    boolean isHidden();
}
