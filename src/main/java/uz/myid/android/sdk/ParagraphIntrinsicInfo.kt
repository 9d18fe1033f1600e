/*
 * Bundles a ParagraphIntrinsics value with a start index and an end index.
 */
package uz.myid.android.sdk

public data class ParagraphIntrinsicInfo(
	val intrinsics: ParagraphIntrinsics,
	val startIndex: Int,
	val endIndex: Int,
)
