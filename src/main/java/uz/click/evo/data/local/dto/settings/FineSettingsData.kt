/*
 * Immutable holder pairing an active count with a BigDecimal fine amount.
 */
package uz.click.evo.data.local.dto.settings

import java.math.BigDecimal

class FineSettingsData(
    val activeCount: Int,
    val amount: BigDecimal
)
