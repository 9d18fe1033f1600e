/*
 * Lists four states for a transfer: error, success, loading and unknown.
 */
package uz.click.evo.ui.transfer

enum class TransferStatus{
    ERROR, SUCCESS, LOADING, UNKNOWN
}
