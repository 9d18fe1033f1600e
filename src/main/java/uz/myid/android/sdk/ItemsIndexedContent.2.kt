/*
 * Draws one bulk payment row for a lazy list. It takes the account at the given index and
 * remembers per-row amount and suggestion handlers that tag each callback with that account's id.
 * It then passes them to PaymentDetailsItemContent. invoke unpacks the four untyped arguments the
 * list supplies.
 */
package uz.myid.android.sdk

class ItemsIndexedContent(
    private val items: List<BulkPaymentAccount>,
    private val onAmountChanged: (Long, TextFieldValue) -> Unit,
    private val onSuggestionClicked: (Long, String) -> Unit
) : LazyItemContent {

    fun itemContent(lazyItemScope: LazyItemScope, index: Int, composer: Composer2, changed: Int) {
        var changed2: Int
        if ((changed and 6) == 0) {
            changed2 = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
        } else {
            changed2 = changed
        }
        if ((changed and 48) == 0) {
            changed2 = changed2 or (if (composer.changed(index)) 32 else 16)
        }
        // The body may be skipped only when the masked bits equal 146, that is, bit 0 is clear and
        // bits 1, 4 and 7 are set.
        if (composer.shouldExecute((changed2 and 147) != 146, changed2 and 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(2039820996, changed2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            val item: BulkPaymentAccount = items[index]
            val dirty = changed2 and 126
            composer.startReplaceGroup(-616079491)
            // Handlers are remembered per row and rebuilt when the callback or the account object
            // changes, so an unchanged row keeps the same handler instances.
            val amountInvalid = composer.changed(onAmountChanged) or composer.changed(item)
            var amountHandler = composer.rememberedValue()
            if (amountInvalid || amountHandler == Composer2.empty()) {
                amountHandler = AmountChangedHandler(onAmountChanged, item)
                composer.updateRememberedValue(amountHandler)
            }
            val onValueChange: (TextFieldValue) -> Unit = (amountHandler as Function1<TextFieldValue, Unit>)
            val suggestionInvalid = composer.changed(onSuggestionClicked) or composer.changed(item)
            var suggestionHandler = composer.rememberedValue()
            if (suggestionInvalid || suggestionHandler == Composer2.empty()) {
                suggestionHandler = SuggestionClickHandler(onSuggestionClicked, item)
                composer.updateRememberedValue(suggestionHandler)
            }
            val onSuggestion: Function1<String, Unit> = (suggestionHandler as Function1<String, Unit>)
            // dirty keeps the scope and index slots. Shifting by 9 moves index's slot from bits
            // 4–6 to bits 13–15, the slot of the fifth argument, which is the index. Default 1
            // lets the first argument take its default.
            MultiPaymentsScreenKt.PaymentDetailsItemContent(null, item, onValueChange, onSuggestion, index, composer, (dirty shl 9) and 57344, 1)
            composer.endReplaceGroup()
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        itemContent(lazyItemScope = (p1 as LazyItemScope), index = (p2 as Number).toInt(), composer = (p3 as Composer2), changed = (p4 as Number).toInt())
        return Unit
    }
}
