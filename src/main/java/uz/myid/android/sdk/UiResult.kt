package uz.myid.android.sdk

import uz.click.evo.ui.transfer.TransferStatus

/**
 * A wrapper class that holds a loading status and data associated with that status.
 *
 * @property status The current loading status (LOADING or SUCCESS).
 * @property data The data associated with the loading status. This can be null.
 */
class UiResult private constructor(val status: TransferStatus, val data:Any?) {

    /**
     * The constructor is private, so these factories are the only way to build a UiResult, and its
     * status is always LOADING or SUCCESS.
     */
    companion object {
        /**
         * Creates a UiResult instance with LOADING status and associated data.
         *
         * @param data The data associated with the loading status.
         * @return A UiResult instance with LOADING status.
         */
        fun loading(data: Any?): UiResult {
            // Data is untyped, so callers must cast it back to what they stored.
            return UiResult(TransferStatus.LOADING, data)
        }

        /**
         * Creates a UiResult instance with SUCCESS status and associated data.
         *
         * @param data The data associated with the success status.
         * @return A UiResult instance with SUCCESS status.
         */
        fun success( data: Any?): UiResult {
            return UiResult(TransferStatus.SUCCESS, data)
        }
    }
}
