/*
 * Composable content for one lazy list entry: it takes the AmountOption at index and renders a
 * Chip labelled with its formatted amount and selected state. The click lambda is an
 * ItemClickAction wrapping onClick and that option. It is stored through the composer and rebuilt
 * only when clickChanged is set or the stored value equals lt5.a_4.a(). When the check on dirty
 * fails, the body is skipped and composer.Q() runs instead.
 */
package uz.myid.android.sdk

internal class QuickAmountItemContent(
    private val items: List<AmountOption>,
    private val onClick: (AmountOption) -> Unit,
) : LazyItemContent {

    override fun invokeItemContent(scope: nid, index: Int, composer: lt5, changed: Int) {
        var dirty = changed
        if ((changed and 0x6) == 0) {
            dirty = changed or (if (composer.Z(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if (composer.t((dirty and 0x93) != 146, dirty and 1)) {
            if (qt5.j()) {
                qt5.m(
                    802480018,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // index must lie within items, or this throws.
            val option = items[index]
            composer.a0(953061738)
            val amountText = FormatUtils.formatAmount(option.amount)
            val clickChanged = composer.Z(onClick) or composer.Z(option)
            var onOptionClick = composer.I()
            if (clickChanged || onOptionClick == lt5.a_4.a()) {
                onOptionClick = ItemClickAction(onClick, option)
                composer.z(onOptionClick)
            }
            // The test tag uses toPlainString, so an amount of 1E+4 gives
            // transfer_quick_amount_10000 rather than exponent notation.
            Chip(
                null,
                amountText,
                option.isSelected,
                false,
                null,
                onOptionClick as () -> Unit,
                null,
                ChipColorTokens.instance.getNormalBgOnIsland(composer, ChipColorTokens.stability),
                "transfer_quick_amount_${option.amount.toPlainString()}",
                0.0f, composer, 0, 601
            )
            composer.U()
            if (qt5.j()) {
                qt5.l()
            }
            return
        }
        composer.Q()
    }
}
