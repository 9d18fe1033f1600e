package uz.click.evo.ui.personalize

/**
 * Reordering these constants changes their ordinal values.
 */
enum class PersonalizeState {
    WALLET,
    NAME,
    DATE_PICKER,
    REGIONS,
    GENDER_PICKER,
    // PersonalizeViewModel's step after the personal data is saved (the built PersonalizeStep's last).
    ADD_NEW_CARD,
}
