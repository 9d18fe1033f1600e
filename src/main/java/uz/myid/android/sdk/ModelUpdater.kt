/*
 * Holds styled text ranges and restyles the range that follows a target range. Each update starts
 * again from the initial state, so updates replace each other rather than accumulate.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.SpanStyle

internal class ModelUpdater(private val initialState: AnnotatedText) {
    var currentState = initialState
        private set

    internal fun update(target: AnnotatedText.IndexedValue<SpanStyle>?, style: SpanStyle?) {
        // A fresh holder for each call records whether the range just visited was the target.
        val previousMatched = BooleanHolder()
        currentState = initialState.transform { mergeState(previousMatched, target, style, it) }
    }

    companion object {
        private fun mergeState(previousMatched: BooleanHolder, target: AnnotatedText.IndexedValue<SpanStyle>?, style: SpanStyle?, range: AnnotatedText.IndexedValue<SpanStyle>): AnnotatedText.IndexedValue<SpanStyle> {
            var result: AnnotatedText.IndexedValue<SpanStyle>
            // Only the range directly after the target and spanning the same positions gets the new style
            if (previousMatched.value && range.item is SpanStyle) {
                if (range.start == target!!.start && range.end == target.end) {
                    result = AnnotatedText.IndexedValue(style ?: SpanStyle(), range.start, range.end)
                } else {
                    result = range
                }
            } else {
                result = range
            }
            // Set after the check, so for the next range it tells whether this one was the target.
            previousMatched.value = target == range
            return result
        }
    }
}
