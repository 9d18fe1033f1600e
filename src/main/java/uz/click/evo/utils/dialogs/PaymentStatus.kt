/*
 * Lists five payment states: success, error, loading, friend-request success and unknown.
 */
package uz.click.evo.utils.dialogs

enum class PaymentStatus {
    SUCCESS,
    ERROR,
    LOADING,
    SUCCESS_FRIEND_REQUEST,
    UNKNOWN_STATUS
}
