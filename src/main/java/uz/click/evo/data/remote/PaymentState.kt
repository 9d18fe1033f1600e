/*
 * Maps each payment outcome to an integer code: success is 1, error is -1 and waiting is 0.
 */
package uz.click.evo.data.remote

enum class PaymentState(val code: Int) {
    SUCCESS(1),
    ERROR(-1),
    WAITING(0)
}
