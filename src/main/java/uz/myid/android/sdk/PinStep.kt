package uz.myid.android.sdk

/**
 * The PIN changer's steps, in the order the screen slides through them (PinChangerScreen compares
 * their ordinals): the current PIN, the new PIN, the new PIN again.
 */
enum class PinStep {
    VERIFY_PIN,
    CREATE_PIN,
    CONFIRM_PIN,
}
