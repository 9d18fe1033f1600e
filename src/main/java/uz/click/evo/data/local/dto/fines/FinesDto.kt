/*
 * Bundles fines, card type strings and one BigDecimal amount in read-only fields that must all be
 * given.
 */
package uz.click.evo.data.local.dto.fines

import java.math.BigDecimal
import uz.click.evo.data.local.entity.FineData

class FinesDto(
    val fines: List<FineData>,
    val cardType: List<String>,
    val amount: BigDecimal
)
