/*
 * Turns a transaction's type and numeric status code into one combined status value, which pairs
 * the outcome (error, waiting or success) with the kind of transaction. Each status branch in
 * getByTypeAndStatus chooses the matching value for the type.
 */
package uz.click.evo.data.local.entity

enum class TransactionStatus {

    INVOICE_ERROR,
    TRANSFER_ERROR,
    TRANSFER_REQUEST_ERROR,

    INVOICE_WAITING,
    TRANSFER_WAITING,
    TRANSFER_WALLET_WAITING,
    TRANSFER_REQUEST_WAITING,

    INVOICE_SUCCESS,
    TRANSFER_SUCCESS,
    TRANSFER_REQUEST_SUCCESS;

    companion object {
        // status: negative - error, 1 - waiting, 2 - success
        fun getByTypeAndStatus(
            transactionType: TransactionType,
            status: Int,
            confirmation: Int
        ): TransactionStatus {

            // Any negative code counts as an error, so -1 and -99 give the same result.
            if (status < 0) {
                // The when must cover every TransactionType, so a new type needs a branch in all
                // three blocks or this will not compile.
                return when (transactionType) {
                    TransactionType.INVOICE -> INVOICE_ERROR
                    // Cashback requests share the transfer statuses, so a cashback with status 2
                    // becomes TRANSFER_SUCCESS.
                    TransactionType.TRANSFER,
                    TransactionType.CASHBACK_REQUEST -> TRANSFER_ERROR

                    TransactionType.TRANSFER_REQUEST -> TRANSFER_REQUEST_ERROR
                }
            } else if (status == 1) {
                return when (transactionType) {
                    TransactionType.INVOICE -> INVOICE_WAITING
                    TransactionType.TRANSFER,
                    TransactionType.CASHBACK_REQUEST -> TRANSFER_WAITING

                    TransactionType.TRANSFER_REQUEST -> TRANSFER_REQUEST_WAITING
                }
            } else if (status == 2) {
                return when (transactionType) {
                    TransactionType.INVOICE -> INVOICE_SUCCESS
                    TransactionType.TRANSFER,
                    TransactionType.CASHBACK_REQUEST -> TRANSFER_SUCCESS
                    TransactionType.TRANSFER_REQUEST -> TRANSFER_REQUEST_SUCCESS
                }

            } else {
                // Status 0, or any value above 2, throws IllegalStateException.
                throw IllegalStateException()
            }
        }

    }

}
