/*
 * Pairs optional transfer data with an optional error, both null by default.
 */
package uz.click.evo.ui.transfer

import uz.click.evo.data.remote.response.transfer.TransferData

data class TransferDataCards(
    var transferData: TransferData? = null,
    var throwable: Throwable? = null
)
