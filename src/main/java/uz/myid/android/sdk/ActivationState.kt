/*
 * Maps integer activation codes to states; fromValue scans entries in order and turns unknown
 * codes, such as 7, into OTHER.
 */
package uz.myid.android.sdk

enum class ActivationState(val value: Int) {
    ACTIVE(1),
    INACTIVE(0),
    WAITING_ACTIVATION(2),
    ERROR_ACTIVATION(3),
    WAITING_REMOVE(4),
    ERROR_REMOVE(5),
    OTHER(-1);

    companion object {
        fun fromValue(value: Int): ActivationState {
            return values().firstOrNull { it.value == value } ?: OTHER
        }
    }
}
