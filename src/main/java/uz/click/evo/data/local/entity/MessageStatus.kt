/*
 * Maps a message's type and numeric status code to one of nine combined states: error, waiting or
 * success for invoices, transfers and transfer requests. Any negative code gives the error state,
 * 1 gives waiting and 2 gives success. Any other code, including 0, throws IllegalStateException.
 */
package uz.click.evo.data.local.entity

enum class MessageStatus {
    INVOICE_ERROR,
    TRANSFER_ERROR,
    TRANSFER_REQUEST_ERROR,

    INVOICE_WAITING,
    TRANSFER_WAITING,
    TRANSFER_WALLET_WAITING,
    TRANSFER_REQUEST_WAITING,

    INVOICE_SUCCESS,
    TRANSFER_SUCCESS,
    TRANSFER_REQUEST_SUCCESS,
    ;

    companion object {
        /**
         * The confirmation argument is never read. For example, TRANSFER_REQUEST with status -3
         * gives TRANSFER_REQUEST_ERROR, and INVOICE with status 3 throws.
         */
        fun getByTypeAndStatus(
            type: MessageType,
            status: Int,
            confirmation: Int,
        ): MessageStatus = when {
            // Any negative status is an error
            status < 0 ->
                when (type) {
                    MessageType.INVOICE -> INVOICE_ERROR
                    MessageType.TRANSFER -> TRANSFER_ERROR
                    MessageType.TRANSFER_REQUEST -> TRANSFER_REQUEST_ERROR
                    // Cashback requests have no states of their own, so each branch gives them the
                    // transfer state.
                    MessageType.CASHBACK_REQUEST -> TRANSFER_ERROR
                }

            status == 1 ->
                when (type) {
                    MessageType.INVOICE -> INVOICE_WAITING
                    MessageType.TRANSFER -> TRANSFER_WAITING
                    MessageType.TRANSFER_REQUEST -> TRANSFER_REQUEST_WAITING
                    MessageType.CASHBACK_REQUEST -> TRANSFER_WAITING
                }

            status == 2 ->
                when (type) {
                    MessageType.INVOICE -> INVOICE_SUCCESS
                    MessageType.TRANSFER -> TRANSFER_SUCCESS
                    MessageType.TRANSFER_REQUEST -> TRANSFER_REQUEST_SUCCESS
                    MessageType.CASHBACK_REQUEST -> TRANSFER_SUCCESS
                }

            else -> throw IllegalStateException()
        }
    }
}
