package uz.click.evo.ui.transfer.transferbylink

import java.math.BigDecimal

/**
 * The bounds a transfer by link may send, both inclusive, written from its caller
 * (TransferByLinkViewModel): min is the card's send minimum, max the lesser of its balance and send
 * maximum.
 */
data class TransferLimit(val min: BigDecimal, val max: BigDecimal?)
