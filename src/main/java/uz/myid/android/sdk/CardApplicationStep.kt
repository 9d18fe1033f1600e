package uz.myid.android.sdk

/**
 * The steps of the card application picker (PickApplicationCardActivity shows one fragment per
 * step): card type, then design, or bank and design together.
 */
enum class CardApplicationStep {
    PICK_TYPE,
    PICK_DESIGN,
    PICK_BANK_AND_DESIGN
}
