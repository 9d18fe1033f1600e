/*
 * Builds a getter that reads a BigDecimal intent extra on each call; a missing or mistyped extra
 * falls back to default, else throws IllegalArgumentException(key).
 */
package uz.click.evo.ui.transfer

import android.app.Activity
import java.math.BigDecimal

@JvmName("getBigDecimalExtra")
internal fun Activity.getExtra(key: String, default: BigDecimal?) = object : () -> BigDecimal {

    override fun invoke(): BigDecimal =
        intent?.extras?.get(key) as? BigDecimal ?: default
        ?: throw IllegalArgumentException(key)
}
