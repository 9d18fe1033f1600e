package uz.click.evo.utils.amountedittext

import java.math.BigDecimal

/** Puts [amount] into the field as its plain number (1500.0 becomes "1500"); the field formats it. */
fun AmountEditText.setAmount(amount: Double) {
    setText(BigDecimal(amount.toString()).stripTrailingZeros().toPlainString())
}
