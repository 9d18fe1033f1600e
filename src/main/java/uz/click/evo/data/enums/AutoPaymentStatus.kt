/*
 * Converts an integer status code to its constant: codes 0 to 5 each match one constant, and any
 * other code returns OTHER.
 */
package uz.click.evo.data.enums

enum class AutoPaymentStatus(val value: Int) {
    ACTIVE(1), INACTIVE(0), WAITING_ACTIVATION(2), ERROR_ACTIVATION(3), WAITING_REMOVE(4), ERROR_REMOVE(5), OTHER(-1);

    companion object {
        fun findByValue(value: Int): AutoPaymentStatus {
            values().forEach {
                if (it.value == value)
                    return it
            }
            return OTHER
        }

    }
}
