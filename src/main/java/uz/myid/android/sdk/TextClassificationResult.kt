/*
 * Holds classified text, its selected range and the platform classification together.
 */
package uz.myid.android.sdk

import android.view.textclassifier.TextClassification

data class TextClassificationResult(
    val text: CharSequence,
    val selection: TextRange,
    val textClassification: TextClassification
)
