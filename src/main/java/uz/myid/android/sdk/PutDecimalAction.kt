/*
 * Suspend edit step that stores its BigDecimal under PREMIUM_PRICE as text.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

internal class PutDecimalAction(private val value: BigDecimal) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(receiver: MutablePreferences) {
        // toPlainString avoids exponent notation, so BigDecimal("1E+3") is saved as "1000" rather
        // than "1E+3".
        receiver.set(UserPreferencesStore.PREMIUM_PRICE, value.toPlainString())
    }
}
